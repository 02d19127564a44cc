/*
 * Binds a link row: a LinearLayout container that shows the link's title and reports taps. setLink
 * and setListener store their value, mark a dirty bit and request a rebind. executeBindings then
 * writes the title and, on a full refresh, attaches the click listener and text size. A tap goes
 * through ClickHandler back to onClick, which reads the link and listener fields at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;

public class MallItemLinkBinding2 extends LinkBaseBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits set at start, so a bind is pending before the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout container;

  private final TextView titleView;

  private final View.OnClickListener clickListener;

  public MallItemLinkBinding2(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings fills 2 slots: 0 the container, 1 the title view; no views are mapped by ID.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MallItemLinkBinding2(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    setRootTag(root);
    // Callback number 1 is passed back to onClick, which has one click source and does not check
    // the number.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the full-refresh bit that executeBindings tests before attaching the listener
      // and text size; the constructor calls this, so both are applied on the first bind.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch(localFieldId) {
    default:
      return false;
    }
  }

  @Override
  public boolean setVariable(final int variableId, final Object v) {
    boolean variableSet = true;
    // Variable IDs 54 and 51 are the only ones accepted; any other returns false.
    if (54 == variableId) {
      setLink((MallItemDetailDTO.SectionContent.Link) v);
    }
    else if (51 == variableId) {
      setListener((ItemDetailView) v);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MallItemDetailDTO.SectionContent.Link link = this.link;
    String linkTitle = null;

    // A null link leaves linkTitle null, so the title view is set to null text rather than keeping
    // old text.
    if ((dirtyFlags & 0x5L) != 0 && link != null) {
      linkTitle = link.getTitle();
    }
    // Mask 0x5 combines the link bit 0x1 and the full-refresh bit 0x4. Example: after setLink
    // alone, dirtyFlags is 0x1; the title is updated, while 0x1 & 0x4 is 0, so the listener and
    // the size of 14 are not reapplied.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, linkTitle);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.container.setOnClickListener(clickListener);
      TextViewExtensions.setScaledTextSize(this.titleView, 14.0F);
    }
  }

  /**
   * Sets bit 0x2, which executeBindings does not test; the listener takes effect because onClick
   * reads viewModel at tap time.
   */
  public void setListener(final ItemDetailView listener) {
    this.viewModel = listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  public void setLink(final MallItemDetailDTO.SectionContent.Link link) {
    this.link = link;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }
  @Override
  public final void onClick(final int _internalCallbackNumInt, final View callbackArg_0) {
    MallItemDetailDTO.SectionContent.Link link = this.link;
    ItemDetailView listener = this.viewModel;
    // A tap before both the link and the listener are set does nothing.
    if (listener != null && link != null) {
      listener.trackStoreAction(link.getUrl(), link.getCatalyst());
    }
  }
}
