package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binding whose layout holds a single FrameLayout.
 */
public abstract class FrameLayoutBinding6 extends ViewDataBinding {

    // region Member Variables

    // The frame layout instance.
    @NotNull
    public final FrameLayout frameLayout;

    // endregion

    // region Initializers

    /**
     * Defines the interface between the data bindings type and the data binding's root.
     *
     * @param bindingComponent The bindings component parent defining generated binding derived
     * values.
     * @param root The layout's root view.
     * @param localFieldCount The number of fields defined in the layout's data binding.
     * @param frameLayout The frame layout contained in the layout.
     */
    protected FrameLayoutBinding6(
            @Nullable Object bindingComponent,
            @NotNull View root,
            int localFieldCount,
            @NotNull FrameLayout frameLayout) {
        // bindingComponent may be null; it and localFieldCount go straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        // Stored as given in a public final field, so it cannot be replaced after construction.
        this.frameLayout = frameLayout;
    }

    // endregion
}
