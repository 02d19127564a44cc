/*
 * Binds three share buttons. Each button gets a fixed SNSShareViewState (Facebook, Twitter, Line)
 * and a click listener that reports that state to an OnStateSelectedListener. The listener is kept
 * in stateListener, inherited from SnsShareBinding, and read at click time, so replacing it needs
 * no rebind. Bit 0x1 marks a handler change and 0x2 a full bind; only the full bind updates views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.sharing.SnsShareViewKt;
import jp.miratia.component.core.snsshareview.SNSShareView;
import jp.miratia.component.core.snsshareview.SNSShareViewState;

public class ShareButtonsBinding extends SnsShareBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts  includedLayouts = null;
  private static final SparseIntArray  viewsWithIds = null;

  private      long             dirtyFlags  = -1L;
  private final LinearLayout rootLayout;
  private final SNSShareView  facebookButton;
  private final SNSShareView  twitterButton;
  private final SNSShareView  lineButton;

  private final View.OnClickListener  twitterClickListener;

  private final View.OnClickListener  lineClickListener;

  private final View.OnClickListener  facebookClickListener;

  public ShareButtonsBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
  }

  private ShareButtonsBinding(final DataBindingComponent _bindingComponent, final View _root,
      final Object[] _bindings) {
    super(_bindingComponent, _root, 0);

    this.rootLayout = (LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);

    this.facebookButton = (SNSShareView) _bindings[1];
    this.facebookButton.setTag(null);

    this.twitterButton = (SNSShareView) _bindings[2];
    this.twitterButton.setTag(null);

    this.lineButton = (SNSShareView) _bindings[3];
    this.lineButton.setTag(null);

    setRootTag(_root);

    // listeners

    this.twitterClickListener = new ClickHandler(this, 2);

    // Click ids are 1 for Facebook, 2 for Twitter and 3 for Line. onClick maps each id back to the
    // same state that executeBindings assigns to that button.
    this.lineClickListener = new ClickHandler(this, 3);

    this.facebookClickListener = new ClickHandler(this, 1);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
          return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x2 is the bit tested by the only block in executeBindings.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int _viewId, View view) {
    // A null handler makes a click do nothing.
    switch (_viewId) {
      case 3: {

        //  Handler
        SNSShareView.OnStateSelectedListener _shareHandler = this.stateListener;

        if (_shareHandler != null) {
          _shareHandler.onStateSelected(SNSShareViewState.Line);
        }
        break;
      }
      case 1: {

        //  Handler
        SNSShareView.OnStateSelectedListener _shareHandler_1 = this.stateListener;

        if (_shareHandler_1 != null) {
          _shareHandler_1.onStateSelected(SNSShareViewState.Facebook);
        }
        break;
      }
      case 2: {

        //  Handler
        SNSShareView.OnStateSelectedListener _shareHandler_2 = this.stateListener;

        if (_shareHandler_2 != null) {
          _shareHandler_2.onStateSelected(SNSShareViewState.Twitter);
        }
        break;
      }
    }
  }

  @Override
    protected boolean onFieldChange(int _localFieldId, Object object, int _fieldId) {
    switch (_localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object _variable) {
    boolean _variableSet = true;
    switch (variableId) {
      // Only id 51 is accepted; any other id returns false.
      case 51 : {
        setShareHandler((SNSShareView.OnStateSelectedListener) _variable);
        break;
      }
      default: {
        _variableSet = false;
        break;
      }
    }
    return _variableSet;
  }

  @Override
  protected void executeBindings() {
    long _dirtyFlags;
    synchronized(this) {
      _dirtyFlags = dirtyFlags;
      dirtyFlags = 0;
    }

    // BINDINGS

    if ((_dirtyFlags & 0x2L) != 0) {
        // States and listeners are applied on each full bind. The states are constants, so no
        // variable change calls for reapplying them.
        SnsShareViewKt.bindState(this.facebookButton, SNSShareViewState.Facebook);
        this.facebookButton.setOnClickListener(this.facebookClickListener);
        SnsShareViewKt.bindState(this.twitterButton, SNSShareViewState.Twitter);
        this.twitterButton.setOnClickListener(this.twitterClickListener);
        SnsShareViewKt.bindState(this.lineButton, SNSShareViewState.Line);
        this.lineButton.setOnClickListener(this.lineClickListener);
    }
  }

  /**
   * @param shareHandler The shareHandler
   */
  public void setShareHandler(@Nullable final SNSShareView.OnStateSelectedListener shareHandler) {
    // Sets 0x1, which executeBindings never tests, so the rebind it requests changes no view. The
    // new handler is used from the next click on.
    this.stateListener = shareHandler;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
}
