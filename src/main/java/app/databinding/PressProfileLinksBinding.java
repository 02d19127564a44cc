/*
 * Base binding for four link slots. It exposes four FrameLayouts and keeps one URL DTO per slot
 * plus a PressUrlListener, all set through abstract setters that a subclass implements. The
 * constructor stores the frames the subclass passes in, in first-to-fourth order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressUrlListener;

public abstract class PressProfileLinksBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout firstFrame;


    @NonNull
    public final FrameLayout secondFrame;


    @NonNull
    public final FrameLayout thirdFrame;


    @NonNull
    public final FrameLayout fourthFrame;


    /**
     * Each URL field has the same ordinal as one of the frames above; each is filled through its
     * matching abstract setter.
     */
    protected PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO mFirstUrl;
    protected PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO mSecondUrl;
    protected PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO mThirdUrl;
    protected PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO mFourthUrl;
    protected PressUrlListener mLinkViewModel;

    /**
     * The four frames must be given in slot order, since each is assigned to the matching final
     * field and cannot be replaced later.
     */
    protected PressProfileLinksBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame,
        FrameLayout fourthFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
    }

    public abstract void setFirstUrl(PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO firstUrl);

    public abstract void setSecondUrl(PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO secondUrl);

    public abstract void setThirdUrl(PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO thirdUrl);

    public abstract void setFourthUrl(PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO fourthUrl);

    public abstract void setLinkViewModel(PressUrlListener linkViewModel);
}
