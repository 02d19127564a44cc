/*
 * Binds a promotion modal: a content layout holding an image and a title, plus an included
 * cancel-button layout bound by PromotionModalBinding4. setImage, setText, setPromotionModal and
 * setTitle, or setVariable by id, store values in superclass fields and each mark one dirty bit.
 * executeBindings loads the image, sets the title, and hands the text and the modal view to the
 * cancel-button binding. A tap on the content layout reaches onClick through a ClickHandler with
 * id 1 and dismisses the promotion.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

public class PromotionModalBinding9 extends PromotionModalBinding8 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The cancel-button layout is included inside slot 0, the root, and its binding arrives in
        // slot 4.
        includes.setIncludes(0
            , new String[] {"promotion_modal_dialog_cancel_button"}
            , new int[] {4}
            , new int[] {R.layout.promotion_modal_dialog_cancel_button});
        viewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout root;
    private final app.databinding.PromotionModalBinding4 cancelButton;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.ImageView imageView;
    private final android.widget.TextView titleView;
    // listeners
    private final android.view.View.OnClickListener onClickListener;

    public PromotionModalBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 content layout, 2 image, 3 title, 4 cancel-button binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private PromotionModalBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.cancelButton = (app.databinding.PromotionModalBinding4) bindings[4];
        setContainedBinding(this.cancelButton);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-refresh bit and is in every mask (0x11, 0x12, 0x14, 0x18),
                // so one pass reapplies everything. The cancel-button binding is invalidated too.
                mDirtyFlags = 0x10L;
        }
        cancelButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the cancel-button binding counts as pending here, because only this
        // executeBindings runs it.
        if (cancelButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The image id is matched against BR.image, the others against literal ids. Each match
        // calls its setter, and any other id returns false.
        if (BR.image == variableId) {
            setImage((jp.miratia.dto.core.ImageDTO) variable);
        }
        else if (23 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setPromotionModal((jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView) variable);
        }
        else if (2 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner to the cancel-button binding as well.
        this.cancelButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.core.ImageDTO image = this.image;
        java.lang.String text = this.text;
        jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView promotionModal = this.promotionModal;
        java.lang.String title = this.title;
        float imageViewImageViewResWidth = 0;
        java.lang.String imageViewUrl = null;
        if ((dirtyFlags & 0x11L) != 0) {
            // With a null image the ratio stays 0 and the URL null, and both values are still
            // passed on below.
            if(image != null) {
                // read image.aspectRatio
                imageViewImageViewResWidth = image.getAspectRatio();
                // read image.url
                imageViewUrl = image.getUrl();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // The text variable appears as the cancel button's title, not in this layout's own
            // views. For example, setText sets 0x2, and only the 0x12 block matches it.
            this.cancelButton.setTitle(text);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.cancelButton.setPromotion(promotionModal);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The content-layout listener depends on no variable, so it is attached only on a full
            // refresh.
            this.contentLayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            app.common2.ImageBindings.loadImage(this.imageView, imageViewUrl);
            // The ImageDTO's aspect ratio is passed as the width ratio of the image view.
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.imageView, imageViewImageViewResWidth);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Runs after the values above are pushed into the cancel-button binding, so its own pass
        // sees the new title and modal view.
        androidx.databinding.ViewDataBinding.executeBindingsOn(cancelButton);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // promotionModal
        jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView promotionModal = this.promotionModal;
        // promotionModal != null
        boolean promotionModalJavaLangObjectNull = false;



        // The modal view is read at tap time, so the latest setPromotionModal value is used; a
        // null value makes the tap do nothing.
        promotionModalJavaLangObjectNull = (promotionModal) != (null);
        if (promotionModalJavaLangObjectNull) {



            promotionModal.dismissPromotion();
        }
    }
    /**
     * Overrides the superclass setter. It stores the image, marks bit 0x1, notifies observers of
     * BR.image and requests a rebind. The other three setters follow the same steps with bits 0x2,
     * 0x4 and 0x8.
     */
    @Override
    public void setImage(jp.miratia.dto.core.ImageDTO image) {
        this.image = image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
    @Override
    public void setText(java.lang.String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setPromotionModal(jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView promotionModal) {
        this.promotionModal = promotionModal;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): text
        flag 2 (0x4L): promotionModal
        flag 3 (0x8L): title
        flag 4 (0x10L): null
    flag mapping end*/
}
