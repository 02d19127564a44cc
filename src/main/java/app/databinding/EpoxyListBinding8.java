/*
 * Abstract data-binding base exposing three views of a list screen: an empty-state TextView, an
 * EpoxyRecyclerView and a close button typed as a plain View. The constructor forwards the
 * component, root and local field count to ViewDataBinding and keeps the three references; it
 * declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class EpoxyListBinding8 extends ViewDataBinding {

  public final TextView emptyText;

  public final EpoxyRecyclerView recyclerView;

  public final View closeButton;

  protected EpoxyListBinding8(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView emptyText,
      final EpoxyRecyclerView recyclerView, final View closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
  }

}
