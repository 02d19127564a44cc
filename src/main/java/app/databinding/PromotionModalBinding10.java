/*
 * Abstract data binding base that exposes a promotion modal's ImageView and Guideline and holds a
 * client promotion item and a PromotionModalView for a subclass to bind. The getters return the
 * stored fields directly, while the matching setters are abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.weatherforecast.WeatherForecastItem;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public abstract class PromotionModalBinding10 extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final Guideline guideline;
    @Nullable
    protected WeatherForecastItem.PromotionItem.ClientPromotionItem clientPromotionItem;
    @Nullable
    protected PromotionModalView promotionModalState;

    protected PromotionModalBinding10(@Nullable Object extraChoice
            , @NonNull View root, int localFieldCount
            , @NonNull ImageView image, @NonNull Guideline guideline
    ) {
        super(extraChoice, root, localFieldCount);
        this.image = image;
        this.guideline = guideline;
    }

    @Nullable
    public WeatherForecastItem.PromotionItem.ClientPromotionItem getClientPromotionItem() {
        // Returns null until a value has been stored, since the field starts null.
        return clientPromotionItem;
    }

    public abstract void setClientPromotionItem(@Nullable WeatherForecastItem.PromotionItem.ClientPromotionItem clientPromotionItem);

    @Nullable
    public PromotionModalView getPromotionModalState() {
        return promotionModalState;
    }

    public abstract void setPromotionModalState(@Nullable PromotionModalView viewState);
}
