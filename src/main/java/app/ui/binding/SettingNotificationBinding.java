/*
 * Typed view-binding holder for the notification settings screen. It inflates that layout once and
 * looks up five required child views, which it exposes as final fields. inflate always inflates
 * without attaching and adds the root itself when asked. bind checks the views in a fixed order
 * and fails with the resource name of the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.component.core.util.loadingview.LoadingView;
import jp.miratia.component.settingnotification.SettingNotificationIds;
import jp.miratia.component.settingnotification.SettingNotificationLayouts;

public final class SettingNotificationBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private, and exposed only through getRoot.
     */
    private final LinearLayout rootView;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final AppCompatButton actionButton;
    public final LinearLayout container;
    public final Toolbar toolbar;

    private SettingNotificationBinding(LinearLayout rootView, LoadingView loadingView, RecyclerView recyclerView, AppCompatButton actionButton, LinearLayout container, Toolbar toolbar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SettingNotificationBinding inflate(LayoutInflater inflater) {
        // With no parent the root is not attached, and it gets no layout params from a parent.
        return inflate(inflater,null, false);
    }

    public static SettingNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take layout params from it, while attaching is
        // left to attachToParent. When that flag is true, parent must be non-null because addView
        // is called on it.
        View root = inflater.inflate(SettingNotificationLayouts.settingNotification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingNotificationBinding bind(View rootView) {
        // id always holds the id being checked, in the order loadingView, recyclerView,
        // actionButton, container, toolbar, so a failure names the first view that is missing.
        int id = SettingNotificationIds.loadingView;
        LoadingView loadingView = (LoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (loadingView != null) {
            id = SettingNotificationIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = SettingNotificationIds.actionButton;
                AppCompatButton actionButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = SettingNotificationIds.container;
                    LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = SettingNotificationIds.toolbar;
                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The root is cast to LinearLayout; a root of any other type throws
                            // ClassCastException.
                            return new SettingNotificationBinding((LinearLayout) rootView, loadingView, recyclerView, actionButton, container, toolbar);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying its resource name; bind
        // never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
