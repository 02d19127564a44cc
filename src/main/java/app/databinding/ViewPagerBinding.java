/*
 * Abstract binding base that exposes a ConstraintLayout, a tab title TextView and a ViewPager2,
 * all passed in by a subclass. It also keeps protected fields for an item images view state and a
 * pager adapter typed as ActionHandler, for the subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.item.state.ItemImagesViewState;
import action.ActionHandler;

public abstract class ViewPagerBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final TextView tabTitle;
    public final ViewPager2 pager;
    protected ItemImagesViewState mViewModel;
    protected ActionHandler mPagerAdapter;

    protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout, TextView tabTitle, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.tabTitle = tabTitle;
        this.pager = pager;
    }

}
