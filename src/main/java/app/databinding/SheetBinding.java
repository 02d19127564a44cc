/*
 * Abstract base binding that holds a nullable banner view state and a banner delegate for
 * subclasses. It declares no setters or views itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.banner.SearchItemsBannerViewState;
import banner.SearchItemsBannerDelegate;

public abstract class SheetBinding extends ViewDataBinding {

    @Nullable
    protected SearchItemsBannerViewState scrollableSpace;

    @Nullable
    protected SearchItemsBannerDelegate listener;

    protected SheetBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
