/*
 * Abstract binding base for a promotion modal. It holds seven nullable variables: a presenter,
 * title, image, message, button label and visible and closable flags. A concrete subclass
 * implements the abstract setters. The getters read the protected fields directly, so each returns
 * whatever was last stored, or null before any value is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.ImageDTO;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public abstract class PromotionModalBinding2 extends ViewDataBinding {
    // variables
    @Nullable
    protected PromotionModalView mPresenter;

    @Nullable
    protected String mTitle;

    @Nullable
    protected ImageDTO mImage;

    @Nullable
    protected String mMessage;

    @Nullable
    protected String mButtonLabel;

    @Nullable
    protected Boolean mVisible;

    @Nullable
    protected Boolean mClosable;

    protected PromotionModalBinding2(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The setters are left to the concrete binding class; nothing here stores a value or requests
     * a rebind.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setButtonLabel(@Nullable String buttonLabel);

    public abstract void setMessage(@Nullable String message);

    public abstract void setPresenter(@Nullable PromotionModalView presenter);

    public abstract void setClosable(@Nullable Boolean closable);

    public abstract void setImage(@Nullable ImageDTO image);

    public abstract void setVisible(@Nullable Boolean visible);

    @Nullable
    public PromotionModalView getPresenter() {
        return mPresenter;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public ImageDTO getImage() {
        return mImage;
    }

    @Nullable
    public String getMessage() {
        return mMessage;
    }

    @Nullable
    public String getButtonLabel() {
        return mButtonLabel;
    }

    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }

    @Nullable
    public Boolean getClosable() {
        return mClosable;
    }
}
