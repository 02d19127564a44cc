/*
 * Shows a client promotion banner (image, client name, catch copy, a button and a close label) and
 * routes taps to a PromotionModalView. setClientPromotionItem marks bit 0x2 and
 * setPromotionModalState marks bit 0x1, each requesting a rebind. executeBindings reads the item's
 * nested DTOs again when bit 0x2 or the full bit 0x4 is set, and attaches fonts and listeners only
 * on full invalidation. The three ClickHandler instances carry routes 1 to 3, which onClick
 * switches on, reading the modal state at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.Button;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.core.UrlButton;
import jp.miratia.dto.weatherforecast.WeatherForecastItem;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public class PromotionBannerBinding extends PromotionModalBinding10 implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guideline is found by id rather than by layout order and lands at index 7 of the
        // bindings array.
        sViewsWithIds.put(R.id.guideline, 7);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final LinearLayout ctaLayout;
    @NonNull
    private final TextView clientNameView;
    @NonNull
    private final TextView catchCopyView;
    @NonNull
    private final TextView buttonView;
    @NonNull
    private final TextView closeView;
    // listeners
    private final View.OnClickListener buttonClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener containerClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public PromotionBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped: indexes 0 to 6 from the layout and the guideline at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PromotionBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view (index 2) and the guideline go to the superclass constructor; the image
        // is then reached through the inherited image field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (Guideline) bindings[7]
            );
        this.image.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.ctaLayout = (LinearLayout) bindings[1];
        this.ctaLayout.setTag(null);
        this.clientNameView = (TextView) bindings[3];
        this.clientNameView.setTag(null);
        this.catchCopyView = (TextView) bindings[4];
        this.catchCopyView.setTag(null);
        this.buttonView = (TextView) bindings[5];
        this.buttonView.setTag(null);
        this.closeView = (TextView) bindings[6];
        this.closeView.setTag(null);
        setRootTag(root);
        // listeners
        buttonClickListener = new ClickHandler(this, 2);
        closeClickListener = new ClickHandler(this, 3);
        containerClickListener = new ClickHandler(this, 1);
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
            // 4 is the full bit, above the modal-state bit 0x1 and the item bit 0x2.
            mDirtyFlags = 4l;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int __route, View __view) {
        // A route value outside 1 to 3 matches no case and does nothing.
        switch (__route) {
            case 1: {
                // localize variables for thread safety
                PromotionModalView promotionModalState = this.promotionModalState;
                if (promotionModalState != null) {
                    promotionModalState.dismissPromotion();
                }
                break;
            }
            // Route 2 is the button view's listener and, like route 1, dismisses the promotion.
            case 2: {
                PromotionModalView promotionModalState = this.promotionModalState;
                if (promotionModalState != null) {
                    promotionModalState.dismissPromotion();
                }
                break;
            }
            // Route 3 is the close view's listener and calls showPromotion on the modal state.
            case 3: {
                PromotionModalView promotionModalState = this.promotionModalState;
                if (promotionModalState != null) {
                    promotionModalState.showPromotion();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 51 sets the modal state and id 35 sets the promotion item; other ids return false.
        if (51 == variableId) {
            setPromotionModalState((PromotionModalView) variable);
        }
        else if (35 == variableId) {
            setClientPromotionItem((WeatherForecastItem.PromotionItem.ClientPromotionItem) variable);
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
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock, so setter calls during the pass raise bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        String clientPromotionItemClientButtonText = null;
        WeatherForecastItem.PromotionItem.ClientPromotionItem clientPromotionItem = this.clientPromotionItem;
        UrlButton clientPromotionItemClientButton = null;
        String clientPromotionItemClientName = null;
        String clientPromotionItemCatchCopy = null;
        Button clientPromotionItemCloseButton = null;
        // Stays 0.0f when the item or its image is null, and that value still goes to
        // setAspectRatioWidth below.
        float clientPromotionItemImageAspectRatio = 0.0f;
        String clientPromotionItemCloseButtonTitle = null;
        ImageDTO clientPromotionItemImage = null;
        String clientPromotionItemImageUrl = null;

        // 0x6 is the item bit 0x2 or the full bit 0x4; the modal-state bit 0x1 alone skips all of
        // this, because the modal state is read only in onClick.
        if ((dirtyFlags & 0x6L) != 0) {

                    if (clientPromotionItem != null) {
                        clientPromotionItemClientName = clientPromotionItem.getClientName();
                        clientPromotionItemCatchCopy = clientPromotionItem.getCatchCopy();
                        clientPromotionItemClientButton = clientPromotionItem.getClientButton();
                        clientPromotionItemCloseButton = clientPromotionItem.getCloseButton();
                        clientPromotionItemImage = clientPromotionItem.getImage();
                    }
                            // Each nested object is checked for null separately, so a missing
                            // button, close button or image leaves only its own value null.
                            if (clientPromotionItemClientButton != null) {
                                clientPromotionItemClientButtonText = clientPromotionItemClientButton.getText();
                            }
                            if (clientPromotionItemCloseButton != null) {
                                clientPromotionItemCloseButtonTitle = clientPromotionItemCloseButton.getTitle();
                            }

                            if (clientPromotionItemImage != null) {
                                clientPromotionItemImageUrl = clientPromotionItemImage.getUrl();
                                clientPromotionItemImageAspectRatio = clientPromotionItemImage.getAspectRatio();
                            }
        }
        // Example: after setClientPromotionItem the flags are 0x2, and 0x2 & 0x6 = 2, so the image
        // and texts refresh while the 0x4 block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindings.loadImage(this.image, clientPromotionItemImageUrl);
            ViewExt.setAspectRatioWidth(this.image, clientPromotionItemImageAspectRatio);
            TextViewBindingAdapter.setText(this.clientNameView, clientPromotionItemClientName);
            TextViewBindingAdapter.setText(this.catchCopyView, clientPromotionItemCatchCopy);
            TextViewBindingAdapter.setText(this.buttonView, clientPromotionItemClientButtonText);
            TextViewBindingAdapter.setText(this.closeView, clientPromotionItemCloseButtonTitle);
        }
        // Font weights, listeners and drawable bounds depend on no variable, so they are applied
        // once, on the constructor's full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ctaLayout.setOnClickListener(containerClickListener);
            TextViewExtensions.setHiraginoWeight(this.clientNameView, HiraginoSansWeight.W5);
            TextViewExtensions.setHiraginoWeight(this.catchCopyView, HiraginoSansWeight.W5);
            this.buttonView.setOnClickListener(buttonClickListener);
            TextViewExtensions.setCompoundDrawableBounds(this.buttonView, 12, 11);
            this.closeView.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public void setClientPromotionItem(@Nullable WeatherForecastItem.PromotionItem.ClientPromotionItem ClientPromotionItem) {

        this.clientPromotionItem = ClientPromotionItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setPromotionModalState(@Nullable PromotionModalView promotionModalState) {
        // The stored reference is what onClick reads; no step in executeBindings tests bit 0x1 on
        // its own.
        this.promotionModalState = promotionModalState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
}
