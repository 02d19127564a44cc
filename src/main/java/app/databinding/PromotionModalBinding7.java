/*
 * Binds a promotion modal layout to an ImageDTO, caption text, body text and a PromotionModalView,
 * and embeds an included cancel-button binding. Each setter sets one dirty bit and requests a
 * rebind. executeBindings then passes the body text and the modal into the included binding, loads
 * the image with its aspect ratio, sets the caption, and finally runs the included binding's own
 * pending work. Invalidation, pending checks and the lifecycle owner are forwarded to the included
 * binding so the two stay in step. A click on the content box dismisses the promotion.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;

import app.callback.ClickHandler;

import jp.miratia.dto.core.ImageDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public class PromotionModalBinding7 extends AbstractPromotionModalBinding implements ClickHandler.Listener
{
    /**
     * Sized for 5 mapped views; the static block below registers the included cancel-button
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickListener;
    /**
     * Binding of the included cancel-button layout. It receives bodyText as its title and the
     * modal as its promotion.
     */
    @NonNull
    private final PromotionModalBinding4 cancelButton;
    @NonNull
    private final LinearLayout contentBox;
    @NonNull
    private final TextView caption;
    @NonNull
    private final ImageView image2;
    /**
     * Bit 0x1 image, 0x2 body text, 0x4 promotion modal, 0x8 title text, 0x10 full rebind. Each
     * section of executeBindings tests its own bit together with 0x10.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout root;
    
    static {
        // The view at slot 0 includes the cancel-button layout, and that layout's binding is
        // stored in slot 4.
        sIncludes.setIncludes(0, new String[]{"promotion_modal_dialog_cancel_button"}, new int[]{4}, new int[]{R.layout.promotion_modal_dialog_cancel_button});
        sViewsWithIds = null;
    }
    
    public PromotionModalBinding7(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, PromotionModalBinding7.sIncludes, PromotionModalBinding7.sViewsWithIds));
    }
    
    private PromotionModalBinding7(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1L;
        this.root = (LinearLayout)array[0];
        this.root.setTag((Object)null);
        this.cancelButton = (PromotionModalBinding4)array[4];
        // Links the included binding to this one so it is handled as a child binding.
        this.setContainedBinding(this.cancelButton);
        this.contentBox = (LinearLayout)array[1];
        this.contentBox.setTag((Object)null);
        this.image2 = (ImageView)array[2];
        this.image2.setTag((Object)null);
        (this.caption = (TextView)array[3]).setTag((Object)null);
        this.setRootTag(view);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included one counts as pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.cancelButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        // The included binding is invalidated too, so its views are recomputed along with this
        // binding's views.
        this.cancelButton.invalidateAll();
        this.requestRebind();
    }
    
    /**
     * Only the content box uses this handler, so the source id is not checked. A null modal means
     * the click does nothing.
     */
    @Override
    public final void onClick(final int sourceId, final View view) {
        final PromotionModalView promotionModal = this.mPromotionModal;
        if (promotionModal != null) {
            promotionModal.dismissPromotion();
        }
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding uses the same lifecycle owner.
        this.cancelButton.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // BR.image, 23, 51 and 2 select image, bodyText, promotionModal and titleText; any other
        // id returns false.
        if (BR.image == variableId) {
            this.setImage((ImageDTO)variable);
        }
        else if (23 == variableId) {
            this.setBodyText((String)variable);
        }
        else if (51 == variableId) {
            this.setPromotionModal((PromotionModalView)variable);
        }
        else {
            if (2 != variableId) {
                return false;
            }
            this.setTitleText((String)variable);
        }
        return true;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ImageDTO image = this.mImage;
        final String bodyText = this.mBodyText;
        final PromotionModalView promotionModal = this.mPromotionModal;
        final String titleText = this.mTitleText;
        // Mask 0x11 means the image was set or a full rebind is due. With a null image, url stays
        // null and an aspect ratio of 0.0 is applied.
        final long imageDirty = dirtyFlags & 0x11L;
        float aspectRatio = 0.0f;
        String url = null;
        if (imageDirty != 0L && image != null) {
            aspectRatio = image.getAspectRatio();
            url = image.getUrl();
        }
        if ((dirtyFlags & 0x12L) != 0x0L) {
            // The body text is not shown by a view here; the included button binding receives it
            // as its title.
            this.cancelButton.setTitle(bodyText);
        }
        if ((dirtyFlags & 0x14L) != 0x0L) {
            this.cancelButton.setPromotion(promotionModal);
        }
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.contentBox.setOnClickListener(this.clickListener);
        }
        if (imageDirty != 0L) {
            ImageBindings.loadImage(this.image2, url);
            ViewExt.setAspectRatioWidth(this.image2, aspectRatio);
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, titleText);
        }
        // Runs after the included binding's variables were set above, so the new values are bound
        // in this same pass.
        ViewDataBinding.executeBindingsOn(this.cancelButton);
    }
    
    @Override
    public void setTitleText(@Nullable final String titleText) {
        this.mTitleText = titleText;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        // Notifies id 2, the same id setVariable maps to titleText.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void setBodyText(@Nullable final String bodyText) {
        this.mBodyText = bodyText;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }
    
    @Override
    public void setPromotionModal(@Nullable final PromotionModalView promotionModal) {
        this.mPromotionModal = promotionModal;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(51);
        super.requestRebind();
    }
    
    @Override
    public void setImage(@Nullable final ImageDTO image) {
        this.mImage = image;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
}
