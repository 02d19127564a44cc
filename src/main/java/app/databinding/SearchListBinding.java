/*
 * Holds direct references to the views of the search list layout, with no data expressions.
 * inflate builds the view tree and passes it to bind, which looks up five required children by id
 * and builds the holder, or throws naming the first missing id; getRoot returns the RelativeLayout
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import jp.miratia.component.core.util.searchboxview.SearchBoxView;
import jp.miratia.kinarinoapp.R;

public final class SearchListBinding implements ViewBinding {
    private final android.widget.RelativeLayout rootView;

    public final AppBarLayout appBar;

    public final RecyclerView recyclerView;

    public final SearchBoxView searchBox;

    public final Toolbar secondaryToolbar;

    public final Toolbar toolbar;

    private SearchListBinding(android.widget.RelativeLayout rootView, AppBarLayout appBar, RecyclerView recyclerView, SearchBoxView searchBox, Toolbar secondaryToolbar, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.searchBox = searchBox;
        this.secondaryToolbar = secondaryToolbar;
        this.toolbar = toolbar;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static SearchListBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    public static SearchListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false and added to the parent only when asked, so root
        // is the inflated layout itself; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchListBinding bind(View rootView) {
        int id;
        // Each lookup assigns id first, so breaking out of the labeled block leaves id at the
        // first child not found, and later children are not checked.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.recycler_view_8;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_box_3;
            SearchBoxView searchBox = ViewBindings.findChildViewById(rootView, id);
            if (searchBox == null) {
                break missingId;
            }

            id = R.id.secondary_toolbar;
            Toolbar secondaryToolbar = ViewBindings.findChildViewById(rootView, id);
            if (secondaryToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_2;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new SearchListBinding((RelativeLayout) rootView, appBar, recyclerView,
                    searchBox, secondaryToolbar, toolbar);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
