/*
 * View binding for the my_pocket2 layout. It inflates the layout, looks up six required child
 * views by id and exposes them as final fields next to the root FrameLayout. Both inflate
 * overloads end in bind, the single place where views are resolved and checked, so a binding
 * exists only when every view was found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import jp.miratia.component.core.util.searchboxview.SearchBoxView;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

public final class MyPocketBinding2 implements ViewBinding {

    private final FrameLayout rootView;

    public final AddMyPocketContentButton addButton;

    public final AppBarLayout appBarLayout;

    public final FrameLayout contentLayout;

    public final MyPocketTopToast topToast;

    public final SearchBoxView searchBox;

    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, after every required view has been checked.
     */
    private MyPocketBinding2(FrameLayout rootView, AddMyPocketContentButton addButton, AppBarLayout appBarLayout, FrameLayout contentLayout, MyPocketTopToast topToast, SearchBoxView searchBox, Toolbar toolbar) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.topToast = topToast;
        this.searchBox = searchBox;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MyPocketBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyPocketBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and then added with addView, so the binding
        // controls attachment. If attachToParent is true, parent must be non-null, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.my_pocket2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyPocketBinding2 bind(View rootView) {

        // Views are checked in field order. The first missing one throws a NullPointerException
        // naming its resource id, and the later lookups never run.
        AddMyPocketContentButton addButton = (AddMyPocketContentButton) ViewBindings.findChildViewById(rootView, R.id.add_content_button);
        if (addButton == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.add_content_button)));
        }

        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBarLayout == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.app_bar)));
        }

        FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
        if (contentLayout == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fragmentContainer)));
        }

        MyPocketTopToast topToast = (MyPocketTopToast) ViewBindings.findChildViewById(rootView, R.id.top_toast);
        if (topToast == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top_toast)));
        }

        SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, R.id.search_box_2);
        if (searchBox == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.search_box_2)));
        }

        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_2);
        if (toolbar == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar_2)));
        }

        // The cast requires the layout root to be a FrameLayout; any other root type fails here
        // with ClassCastException.
        return new MyPocketBinding2((FrameLayout) rootView, addButton, appBarLayout, contentLayout, topToast, searchBox, toolbar);
    }
}
