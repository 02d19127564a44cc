/*
 * Binds a search screen with a RelativeLayout root holding an app bar, toolbar, search box,
 * RecyclerView and a drag scroll bar. inflate creates the layout and passes its root to bind. bind
 * looks up each child by id and throws naming the first one missing. The contentLayout field is
 * the root itself rather than a separate child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.component.core.util.searchboxview.SearchBoxView;
import jp.miratia.kinarinoapp.R;

public final class SearchBoxBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final AppBarLayout appBar;

    /**
     * Same object as rootView; bind fills it from the root rather than by lookup.
     */
    public final RelativeLayout contentLayout;

    public final DragScrollBar scrollBar;

    public final RecyclerView recyclerView;

    public final SearchBoxView searchBox;

    public final Toolbar toolbar;

    private SearchBoxBinding(RelativeLayout rootView, AppBarLayout appBar,
            RelativeLayout contentLayout, DragScrollBar scrollBar, RecyclerView recyclerView,
            SearchBoxView searchBox, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.scrollBar = scrollBar;
        this.recyclerView = recyclerView;
        this.searchBox = searchBox;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SearchBoxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchBoxBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root rather than the parent. A given
        // parent only supplies layout params, and the root is added by hand below.
        View root = inflater.inflate(R.layout.search_box, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBoxBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // No lookup or null check here: the root is cast directly, so a root that is not a
            // RelativeLayout throws ClassCastException before the remaining ids are tried.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.scroll_bar;
            DragScrollBar scrollBar = (DragScrollBar) ViewBindings.findChildViewById(rootView, id);
            if (scrollBar == null) {
                break missingId;
            }

            id = R.id.recycler_view_2;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_box;
            SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
            if (searchBox == null) {
                break missingId;
            }

            id = R.id.toolbar_4;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new SearchBoxBinding((RelativeLayout) rootView, appBar, contentLayout, scrollBar,
                    recyclerView, searchBox, toolbar);
        }
        // id still holds the last id tried, so the message names the first view found missing;
        // app_bar is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
