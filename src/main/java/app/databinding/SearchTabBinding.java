/*
 * Abstract data-binding base for a search screen with a search box, toolbar, progress bar, tabs, a
 * ViewPager2 and an included binding for text content. The static bind methods attach an already
 * inflated view through the data-binding library.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.miratia.component.core.util.searchboxview.SearchBoxView;
import jp.miratia.kinarinoapp.R;

public abstract class SearchTabBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout rather than a view, so that layout's own views are
     * reached through this object.
     */
    public final SimpleTextBinding contentBinding;
    public final ProgressBar progressBar;
    public final SearchBoxView searchBox;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    protected SearchTabBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchBoxView searchBox, Toolbar toolbar, SimpleTextBinding contentBinding, ProgressBar progressBar, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBox = searchBox;
        this.toolbar = toolbar;
        this.contentBinding = contentBinding;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static SearchTabBinding bind(View view) {
        // The one-argument form binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchTabBinding bind(View view, Object bindingComponent) {
        // Binds against the fragment_infinite_scrolling_tabs layout and casts the result to this
        // class. If the library returns a different binding type, the cast throws
        // ClassCastException.
        return (SearchTabBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_infinite_scrolling_tabs);
    }
}
