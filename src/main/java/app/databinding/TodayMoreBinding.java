/*
 * Binds a more button in a LinearLayout: a FrameLayout container shows an included button layout,
 * and an EpoxyRecyclerView is handed to the superclass. setButton, setTitleState and
 * setTodayViewModel store their values and set dirty bits 0x1, 0x2 and 0x4; 0x8 means a full
 * rebind. executeBindings shows or hides the container, sets the included button's text from the
 * button, then runs the included binding's own pass. The container's click listener is a
 * ClickHandler built around this binding, and onClick reads the stored listener, button and state
 * at the moment it runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.navigation2.NavigationEvent;
import jp.miratia.dto.core.MoreButton;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public class TodayMoreBinding extends EpoxyListBinding6 implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four bound views: slot 1, the container, includes the today_more_button_large layout as
        // slot 2, and invisible_header maps to slot 3, the EpoxyRecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"today_more_button_large"},
            new int[]{2}, new int[]{R.layout.today_more_button_large});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invisible_header, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout container;
    @NonNull
    @SuppressWarnings("deprecation")
    private final TextHandlerBindingBase moreButton2;
    @NonNull
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    public TodayMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("deprecation")
    private TodayMoreBinding(DataBindingComponent bindingComponent, View root,
                             Object[] views) {
        super(bindingComponent, root, 0, (EpoxyRecyclerView) views[3]);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.container = (FrameLayout) views[1];
        this.container.setTag(null);
        this.moreButton2 = (TextHandlerBindingBase) views[2];
        // Registers the included button binding with this binding as its container.
        setContainedBinding(this.moreButton2);
        setRootTag(root);
        // LISTENERS
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button also counts as pending here.
        if (moreButton2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        // Also invalidates the included binding, so both rebind fully on the next pass.
        moreButton2.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included binding uses the same lifecycle owner.
        moreButton2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (108 == variableId) {
            setButton((MoreButton) variable);
        } else if (114 == variableId) {
            setTitleState((NavigationEvent) variable);
        } else if (51 == variableId) {
            setTodayViewModel((TodayCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTodayViewModel(@Nullable TodayCallbacks todayListener) {
        this.mTodayListener = todayListener;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setButton(@Nullable MoreButton button) {
        this.mMoreButton = button;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    public void setTitleState(@Nullable NavigationEvent titleState) {
        this.mViewState = titleState;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final MoreButton button = this.mMoreButton;

        java.lang.String buttonGetTitle = null;
        boolean buttonNonNull = false;
        // 0x9 means the button changed or a full rebind. A null button yields null text and a gone
        // container.
        if ((dirtyFlags & 0x9L) != 0) {
            if (button != null) {
                buttonGetTitle = button.getTitle();
            }
            buttonNonNull = (button) != (null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewExt.setVisibleOrGone(this.container, buttonNonNull);
            this.moreButton2.setText(buttonGetTitle);
        }
        // Example: after construction the flags are 8, and setButton makes them 9, so the
        // container is updated and the listener attached. A later setButton gives 1, which updates
        // the container but does not reattach the listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        // Runs the included button's pending bindings within this pass, after its text has been
        // set.
        ViewDataBinding.executeBindingsOn(this.moreButton2);
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Values are read when onClick runs, so setTodayViewModel and setTitleState affect clicks
        // even though no view is bound from them. The callback runs only when both the listener
        // and the button are non-null, and sourceId is not consulted.
        final TodayCallbacks todayListener = this.mTodayListener;
        final boolean moreButtonJavaLangObjectNull =
            (this.mMoreButton) != (null);
        final MoreButton moreButton = this.mMoreButton;
        final NavigationEvent viewState = this.mViewState;
        final boolean todayListenerJavaLangObjectNull =
            (todayListener) != (null);

        if (todayListenerJavaLangObjectNull) {
            if (moreButtonJavaLangObjectNull) {
                todayListener.onBannerClick(viewState, moreButton.getCatalyst());
            }
        }

    }
}
