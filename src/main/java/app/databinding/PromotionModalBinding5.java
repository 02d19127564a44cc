/*
 * Abstract data-binding base for a promotion modal that holds an image, link text, a promotion
 * view and a title. Subclasses must implement the four setters, and the nullable getters return
 * the stored fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.ImageDTO;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public abstract class PromotionModalBinding5 extends ViewDataBinding {
    protected ImageDTO image;

    protected String linkText;

    /**
     * Exposed through getPromotionModal, not through a getter named after the field.
     */
    protected PromotionModalView promotion;

    protected String title;

    protected PromotionModalBinding5(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setImage(ImageDTO image);

    public abstract void setLinkText(String linkText);

    public abstract void setPromotionModal(PromotionModalView promotionModal);

    public abstract void setTitle(String title);

    @Nullable
    public ImageDTO getImage() {
        return image;
    }

    @Nullable
    public String getLinkText() {
        return linkText;
    }

    @Nullable
    public PromotionModalView getPromotionModal() {
        return promotion;
    }

    @Nullable
    public String getTitle() {
        return title;
    }
}
