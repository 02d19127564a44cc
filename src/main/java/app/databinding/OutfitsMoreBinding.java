/*
 * Abstract base for bindings whose layout exposes a label TextView and a FrameLayout named frame,
 * both passed in by subclasses. It declares four protected variables for subclasses: a title
 * string, the OutfitsMoreButton data, a NavigationEvent, and a TodayCallbacks instance stored as
 * viewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.navigation2.NavigationEvent;
import jp.miratia.dto.core.OutfitsMoreButton;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class OutfitsMoreBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final TextView label;

    public final FrameLayout frame;

    protected String title;
    protected OutfitsMoreButton moreButton;
    protected NavigationEvent navigationEvent;
    protected TodayCallbacks viewModel;

    protected OutfitsMoreBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView label,
            FrameLayout frame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.frame = frame;
    }

}
