/*
 * Declares the five bindable inputs of the banner row in protected fields, which the subclass's
 * setters fill and its bindings read.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of BannerItemBinding: the views and variables it binds.
 */
public abstract class BannerBaseBinding extends ViewDataBinding {
    @Bindable
    protected jp.miratia.dto.core.catalyst.CatalystTrackActionDTO trackAction;

    @Bindable
    protected java.lang.Integer itemHeight;

    @Bindable
    protected banner.WebViewBannerDelegate viewModel;

    @Bindable
    protected jp.miratia.dto.core.WebViewBannerDTO banner;

    @Bindable
    protected java.lang.Integer itemWidth;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
     */
    protected BannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
