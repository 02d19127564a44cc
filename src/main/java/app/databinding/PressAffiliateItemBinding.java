/*
 * Binds one affiliate item of a press article to a card: main image, alliance image row, source
 * text, comment, title and price, plus an included external-link row held in mboundView13. The
 * setters store the item or the presenter, set dirty bit 1 or 2 and request a rebind.
 * invalidateAll sets bit 4 and also invalidates the included binding. executeBindings derives
 * visibility flags and texts from the item and writes them only when the item bit or the
 * full-rebind bit is set, then always runs the included binding. Taps come back through three
 * ClickHandler instances, and onClick uses their source ids to pick a presenter call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import app.binding.visibility.ViewExt;

public class PressAffiliateItemBinding extends PressAffiliateBinding implements ClickHandler.Listener {

    /**
     * Sized to the 15 binding slots that mapBindings fills, one per bound view.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout affiliateLayout;
    private final LinearLayout imageLayout;
    private final LinearLayout priceLayout;
    private final TextView priceText;
    private final TextView pointText;
    private final ConstraintLayout mboundView2;
    private final PlainDataBinding mboundView13;
    private final ImageView mboundView3;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    private final ImageView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Bits are 1 for the item, 2 for the presenter and 4 for a full rebind. The field starts
     * all-ones until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    static {
        // The view in slot 2 includes the external-link layout, whose binding is placed in slot
        // 13.
        sIncludes.setIncludes(2, new String[]{"press_image_external_link"}, new int[]{13}, new int[]{R.layout.press_image_external_link});
        sViewsWithIds = new SparseIntArray();
        // The root_layout view has an id but no binding expression; it sits in slot 14 and is
        // handed to the superclass.
        sViewsWithIds.put(R.id.root_layout, 14);
    }


    public PressAffiliateItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PressAffiliateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[14]);
        this.affiliateLayout = ((LinearLayout) bindings[0]);
        this.affiliateLayout.setTag(null);
        this.imageLayout = ((LinearLayout) bindings[1]);
        this.imageLayout.setTag(null);
        this.priceLayout = ((LinearLayout) bindings[10]);
        this.priceLayout.setTag(null);
        this.priceText = ((TextView) bindings[11]);
        this.priceText.setTag(null);
        this.pointText = ((TextView) bindings[12]);
        this.pointText.setTag(null);
        this.mboundView2 = ((ConstraintLayout) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView13 = ((PlainDataBinding) bindings[13]);
        // Registering the included binding as contained makes its rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView13);
        this.mboundView3 = ((ImageView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((LinearLayout) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((TextView) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((ImageView) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((TextView) bindings[7]);
        this.mboundView7.setTag(null);
        this.mboundView8 = ((TextView) bindings[8]);
        this.mboundView8.setTag(null);
        this.mboundView9 = ((TextView) bindings[9]);
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Source ids are 1 for the main image, 2 for the alliance image row and 3 for the source
        // text, matching where executeBindings attaches each listener.
        this.mCallback3 = new ClickHandler(this, 2);
        this.mCallback4 = new ClickHandler(this, 3);
        this.mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The included row counts too, so pending work in that row alone keeps this true.
        if (this.mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // The included binding is invalidated as well, so it re-applies all of its own views in
        // the same pass.
        this.mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids 2 and 3 lead to the same presenter call with the image's source, and id 1 hands over
        // the whole image. Both fields are read at tap time, and a null presenter or item makes
        // the tap do nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem localAffiliateItem = this.mAffiliateItem;
                    PressDelegate localPressViewModel = this.mPresenter;
                    if (localPressViewModel != null && localAffiliateItem != null) {
                        PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Image localImage = localAffiliateItem.getImage();
                        if (localImage != null) {
                            localPressViewModel.onImageSourceClick(localImage.getSource());
                        }
                    }
                }
            } else {
                PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem localAffiliateItem = this.mAffiliateItem;
                PressDelegate localPressViewModel = this.mPresenter;
                if (localPressViewModel != null && localAffiliateItem != null) {
                    PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Image localImage = localAffiliateItem.getImage();
                    if (localImage != null) {
                        localPressViewModel.onImageSourceClick(localImage.getSource());
                    }
                }
            }
        } else {
            PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem localAffiliateItem = this.mAffiliateItem;
            PressDelegate localPressViewModel = this.mPresenter;
            if (localPressViewModel != null && localAffiliateItem != null) {
                // Unlike ids 2 and 3, a null image is not filtered out here and goes to the
                // presenter as is.
                localPressViewModel.onAffiliateImageClick(localAffiliateItem.getImage());
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included row uses the same lifecycle owner as this binding.
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout.
        if (54 == variableId) {
            setAffiliateItem((PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem) variable);
            return true;
        }
        if (51 == variableId) {
            setPressViewModel((PressDelegate) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem localAffiliateItem = this.mAffiliateItem;
        // Only the item (1) and full rebind (4) touch views; the presenter bit (2) is dropped. For
        // example, dirtyFlags = 2 gives affiliateItemDirty = 0, and nothing is rebound.
        long affiliateItemDirty = 0x5 & dirtyFlags;
        // Given a value here because the non-dirty branch below does not assign it.
        String price = null;
        boolean isDisplayingImage;
        boolean existsLinkedUrl;
        int allianceImageHeight;
        int allianceImageWidth;
        boolean existsAllianceImageUrl;
        boolean existsSourceLinkedUrl;
        boolean existsSourceText;
        float aspectRatio;
        String allianceImageUrl;
        boolean existsPrice;
        String comment;
        String title;
        String url;
        String displayText;
        boolean existsComment;
        // Every read from the item, its image and its source is null-checked, and a missing object
        // gives null strings, false or zero. With a null item, existsComment, existsLinkedUrl,
        // existsSourceText, existsSourceLinkedUrl and existsAllianceImageUrl all end up true,
        // while isDisplayingImage and existsPrice are false.
        if (affiliateItemDirty != 0L) {
            PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Image localImage;
            if (localAffiliateItem != null) {
                localImage = localAffiliateItem.getImage();
                title = localAffiliateItem.getTitle();
                isDisplayingImage = localAffiliateItem.getDisplaysImage();
                price = localAffiliateItem.getPrice();
                existsPrice = localAffiliateItem.getExistsPrice();
            } else {
                localImage = null;
                title = null;
                price = null;
                existsPrice = false;
                isDisplayingImage = false;
            }
            String linkedUrl;
            PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Image.Source source;
            if (localImage != null) {
                comment = localImage.getComment();
                linkedUrl = localImage.getLinkedUrl();
                url = localImage.getUrl();
                source = localImage.getSource();
                // aspectRatio stays 0.0 when there is no image, and that value goes to setAspectRatioWidth
                // unchanged.
                aspectRatio = localImage.getAspectRatio();
            } else {
                linkedUrl = null;
                url = null;
                source = null;
                aspectRatio = 0.0F;
                comment = null;
            }
            // A null string counts as not empty here.
            boolean commentEmpty = comment != null ? comment.isEmpty() : false;
            boolean linkedUrlEmpty = linkedUrl != null ? linkedUrl.isEmpty() : false;
            String sourceLinkedUrl = null;
            String sourceText;
            // Alliance width and height default to 0 when the source is absent and are passed to
            // setWidthDp and setHeightDp as they are.
            if (source != null) {
                displayText = source.getDisplayText();
                sourceLinkedUrl = source.getLinkedUrl();
                allianceImageWidth = source.getAllianceImageWidth();
                allianceImageUrl = source.getAllianceImageUrl();
                sourceText = source.getText();
                allianceImageHeight = source.getAllianceImageHeight();
            } else {
                displayText = null;
                allianceImageUrl = null;
                sourceText = null;
                allianceImageHeight = 0;
                allianceImageWidth = 0;
            }
            existsComment = !commentEmpty;
            existsLinkedUrl = !linkedUrlEmpty;
            boolean sourceLinkedUrlEmpty = sourceLinkedUrl != null ? sourceLinkedUrl.isEmpty() : false;
            boolean allianceImageUrlEmpty = allianceImageUrl != null ? allianceImageUrl.isEmpty() : false;
            boolean sourceTextEmpty = sourceText != null ? sourceText.isEmpty() : false;
            existsAllianceImageUrl = !allianceImageUrlEmpty;
            existsSourceLinkedUrl = !sourceLinkedUrlEmpty;
            existsSourceText = !sourceTextEmpty;
        } else {
            url = null;
            comment = null;
            title = null;
            existsSourceText = false;
            existsSourceLinkedUrl = false;
            allianceImageHeight = 0;
            allianceImageWidth = 0;
            existsAllianceImageUrl = false;
            existsComment = false;
            isDisplayingImage = false;
            existsPrice = false;
            existsLinkedUrl = false;
            aspectRatio = 0.0F;
            allianceImageUrl = null;
            displayText = null;
        }
        if (affiliateItemDirty != 0L) {
            ViewExt.setVisibleOrGone(this.imageLayout, isDisplayingImage);
            ViewExt.setVisibleOrGone(this.priceLayout, existsPrice);
            TextViewBindingAdapter.setText(this.priceText, price);
            // The same existsLinkedUrl flag shows the included external-link row and makes the
            // main image clickable.
            ViewExt.setVisibleOrGone(this.mboundView13.getRoot(), existsLinkedUrl);
            ImageBindings.loadImage(this.mboundView3, url);
            ViewExt.setAspectRatioWidth(this.mboundView3, aspectRatio);
            ViewBindingAdapter.setOnClick(this.mboundView3, this.mCallback2, existsLinkedUrl);
            ViewExt.setVisibleOrGone(this.mboundView4, existsAllianceImageUrl);
            // The alliance image is sized in dp from the source's height and width around the
            // loading of its URL.
            ViewExtensionKt.setHeightDp(this.mboundView6, allianceImageHeight);
            ImageBindings.loadImage(this.mboundView6, allianceImageUrl);
            ViewExtensionKt.setWidthDp(this.mboundView6, allianceImageWidth);
            ViewExt.setVisibleOrGone(this.mboundView7, existsSourceText);
            TextViewBindingAdapter.setText(this.mboundView7, displayText);
            // The source text always gets its listener but is clickable only when
            // existsSourceLinkedUrl is true.
            ViewBindingAdapter.setOnClick(this.mboundView7, this.mCallback4, existsSourceLinkedUrl);
            ViewExt.setVisibleOrGone(this.mboundView8, existsComment);
            TextViewBindingAdapter.setText(this.mboundView8, comment);
            TextViewBindingAdapter.setText(this.mboundView9, title);
        }
        // Bit 0x4 is only set by invalidateAll(), so this part runs on full rebinds.
        if ((0x4 & dirtyFlags) != 0L) {

            TextViewExtensions.setBoldStyle(this.priceText, true);
            TextViewExtensions.setScaledTextSize(this.priceText, 15.0F);
            TextViewExtensions.setScaledTextSize(this.pointText, 11.0F);
            // The alliance row listener is attached here without a condition, unlike the main
            // image and source text, whose clickability follows the item.
            this.mboundView4.setOnClickListener(this.mCallback3);
            TextViewExtensions.setScaledTextSize(this.mboundView5, 12.0F);
            TextViewExtensions.setScaledTextSize(this.mboundView7, 12.0F);
            TextViewExtensions.setScaledTextSize(this.mboundView8, 14.0F);
            TextViewExtensions.setBoldStyle(this.mboundView9, true);
            TextViewExtensions.setScaledTextSize(this.mboundView9, 15.0F);
        }

        // Runs on every pass, even when no flag here was set, so pending changes inside the
        // included row are applied too.
        executeBindingsOn(this.mboundView13);
    }

    public void setPressViewModel(PressDelegate pressViewModel) {
        // Only bit 2 is set, and executeBindings masks it out; the presenter is used only when
        // onClick reads it.
        this.mPresenter = pressViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setAffiliateItem(PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem affiliateItem) {
        // Bit 1 makes the next executeBindings recompute every view derived from the item.
        this.mAffiliateItem = affiliateItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
