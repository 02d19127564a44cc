/*
 * Abstract base binding that holds two string variables, a primary and a secondary text, for a
 * subclass to bind into its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding2 extends ViewDataBinding {

    protected String primaryText;

    protected String secondaryText;

    protected TitleSubtitleBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
