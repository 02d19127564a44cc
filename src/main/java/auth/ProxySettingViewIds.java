package auth;

import jp.miratia.kinarinoapp.R;

/**
 * Layout of the proxy credentials form, under the two names its view and its mapper read.
 */
public final class ProxySettingViewIds {
    public static final int proxySettingView = R.layout.proxy_setting_view;

    public static final int layoutId = proxySettingView;

    private ProxySettingViewIds() {
    }
}
