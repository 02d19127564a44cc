/*
 * Abstract data binding base that exposes a TabLayout and a ViewPager2 as public final fields set
 * once by the constructor; it holds no variables of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding3 extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    protected TabPagerBinding3(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
