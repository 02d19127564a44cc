/*
 * Base binding holding two Float ratios and an Integer count for subclasses; the constructor only
 * forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NumericValueBinding extends ViewDataBinding {

    protected Float mRatio;
    protected Float mHeightRatio;
    protected Integer mCount;

    protected NumericValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
