/*
 * Binds an ItemImagePartViewState and an optional Float to a layout with an image, a divider, a
 * title and a subtitle. Setters set dirty bits: 0x1 for alphaValue, 0x2 for the view state, and
 * 0x4 when invalidateAll runs. executeBindings copies and clears the bits, then reads the view
 * state into locals. From those it loads the image, shows or hides the divider and texts, and sets
 * the subtitle background. alphaValue is used only as the bottom and start margin, in dp, of both
 * texts. The fixed font weights are applied only on a full invalidate.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.binding.visibility.ViewExt;
import app.model.cart.ItemImagePartViewState;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class ItemTextBinding
        extends ConstraintItemBinding2
         {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // goods_list_space has an id but no binding expression. It is mapped to slot 5 and passed
        // to the superclass constructor.
        sViewsWithIds.put(R.id.goods_list_space, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView subtitleText;

    private long mDirtyFlags = -1L;

    public ItemTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six slots: indices 0 to 4 hold the tagged views assigned below, and index 5 holds the
        // id-only view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewState == variableId) {
                setViewState((ItemImagePartViewState) variable);
        }
        else if (174 == variableId) {
                // A value that is not a Float fails the cast with a ClassCastException. A null
                // value is accepted and later unboxes to 0.
                setAlphaValue((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlphaValue(@Nullable java.lang.Float AlphaValue) {
        this.alphaValue = AlphaValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable ItemImagePartViewState ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float alphaValue = 0f;
        java.lang.Float alphaValueObj = this.alphaValue;
        boolean titleTextIsVisible = false;
        boolean viewStateIsEnable = false;
        boolean subtitleTextIsVisible = false;
        java.lang.String viewStateImageUrl = null;
        java.lang.String viewStateTitle = null;
        ItemImagePartViewState viewState = this.viewState;
        java.lang.String viewStateSubtitle = null;
        int viewStateDrawableId = 0;

        // Mask 0x5 means alphaValue changed or a full invalidate happened.
        if ((dirtyFlags & 0x5L) != 0) {


                // read alphaValue.floatValue()
                alphaValue = androidx.databinding.ViewDataBinding.safeUnbox(alphaValueObj);
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null view state every string stays null, the drawable id stays 0 and the
                // shadow flag stays false, so the divider is hidden.
                if (viewState != null) {
                    // read viewState.imageUrl
                    viewStateImageUrl = viewState.getImageUrl();
                    // read viewState.themeDrawableRes
                    viewStateDrawableId = viewState.getThemeDrawableRes();
                    // read viewState.enableShadow
                    viewStateIsEnable = viewState.getEnableShadow();
                    // read viewState.saleState
                    viewStateTitle = viewState.getSaleState();
                    // read viewState.sellingState
                    viewStateSubtitle = viewState.getSellingState();
                }

                // a null text does not count as empty, so its view stays visible
                titleTextIsVisible = !(viewStateTitle != null ? viewStateTitle.isEmpty() : false);
                // For example, "" gives isEmpty true, so the visibility is false and the subtitle
                // is gone, while "Sold" keeps it visible.
                subtitleTextIsVisible = !(viewStateSubtitle != null ? viewStateSubtitle.isEmpty() : false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // getDimension returns the radius in pixels for the current display, and it is read
            // again on every pass.
            ImageBindings.loadImageWithRadius(this.imageView, viewStateImageUrl, this.imageView.getResources().getDimension(R.dimen.corner_small_radius));
            ViewExt.setVisibleOrGone(this.divider, viewStateIsEnable);
            ViewExt.setVisibleOrGone(this.titleText, titleTextIsVisible);
            TextViewBindingAdapter.setText(this.titleText, viewStateTitle);
            // When the view state is null, drawable id 0 is passed as it is.
            ViewExtensionKt.setBackgroundDrawableRes(this.subtitleText, viewStateDrawableId);
            ViewExt.setVisibleOrGone(this.subtitleText, subtitleTextIsVisible);
            TextViewBindingAdapter.setText(this.subtitleText, viewStateSubtitle);
        }
        // The font weights depend on no variable, so they are set only when invalidateAll has set
        // bit 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewExtensions.setHiraginoWeight(this.titleText, HiraginoSansWeight.W5);
            TextViewExtensions.setHiraginoWeight(this.subtitleText, HiraginoSansWeight.W4);
        }
        // Both texts get the same value for their bottom and start margins. With null alphaValue
        // that is 0 for each.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewExtensionKt.setBottomMarginDp(this.titleText, alphaValue);
            ViewExtensionKt.setStartMarginDp(this.titleText, alphaValue);
            ViewExtensionKt.setBottomMarginDp(this.subtitleText, alphaValue);
            ViewExtensionKt.setStartMarginDp(this.subtitleText, alphaValue);
        }
    }
}
