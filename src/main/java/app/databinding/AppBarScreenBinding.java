/*
 * View binding for the app_bar_screen layout, whose root is a FrameLayout holding an app bar, a
 * toolbar, text views and a content container. inflate builds the layout and hands its root to
 * bind. bind looks up nine child views by ID and either returns a binding holding all of them or
 * throws naming the first ID it could not find. Callers read the public view fields after
 * creation; each is final and set once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class AppBarScreenBinding implements ViewBinding {
    /**
     * The layout's root. bind casts the passed view to FrameLayout, so a root of another type
     * fails with a ClassCastException.
     */
    private final FrameLayout rootView;

    public final AppBarLayout appBarLayout;

    /**
     * Holds the view with ID title_text, and buttonTextBottom holds sub_title_text. Which view
     * each field gets is fixed by the constructor's argument order, not by the field name.
     */
    public final TextView buttonTextTop;

    public final TextView buttonTextBottom;

    public final FrameLayout contentContainer;

    public final ConstraintLayout sceneButton;

    public final LinearLayout sortButton;

    public final TextView infoText;

    public final View space;

    public final Toolbar toolbar;

    private AppBarScreenBinding(FrameLayout rootView, AppBarLayout appBar,
            TextView titleText, TextView subtitleText,
            FrameLayout contentContainer, ConstraintLayout contentLayout,
            LinearLayout infoLayout, TextView infoText,
            View dividerBottom, Toolbar toolBar) {
        this.rootView = rootView;
        this.appBarLayout = appBar;
        this.buttonTextTop = titleText;
        this.buttonTextBottom = subtitleText;
        this.contentContainer = contentContainer;
        this.sceneButton = contentLayout;
        this.sortButton = infoLayout;
        this.infoText = infoText;
        this.space = dividerBottom;
        this.toolbar = toolBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no layout params from a parent are applied and nothing is
     * attached.
     */
    public static AppBarScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppBarScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand afterwards, so bind always
        // receives the layout's own root rather than the parent. parent must be non-null when
        // attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.app_bar_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppBarScreenBinding bind(View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // Each lookup first stores its ID in id, so a break out of this block leaves id on the
        // missing view. For example, if sub_title_text is absent, id ends as R.id.sub_title_text
        // and the two views already found are discarded.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.sub_title_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            return new AppBarScreenBinding((FrameLayout) rootView, appBar, titleText, subtitleText,
                    contentContainer, contentLayout, infoLayout, infoText, dividerBottom, toolBar);
        }
        // getResourceName gives the full package:type/entry name of the ID, which becomes the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
