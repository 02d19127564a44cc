/*
 * Binds one weather footer entry. It sets a bold title and an image from the entry's image URL,
 * and it shows a comment and a sub-comment only when each is not empty. A prepared message goes
 * into a frame that is shown when the entry asks for it, while another layout is shown in the
 * opposite case. setWeather stores the entry, sets bit 0x1 and requests a rebind. executeBindings
 * reads every value when bit 0x1 or the first-pass bit 0x2 is set, and writes them all together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class WeatherFooterBinding extends WeatherBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes =null;

    /**
     * Only the season color view is found by id, at slot 8. The base class keeps it, and
     * executeBindings does not touch it.
     */
    private static final SparseIntArray sViewsWithIds;static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.miratia.kinarinoapp.R.id.seasonColor,   8);
    }

    /**
     * Dirty bits: 0x1 weather, 0x2 first pass.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    private final TextView mboundView1;

    private final LinearLayout mboundView2;

    private final ImageView mboundView3;

    private final TextView mboundView4;

    private final TextView mboundView5;

    private final FrameLayout mboundView6;

    private final TextView mboundView7;

    public WeatherFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)
        );
    }

    private WeatherFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings fills nine slots. Slots 0 to 7 are held here with their tags cleared, and
        // slot 8 goes to the base class with its tag left as is.
        super(bindingComponent, root, 0, (android.view.View) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags !=0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The first-pass bit alone still runs the 0x3 block in executeBindings(), because that mask includes
            // 0x2.
            mDirtyFlags  = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 54 is the id setWeather passes to notifyPropertyChanged; any other id returns false.
        if (54 == variableId) {
            setWeather((jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO) variable);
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO weather = this.weather;

        java.lang.String weatherTitle = null;
        boolean weatherCommentBinderAdapterStringIsEmpty = false;
        java.lang.String weatherComment1 = null;
        boolean weatherShouldDisplayPreparedMessage = false;
        boolean weatherSubCommentBinderAdapterStringIsEmpty = false;
        java.lang.String weatherImageUrl = null;
        boolean weatherCommentBinderAdapterStringIsEmptyWeatherCommentBinderAdapterStringIsEmptyBoolean = false;
        java.lang.String weatherSubComment = null;
        boolean weatherSubCommentBinderAdapterStringIsEmptyWeatherSubCommentBinderAdapterStringIsEmptyBoolean = false;
        jp.miratia.dto.core.ImageDTO weatherImage = null;
        java.lang.String weatherPreparedMessage = null;
        boolean weatherShouldDisplayPreparedMessageWeatherShouldDisplayPreparedMessageBoolean = false;

        long weatherDP = dirtyFlags & 0x3L;
        if (weatherDP != 0) {
            // A null weather leaves all strings null and shouldDisplayPreparedMessage false.
            if (weather!=null) {
                // read weather.comment
                weatherComment1 = weather.getComment();
                // read weather.title
                weatherTitle = weather.getTitle();
                // read weather.image
                weatherImage = weather.getImage();
                // read weather.subComment
                weatherSubComment = weather.getSubComment();
                // read weather.shouldDisplayPreparedMessage
                weatherShouldDisplayPreparedMessage = weather.getShouldDisplayPreparedMessage();
                // read weather.preparedMessage
                weatherPreparedMessage = weather.getPreparedMessage();
            }
            // isEmpty is checked only on a non-null comment. Example: a null comment keeps the
            // empty flag false, so its negation is true and the comment view is passed true with a
            // null text. An empty string gives true for the flag, then false after negation.
            if (weatherComment1 != null) {
                // read weather.comment.isEmpty()
                weatherCommentBinderAdapterStringIsEmpty = weatherComment1.isEmpty();
            }
            if (weatherImage!=null) {
                // read weather.image.url
                weatherImageUrl = weatherImage.getUrl();
            }
            // The sub-comment follows the same rule as the comment: a null sub-comment is passed
            // true, and an empty one false.
            if (weatherSubComment != null) {
                // read weather.subComment.isEmpty()
                weatherSubCommentBinderAdapterStringIsEmpty = weatherSubComment.isEmpty();
            }
            // read !weather.comment.isEmpty()
            weatherCommentBinderAdapterStringIsEmptyWeatherCommentBinderAdapterStringIsEmptyBoolean = !weatherCommentBinderAdapterStringIsEmpty;

            // read !weather.subComment.isEmpty()
            weatherSubCommentBinderAdapterStringIsEmptyWeatherSubCommentBinderAdapterStringIsEmptyBoolean = !weatherSubCommentBinderAdapterStringIsEmpty;

            // read !weather.shouldDisplayPreparedMessage
            weatherShouldDisplayPreparedMessageWeatherShouldDisplayPreparedMessageBoolean = !weatherShouldDisplayPreparedMessage;
        }
        // The bold style on the title depends on no variable, so it is set only on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {
            app.common2.TextViewExtensions.setBoldStyle(this.mboundView1, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, weatherTitle);
            // mboundView2 gets the negated prepared-message flag and mboundView6 gets the flag
            // itself, so one is always passed true and the other false. Example: a null weather
            // gives false, so mboundView2 gets true and mboundView6 gets false.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView2, weatherShouldDisplayPreparedMessageWeatherShouldDisplayPreparedMessageBoolean);
            app.common2.ImageBindings.loadImage(this.mboundView3, weatherImageUrl);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView4, weatherCommentBinderAdapterStringIsEmptyWeatherCommentBinderAdapterStringIsEmptyBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, weatherComment1);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView5, weatherSubCommentBinderAdapterStringIsEmptyWeatherSubCommentBinderAdapterStringIsEmptyBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, weatherSubComment);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView6, weatherShouldDisplayPreparedMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, weatherPreparedMessage);
        }
    }
    /**
     * Changes made inside the entry after this call are not observed, because onFieldChange
     * ignores everything. Only another setWeather call marks it dirty again.
     */
    public void setWeather(jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO Weather) {
        this.weather = Weather;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
