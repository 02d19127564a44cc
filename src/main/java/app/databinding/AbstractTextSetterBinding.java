/*
 * Abstract binding base with a protected text value that every concrete subclass must store
 * through setText.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextSetterBinding extends ViewDataBinding {

	protected String text;

	protected AbstractTextSetterBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

	public abstract void setText(java.lang.String text);
}
