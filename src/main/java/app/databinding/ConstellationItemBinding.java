/*
 * Binds one constellation row (root layout, icon, title and divider) to an enabled flag, a
 * ConstellationDTO and a ConstellationClickListener. Each setter stores its value, sets one dirty
 * bit and requests a rebind. executeBindings then copies and clears the bits and pushes only the
 * affected values into the views. Root clicks pass through a ClickHandler to onClick, which reads
 * the current constellation and listener at click time.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import jp.miratia.dto.core.ConstellationDTO;
import jp.miratia.kinarinoapp.view.util.ConstellationClickListener;

public class ConstellationItemBinding extends app.databinding.ConstellationBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 enabled, 0x2 constellation, 0x4 click listener, 0x8 full invalidation. The
     * constructor's invalidateAll replaces this all-ones start with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
    private final android.widget.ImageView iconImage;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.view.View divider;
    // listeners
    private final android.view.View.OnClickListener onClickListener;

    @Override
    protected void executeBindings() {
        // Dirty Flags
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit in the fresh value. That bit is then handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bindees
        @Nullable
        java.lang.Boolean bindeeEnabled = enabled;
        @Nullable
        ConstellationDTO bindeeConstellation = constellation;

        int drawableResId = 0;
        boolean enabledValue;
        // 0x9 is enabled or full invalidation; safeUnbox turns a null Boolean into false, so the
        // divider still gets a value.
        if ((dirtyFlags & 0x9L) != 0) {
            enabledValue = ViewDataBinding.safeUnbox(bindeeEnabled);
        } else {
            enabledValue = false;
        }
        // 0xa is constellation or full invalidation; a null constellation leaves drawableResId at
        // 0 and still passes null on to the title.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean constellationNotNull = bindeeConstellation != null;

            if (constellationNotNull) {
                drawableResId = bindeeConstellation.getDrawable();
            }
        }

        // The listener object never changes, so it is attached only on full invalidation. E.g. a
        // lone setConstellation gives flags 0x2: icon and title are refreshed (0x2 & 0xa), but
        // this step and the divider are skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            layoutRoot.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewExt.setImageResourceId(this.iconImage, drawableResId);

            TextViewExtensions.setConstellationPeriod(this.titleText, bindeeConstellation);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewExt.setVisibleOrGone(this.divider, enabledValue);
        }
    }

    /**
     * sourceId is ignored because the only ClickHandler uses id 1. The call is skipped when there
     * is no listener, but a null constellation is still passed on.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety

        // constellation
        ConstellationDTO constellation = this.constellation;
        // viewModel
        ConstellationClickListener viewModel = this.viewModel;


        boolean viewModelMethodCallbackIsNotNull = viewModel != null;
        if (viewModelMethodCallbackIsNotNull) {
            viewModel.onConstellationSelected(constellation);
        }
    }

    public ConstellationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the four views of the layout into the array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConstellationItemBinding(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull android.view.View root,
                                     Object[] bindings) {
        super(bindingComponent, root, 0);

        layoutRoot = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        layoutRoot.setTag(null);
        iconImage = ((android.widget.ImageView) bindings[1]);
        iconImage.setTag(null);
        titleText = ((android.widget.TextView) bindings[2]);
        titleText.setTag(null);
        divider = ((android.view.View) bindings[3]);
        divider.setTag(null);

        // Views are fetched and their tags cleared before the click handler is built and the first
        // rebind is requested, because executeBindings uses them.
        setRootTag(root);
        this.onClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Pending Bindings.
     *
     * @return true if any inner values are dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Variables:
     * <p>
     * - enabled
     * - constellation
     * - clickHandler
     **/
    @Override
    public boolean setVariable(int variableId , @Nullable Object variable)  {
        boolean variableSet = false;
        // Ids not listed return false, telling the caller this layout has no such variable; a
        // value of the wrong type fails on the cast.
        switch (variableId) {
            case 88: {
                setEnabled((java.lang.Boolean) variable);
                variableSet = true;
                break;
            }
            case 54: {
                setConstellation((ConstellationDTO) variable);
                variableSet = true;
                break;
            }
            case 51: {
                setClickHandler((ConstellationClickListener) variable);
                variableSet = true;
                break;
            }
            default:
                break;
        }
        return variableSet;
    }

    public void setEnabled(@Nullable java.lang.Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setConstellation(@Nullable ConstellationDTO constellation) {
        this.constellation = constellation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which no branch in executeBindings tests, so the rebind changes no view;
     * onClick picks up the new listener directly.
     */
    public void setClickHandler(@Nullable ConstellationClickListener viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
}
