/*
 * Shows a more button on the today screen: a container holding an included button layout, next to
 * an Epoxy recycler held by the superclass. Setting the DTO updates the container's visibility and
 * the button's text. The presenter and navigation event are only stored, and are read when the
 * container is tapped. The included binding is registered as a child, and invalidation, pending
 * checks, lifecycle owner and binding passes are passed on to it.
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.navigation2.NavigationEvent;
import jp.miratia.dto.core.SerializationMoreButtonDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public class TodayMoreButtonBinding2 extends EpoxyRecyclerBinding2 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final LinearLayout root;
    private final FrameLayout container;
    private final TextHandlerBindingBase includedButton;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;

    static {
        // The include table has four slots; the container at slot 1 holds the
        // today_more_button_large layout, whose binding lands at slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(1, new String[] {"today_more_button_large"}, new int[] {2}, new int[] {R.layout.today_more_button_large});
        VIEWS_WITH_IDS = new SparseIntArray();
        // blankView is found by ID at slot 3 and handed to the superclass as its
        // EpoxyRecyclerView.
        VIEWS_WITH_IDS.put(R.id.blankView, 3);
    }

    public TodayMoreButtonBinding2(final DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private TodayMoreButtonBinding2(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings) {
        super(bindingComponent, root, 0
            , (EpoxyRecyclerView) bindings[3]
            );
        mDirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.container = (FrameLayout) bindings[1];
        this.container.setTag(null);
        this.includedButton = (TextHandlerBindingBase) bindings[2];
        setContainedBinding(this.includedButton);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
       invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings still waiting in the included button count as pending here, even when this
        // binding's own flags are 0.
        if (includedButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 8 is the full-invalidate bit; the setters use 1 for the DTO, 2 for the
                // navigation event and 4 for the presenter.
                mDirtyFlags = 8;
        }
        includedButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(final int viewId, View view) {

        // Fields are read at tap time, so a new presenter or navigation event takes effect on the
        // next tap without a rebind; a null navigation event is passed on as is, while a null
        // presenter or DTO ignores the tap.
        final NavigationEvent uiCatalyst = this.mNavigationEvent;
        final SerializationMoreButtonDTO dto = this.mMoreButtonDto;

        final TodayCallbacks listener = this.mTodayListener;
        if (listener != null && dto != null) {
            listener.onBannerClick(uiCatalyst, dto.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (108 == variableId) {
            setDto((SerializationMoreButtonDTO) variable);
        }
        else if (114 == variableId) {
            setCatalyst((NavigationEvent) variable);
        }
        else if (51 == variableId) {
            setPresenter((TodayCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SerializationMoreButtonDTO dto = this.mMoreButtonDto;
        boolean dtoContainerViewVisibility = false;
        String dtoTitle = null;

        // Mask 9 is bit 1 (DTO) or bit 8 (full invalidate); bits 2 and 4 are not tested, so
        // setPresenter alone leaves 4 & 9 = 0 and no view changes.
        if ((dirtyFlags & 9) != 0) {

                if (dto != null) {
                    dtoTitle = dto.getTitle();
                }


                // The container shows only when a DTO exists; a null DTO hides it and sends a null
                // title to the button.
                dtoContainerViewVisibility = (dto) != (null);
        }

        if ((dirtyFlags & 9) != 0) {

            ViewExt.setVisibleOrGone(this.container, dtoContainerViewVisibility);
            this.includedButton.setText(dtoTitle);
        }
        if ((dirtyFlags & 8) != 0) {

            // The listener is attached only on a full invalidate, because it reads its data from
            // fields at tap time.
            this.container.setOnClickListener(clickListener);
        }
        // The included button's pending bindings run on every pass, whatever bits matched above.
        ViewDataBinding.executeBindingsOn(includedButton);
    }

    public void setPresenter(TodayCallbacks Presenter) {
        this.mTodayListener = Presenter;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setDto(SerializationMoreButtonDTO dto) {
        this.mMoreButtonDto = dto;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    public void setCatalyst(NavigationEvent uiCatalyst) {
        this.mNavigationEvent = uiCatalyst;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

}
