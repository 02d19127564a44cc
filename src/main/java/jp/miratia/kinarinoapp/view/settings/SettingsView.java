package jp.miratia.kinarinoapp.view.settings;

import viewdelegate.ConstellationClickListener;

public interface SettingsView extends ConstellationClickListener {

    /**
     * This is called with the push setting to show, where true means enabled.
     */
    void setPushEnabled(final boolean enabled);

}
