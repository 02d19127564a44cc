/*
 * Binds a SerializationDTO to a card with an image, a title, an introduction and advertiser text.
 * setDto stores the DTO in the inherited serialization field, sets bit 0x1 and requests a rebind.
 * executeBindings reads every value from the DTO and its image, then loads the image, sizes it by
 * aspect ratio and fills the texts. Fonts and scaled sizes are applied only on a pass after
 * invalidateAll, and they run after the content updates within that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.binding.visibility.ViewExt;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.serialization.SerializationDTO;
import jp.miratia.kinarinoapp.BR;

public class SerializationBinding extends SerializationBindingBase
         {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView image;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView introText;
    @NonNull
    private final android.widget.TextView advertiserText;

    public SerializationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the container at 0, then the image, title, introduction and advertiser views
        // in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SerializationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.introText = (android.widget.TextView) bindings[3];
        this.introText.setTag(null);
        this.advertiserText = (android.widget.TextView) bindings[4];
        this.advertiserText.setTag(null);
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
                mDirtyFlags = 0x2L;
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
        // Only BR.dto is accepted; any other id returns false and leaves the DTO unchanged.
        if (BR.dto == variableId) {
            setDto((SerializationDTO) variable);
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
            mDirtyFlags = 0;
        }
        // Each local starts at null, false or 0f, so a null DTO or image yields null texts, hidden
        // optional lines and an aspect ratio of 0f.
        java.lang.String dtoImageUrl = null;
        java.lang.String dtoTitle = null;
        java.lang.String dtoIntroduction = null;
        boolean dtoHasAdvertiserInfo = false;
        java.lang.String dtoAdvertiserInfo = null;
        ImageDTO dtoImage = null;
        boolean dtoHasIntroduction = false;
        float dtoImageAspectRatio = 0f;
        SerializationDTO dto = this.serialization;


        // Mask 0x3 means DTO or static, so the first pass after construction reads the DTO even if
        // setDto was never called.
        if((dirtyFlags & 0x3L) != 0) {
            if(dto != null) {
                dtoTitle = dto.getTitle();
                dtoImage = dto.getImage();
                dtoHasAdvertiserInfo = dto.getHasAdvertiserInfo();
                dtoAdvertiserInfo = dto.getAdvertiserInfo();
                dtoIntroduction = dto.getIntroduction();
                dtoHasIntroduction = dto.getHasIntroduction();
            }
            // The URL and aspect ratio come only from dtoImage, so a DTO with no image passes a
            // null URL and 0f to the image helpers.
            if(dtoImage != null) {
                dtoImageUrl = dtoImage.getUrl();
                dtoImageAspectRatio = dtoImage.getAspectRatio();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage(this.image, dtoImageUrl);
            ViewExt.setAspectRatioWidth(this.image, dtoImageAspectRatio);
            TextViewBindingAdapter.setText(this.titleText, dtoTitle);
            // Visibility of the introduction and advertiser lines comes from the DTO's has flags
            // rather than from the strings, so text can be set on a view that stays gone.
            ViewExt.setVisibleOrGone(this.introText, dtoHasIntroduction);
            TextViewBindingAdapter.setText(this.introText, dtoIntroduction);
            ViewExt.setVisibleOrGone(this.advertiserText, dtoHasAdvertiserInfo);
            TextViewBindingAdapter.setText(this.advertiserText, dtoAdvertiserInfo);
        }
        // Runs after the content block in the same pass, so on the first pass text is set before
        // font and size; a setDto call alone leaves the flags at 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setHiraginoWeight(this.titleText, HiraginoSansWeight.W6);
            TextViewExtensions.setScaledTextSize(this.titleText, 15f);
            TextViewExtensions.setHiraginoWeight(this.introText, HiraginoSansWeight.W4);
            TextViewExtensions.setScaledTextSize(this.introText, 12f);
            TextViewExtensions.setHiraginoWeight(this.advertiserText, HiraginoSansWeight.W4);
            TextViewExtensions.setScaledTextSize(this.advertiserText, 11f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dto
        flag 1 (0x2L): static bindings
    flag mapping end*/
    public void setDto(@Nullable SerializationDTO DTO) {
        // The DTO is kept in the inherited serialization field, which executeBindings reads back
        // on the next pass.
        this.serialization = DTO;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }
}
