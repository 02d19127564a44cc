/*
 * Abstract base binding for a promotion modal that stores an image, a text, a title and the modal
 * view as bindable fields. Subclasses implement the four setters, while the getters here read the
 * fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.ImageDTO;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public abstract class PromotionModalBinding8 extends ViewDataBinding {
    @Bindable
    protected ImageDTO image;
    @Bindable
    protected String text;
    @Bindable
    protected String title;
    @Bindable
    protected PromotionModalView promotionModal;

    protected PromotionModalBinding8(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setText(@Nullable String text);

    public abstract void setPromotionModal(@Nullable PromotionModalView promotionModal);

    public abstract void setImage(@Nullable ImageDTO image);

    /**
     * Each getter returns the field as it stands, which is null until something assigns it.
     */
    @Nullable
    public ImageDTO getImage() {
        return image;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public PromotionModalView getPromotionModal() {
        return promotionModal;
    }
}
