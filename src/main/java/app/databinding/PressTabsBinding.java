/*
 * Base binding that exposes a tab layout, a ViewPager2, an app bar and a frame layout as final
 * fields, plus a LoadingViewState field for subclasses; the constructor stores the views passed in
 * by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import jp.miratia.component.core.util.loadingview.LoadingViewState;

public abstract class PressTabsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;


    @NonNull
    public final TabLayout tabLayout;


    @NonNull
    public final ViewPager2 pagerView;


    @NonNull
    public final AppBarLayout appBarLayout;


    protected LoadingViewState mLoadingViewModel;

    /**
     * The fields are final, so the view references given here stay fixed for the binding's life;
     * callers reach the views directly through these public fields.
     */
    protected PressTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameLayout, TabLayout tabLayout, ViewPager2 pagerView,
        AppBarLayout appBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.tabLayout = tabLayout;
        this.pagerView = pagerView;
        this.appBarLayout = appBarLayout;
    }
}
