package auth;

import jp.miratia.kinarinoapp.R;

/**
 * Layout of the proxy user form.
 */
public abstract class ProxySettingViewIds {
  public static final int proxySettingView = R.layout.proxy_setting_view;
}
