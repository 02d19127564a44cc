package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.ImageDTO;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

/**
 * Declares the image, link text, promotion and title variables. Each subclass decides which of
 * them reach its views.
 */
public abstract class PromotionModalBinding5 extends ViewDataBinding {
    protected ImageDTO image;

    protected String linkText;

    protected PromotionModalView promotion;

    protected String title;

    protected PromotionModalBinding5(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public abstract void setImage(ImageDTO paramImageDTO);

    public abstract void setLinkText(String paramString);

    public abstract void setPromotionModal(PromotionModalView paramPromotionModalView);

    public abstract void setTitle(String paramString);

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
