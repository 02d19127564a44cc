/*
 * Fills a half-width card from a TodayHalfWidthLargeViewState: an avatar image with its aspect
 * ratio, a label and title, a badge icon, a new-item mark, and an included user-name layout whose
 * own binding gets the PR-logo flag and the user name. The item variable (bit 0x1) drives all of
 * these. The callbacks variable (bit 0x2) changes no view; it is read only on a tap, when it
 * receives the item's navigation and catalyst. Bit 0x4 covers the fixed click listener and font
 * weights, and the included binding is kept in step through forwarded invalidation, lifecycle
 * owner, pending check and execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.model.mall.TodayHalfWidthLargeViewState;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public class TodayItemBinding5 extends TodayBaseBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine bindings in all: eight views of this layout plus the included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside view 1, the header, and its binding is stored at index 8 of the
        // bindings array.
        sIncludes.setIncludes(1, 
            new String[] {"user_name_with_pr_icon"},
            new int[] {8},
            new int[] {R.layout.user_name_with_pr_icon});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final BooleanStringBinding userNameBinding;
    @NonNull
    private final LinearLayout header;
    @NonNull
    private final ShapeableImageView avatar;
    @NonNull
    private final LinearLayout tagContainer;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final ImageView badge;
    @NonNull
    private final FrameLayout root;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public TodayItemBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 matches the count declared in sIncludes, so index 8 exists for the included
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TodayItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.header = (android.widget.LinearLayout) bindings[1];
        this.header.setTag(null);
        this.userNameBinding = (BooleanStringBinding) bindings[8];
        // Registers this binding as the container of the included one.
        setContainedBinding(this.userNameBinding);
        this.avatar = (com.google.android.material.imageview.ShapeableImageView) bindings[2];
        this.avatar.setTag(null);
        this.tagContainer = (android.widget.LinearLayout) bindings[3];
        this.tagContainer.setTag(null);
        this.icon = (android.widget.ImageView) bindings[4];
        this.icon.setTag(null);
        this.titleView = (android.widget.TextView) bindings[5];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[6];
        this.subtitleView.setTag(null);
        this.badge = (android.widget.ImageView) bindings[7];
        this.badge.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding also counts, because this binding's executeBindings
        // is what runs it.
        if (userNameBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Overwrites any pending bits with 0x4, which also matches the 0x5 mask, so
                    // the next pass rebinds both the item and the fixed styling.
                    mDirtyFlags = 0x4L;
        }
        // The included layout is invalidated too, so its views are redone in the same pass.
        userNameBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner _lifecycleOwner) {
        super.setLifecycleOwner(_lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        userNameBinding.setLifecycleOwner(_lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 205 selects the item and 51 the callbacks; setTodayViewModel stores the callbacks in
        // mHandler.
        if (205 == variableId) {
            setItem((TodayHalfWidthLargeViewState) variable);
        }
        else if (51 == variableId) {
            setTodayViewModel((TodayCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one locked step, so a setter racing with this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        jp.miratia.dto.core.ImageDTO itemImage = null;
        int itemBadgeLogoImageId = 0;
        boolean itemShownPRLogo = false;
        java.lang.String itemUserName2 = null;
        boolean itemLabelTitleEmpty = false;
        app.model.mall.TodayHalfWidthLargeViewState item = mItem;
        java.lang.String itemImageUrl = null;
        java.lang.String itemTitle = null;
        float itemImageAspectRatio = 0.0f;
        java.lang.String itemLabelTitle = null;
        boolean androidxDataBindingSafeUnboxItemLabelTitleEmpty = false;
        boolean itemShownNewItemLabel = false;

        // 0x5 is the item bit plus the initial bit; the 0x2 set by setTodayViewModel does not
        // reach this branch.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves every value at its default: null strings, false flags, image
                // id 0 and ratio 0.
                if (item != null) {
                    // read item.userName
                    itemUserName2 = item.getUserName();
                    // read item.image
                    itemImage = item.getImage();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.shownPRLogo
                    itemShownPRLogo = item.isShownPRLogo();
                    // read item.badgeLogoImageId
                    itemBadgeLogoImageId = item.getBadgeLogoImageId();
                    // read item.labelTitle
                    itemLabelTitle = item.getLabelTitle();
                    // read item.shownNewItemLabel
                    itemShownNewItemLabel = item.isShownNewItemLabel();
                }


                if (itemImage != null) {
                    // read item.image.url
                    itemImageUrl = itemImage.getUrl();
                    // read item.image.aspectRatio
                    itemImageAspectRatio = itemImage.getAspectRatio();
                }


                // Example: a labelTitle of "" makes the flag below false, while "Sale" or null
                // makes it true, so a null label still passes true for the tag container.
                if (itemLabelTitle != null) {
                    // read item.labelTitle.empty
                    itemLabelTitleEmpty = itemLabelTitle.isEmpty();
                }


                // read !item.labelTitle.empty
                androidxDataBindingSafeUnboxItemLabelTitleEmpty = !itemLabelTitleEmpty;
        }
        // The click listener and font weights depend on no variable, so they are applied only
        // after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.root.setOnClickListener(clickListener);
            app.common2.TextViewExtensions.setHiraginoWeight(this.titleView, jp.miratia.component.core.util.HiraginoSansWeight.W4);
            app.common2.TextViewExtensions.setHiraginoWeight(this.subtitleView, jp.miratia.component.core.util.HiraginoSansWeight.W5);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same PR-logo flag controls the include's root view and is also handed to the
            // included binding as its boolean value.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.userNameBinding.getRoot(), itemShownPRLogo);
            this.userNameBinding.setBooleanValue(itemShownPRLogo);
            this.userNameBinding.setStringValue(itemUserName2);
            app.common2.ImageBindings.loadImage(this.avatar, itemImageUrl);
            // The aspect ratio comes from the same image as the URL; with no image it is 0.0f.
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.avatar, itemImageAspectRatio);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.tagContainer, androidxDataBindingSafeUnboxItemLabelTitleEmpty);
            app.binding.visibility.ImageViewExt.setImageResourceId(this.icon, itemBadgeLogoImageId);
            // The label goes into titleView, and the item title goes into subtitleView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemLabelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemTitle);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.badge, itemShownNewItemLabel);
        }
        // Runs the included binding last, so it applies the values set just above within this same
        // pass.
        executeBindingsOn(userNameBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // handler
        jp.miratia.kinarinoapp.view.today.TodayCallbacks handler = mHandler;
        // item
        app.model.mall.TodayHalfWidthLargeViewState item = mItem;



        // A tap is ignored until callbacks have been set with setTodayViewModel.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            itemJavaLangObjectNull = (item) != (null);
            // An item is needed as well; its navigation and catalyst are read at tap time, not
            // taken from the last binding pass.
            if (itemJavaLangObjectNull) {


                handler.onBannerClick(item.getNavigation(), item.getCatalyst());
            }
        }
    }
    /**
     * executeBindings never tests bit 0x2, so this only stores the handler for onClick;
     * notifyPropertyChanged reports id 51.
     */
    public void setTodayViewModel(TodayCallbacks todayViewModel) {
        this.mHandler = todayViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * The item's bit 0x1 triggers the view-update branch on the next pass.
     */
    public void setItem(TodayHalfWidthLargeViewState item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): todayViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
