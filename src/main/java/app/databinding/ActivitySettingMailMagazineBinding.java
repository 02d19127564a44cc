/*
 * Inflates the mail magazine setting layout and resolves its six child views by id into final
 * fields, so a screen reaches them without calling findViewById. The inflate methods build the
 * view tree and hand it to bind, and bind can also take a view that was inflated elsewhere. Both
 * switch rows use the same included layout, and each is wrapped in its own
 * MailMagazineToggleBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import jp.miratia.component.core.util.loadingview.LoadingView;
import jp.miratia.component.settingmailmagazine.SettingMailMagazineLayouts;
import jp.miratia.kinarinoapp.R;

/**
 * View binding for the mail magazine setting screen: toolbar, the scrolling contents with the
 * caption image and the send switch above and below it, and the loading view.
 */
public final class ActivitySettingMailMagazineBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of any other
     * type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ScrollView scrollContents;
    @NonNull
    public final ImageView image;
    @NonNull
    public final MailMagazineToggleBinding toggleMailmagazineView;
    /**
     * The lower switch row gets a binding separate from the upper one, so setting one row leaves
     * the other unchanged.
     */
    @NonNull
    public final MailMagazineToggleBinding toggleMailmagazineViewBottom;
    @NonNull
    public final LoadingView loadingView;

    private ActivitySettingMailMagazineBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull ScrollView scrollContents, @NonNull ImageView image,
            @NonNull MailMagazineToggleBinding toggleMailmagazineView,
            @NonNull MailMagazineToggleBinding toggleMailmagazineViewBottom, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollContents = scrollContents;
        this.image = image;
        this.toggleMailmagazineView = toggleMailmagazineView;
        this.toggleMailmagazineViewBottom = toggleMailmagazineViewBottom;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until it is
     * added to one.
     */
    @NonNull
    public static ActivitySettingMailMagazineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingMailMagazineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done by hand below, so the value returned is always the inflated layout and never the
        // parent.
        View root = inflater.inflate(SettingMailMagazineLayouts.mailMagazineLayout, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingMailMagazineBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // that was not found, and the exception reports that id.
        int id;
        // Any break leaves this block and falls through to the throw; a binding is returned only
        // when every view is found.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.scrollContents;
            ScrollView scrollContents = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollContents == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.toggleMailmagazineView;
            // Found as a plain View because MailMagazineToggleBinding.bind below binds the
            // include; the view is not used directly here.
            View toggleMailmagazineView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toggleMailmagazineView == null) {
                break missingId;
            }
            id = R.id.toggleMailmagazineViewBottom;
            View toggleMailmagazineViewBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toggleMailmagazineViewBottom == null) {
                break missingId;
            }
            id = R.id.loadingView;
            LoadingView loadingView = (LoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            return new ActivitySettingMailMagazineBinding((LinearLayout) rootView, toolbar, scrollContents, image,
                    MailMagazineToggleBinding.bind(toggleMailmagazineView),
                    MailMagazineToggleBinding.bind(toggleMailmagazineViewBottom), loadingView);
        }
        // For example, if scrollContents is missing, the toolbar lookup succeeds, id becomes
        // R.id.scrollContents, and the break skips the rest. The message then names that resource,
        // and later views such as image are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
