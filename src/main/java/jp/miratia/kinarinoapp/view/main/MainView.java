/*
 * View contract that is Refreshable, displays ViewEvents and exposes an Android Context.
 */
package jp.miratia.kinarinoapp.view.main;

import android.content.Context;

import jp.miratia.kinarinoapp.view.util.Refreshable;

import navigation.ViewEvents;

public interface MainView extends Refreshable {

    void showContent(ViewEvents viewEvents);

    Context getContext();
}
