/*
 * Settings screen contract that handles constellation clicks and sets the push notification
 * toggle.
 */
package jp.miratia.kinarinoapp.view.settings;

import jp.miratia.kinarinoapp.view.util.ConstellationClickListener;

public interface SettingsView extends ConstellationClickListener {

    void setPushEnabled(final boolean enabled);

}
