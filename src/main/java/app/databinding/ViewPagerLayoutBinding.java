/*
 * Binds an image pager layout: it shows a title and toggles a section from an ItemImagesViewState,
 * and routes taps on two sections to an ActionHandler. setViewState and setPresenter store values,
 * mark dirty bits and request a rebind; executeBindings writes the title and section visibility
 * when the state changes and attaches both click listeners on a full rebind. Taps reach onClick
 * through ClickHandler with a source id that picks the presenter method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.ClickHandler;
import action.ActionHandler;
import app.item.state.ItemImagesViewState;
import app.binding.visibility.ViewExt;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

public class ViewPagerLayoutBinding extends PagerBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Ids fill slots 5 to 10, which, with tagged slot 4, become the views handed to the parent
     * binding; slots 0 to 3 are the root and three sections found by binding tags.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.root, 5);
        viewIdMap.put(R.id.pager, 6);
        viewIdMap.put(R.id.left_panel, 7);
        viewIdMap.put(R.id.right_panel, 8);
        viewIdMap.put(R.id.footer_layout, 9);
        viewIdMap.put(R.id.header_layout, 10);
    }

    /**
     * Bit 0x1 marks a new view state, 0x2 a new presenter and 0x4 a full rebind; all ones at first
     * so the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private final RelativeLayout firstSection;

    private final RelativeLayout secondSection;

    private final RelativeLayout thirdSection;

    private final View.OnClickListener secondSectionClickListener;

    private final View.OnClickListener thirdSectionClickListener;

    public ViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private ViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[5],
                (LinearLayout) bindings[10],
                (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[8],
                (TextView) bindings[4],
                (LinearLayout) bindings[9],
                (ViewPager2) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstSection = (RelativeLayout) bindings[1];
        this.firstSection.setTag(null);
        this.secondSection = (RelativeLayout) bindings[2];
        this.secondSection.setTag(null);
        this.thirdSection = (RelativeLayout) bindings[3];
        this.thirdSection.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        secondSectionClickListener = new ClickHandler(this, 1);
        // Listener 1 goes on secondSection and listener 2 on thirdSection, matching the source ids
        // onClick switches on.
        thirdSectionClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source 1 calls onSecondSectionClick and source 2 calls onFirstSectionClick; a null
        // presenter makes the tap a no-op, and any other id is ignored.
        switch (sourceId) {
            case 1: {
                ActionHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.onSecondSectionClick();
                }
                break;
            }
            case 2: {
                ActionHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.onFirstSectionClick();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.viewState sets the view state and 51 the presenter; other ids return false.
        if (BR.viewState == variableId) {
            setViewState((ItemImagesViewState) variable);
        }
        else if (51 == variableId) {
            setPresenter((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter running during the bind
            // marks a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        ItemImagesViewState viewState = this.viewState;
        boolean hasImages = false;
        String title = null;

        if ((dirtyFlags & 0x5L) != 0) {
            int imageCount = 0;
            // A null view state counts as zero images and a null title, so the first section is
            // hidden and the title cleared.
            if (viewState != null) {
                imageCount = viewState.getImageCount();
                title = viewState.describe();
            }
            // Example: imageCount 3 gives hasImages true and a visible first section; 0 hides it.
            hasImages = imageCount != 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExt.setVisibleOrGone(this.firstSection, hasImages);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Listeners are attached only on full rebinds, since they read the presenter at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.secondSection.setOnClickListener(secondSectionClickListener);
            this.thirdSection.setOnClickListener(thirdSectionClickListener);
        }
    }

    public void setPresenter(ActionHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // No branch of executeBindings tests bit 0x2; the presenter is read when a tap
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Sets bit 0x1 so the next pass recomputes the title and section visibility.
     */
    public void setViewState(ItemImagesViewState viewState) {
        this.viewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }
}
