/*
 * Abstract base that exposes a FrameLayout root and three divider and label pairs as public final
 * fields. It also holds a nullable PriceSliderViewState variable that subclasses set through
 * setViewModel. The constructor stores each view it is handed in the matching field and looks none
 * up itself, so the subclass decides which view goes where.
 */
package app.databinding;

import app.model.content.PriceSliderViewState;

public abstract class MultiFieldBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * Protected and nullable, so only subclasses and the package can reach it directly.
     */
    @androidx.annotation.Nullable
    protected PriceSliderViewState viewModel;
    @androidx.annotation.NonNull
    public final android.view.View divider1;
    @androidx.annotation.NonNull
    public final android.widget.TextView label1;
    @androidx.annotation.NonNull
    public final android.view.View divider2;
    @androidx.annotation.NonNull
    public final android.widget.TextView label2;
    @androidx.annotation.NonNull
    public final android.view.View divider3;
    @androidx.annotation.NonNull
    public final android.widget.TextView label3;

    protected MultiFieldBaseBinding(java.lang.Object _bindingComponent,
                                    android.view.View _root,
                                    int _localFieldCount,
                                    android.widget.FrameLayout rootLayout,
                                    android.view.View divider1,
                                    android.widget.TextView label1,
                                    android.view.View divider2,
                                    android.widget.TextView label2,
                                    android.view.View divider3,
                                    android.widget.TextView label3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.divider1 = divider1;
        this.label1 = label1;
        this.divider2 = divider2;
        this.label2 = label2;
        this.divider3 = divider3;
        this.label3 = label3;
    }

    /**
     * Subclasses implement this. The base class never reads viewModel.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable PriceSliderViewState viewModel);
}
