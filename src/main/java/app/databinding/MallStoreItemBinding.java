/*
 * Binds a mall store row: it loads the store's logo URL into an image and sends a click anywhere
 * on the row to the bookmark listener, along with the current store and bookmark state. Each
 * setter records its variable, sets a dirty bit and requests a rebind, and executeBindings does
 * only the work the bits select. The bits are 0x1 for the store, 0x2 for the handler, 0x4 for the
 * bookmark state and 0x8 for a full bind. store, storeCallback and bookmarkState are inherited
 * from StoreBookmarkBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class MallStoreItemBinding extends StoreBookmarkBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts  includedLayouts = null;
  private static final SparseIntArray  viewsWithIds = null;

  private      long             dirtyFlags  = -1L;
  private final LinearLayout rootLayout;
  private final ImageView  logoImage;

  private final View.OnClickListener  clickListener;

  public MallStoreItemBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includedLayouts, viewsWithIds));
  }

  private MallStoreItemBinding(final DataBindingComponent _bindingComponent, final View _root,
      final Object[] _bindings) {
    super(_bindingComponent, _root, 0);

    this.rootLayout = (LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);

    this.logoImage = (ImageView) _bindings[1];
    this.logoImage.setTag(null);

    setRootTag(_root);

    // listeners

    this.clickListener = new ClickHandler(this, 1);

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
        // 0x8 falls within both the 0x8 and 0x9 masks, so a full bind attaches the click listener
        // and also loads the logo.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int _viewId, View view) {
    //  Item
    MallStoreDTO _item = this.store;

    // CALLBACKS
    StoreBookmarkListener _handler = this.storeCallback;

    // The row has only one click listener, so the view id is not checked. Store and bookmark state
    // may be null here; only a null handler suppresses the call.
    BookmarkViewState _bookmarkState = this.bookmarkState;
    if (_handler != null) {
      _handler.removeBookmark(_item, _bookmarkState);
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
      // Ids 54, 51 and 17 map to store, handler and bookmark state. Any other id returns false.
      case 54 : {
          setStore((MallStoreDTO) _variable);
        break;
      }
      case 51 : {
        setStoreHandler((StoreBookmarkListener) _variable);
        break;
      }
      case 17 : {
        setBookmarkState((BookmarkViewState) _variable);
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

    // STATE
    MallStoreDTO _value = this.store;

    String logoImageLogoImageUrl = null;

    // BINDINGS

    if (
     (_dirtyFlags & 0x9L) != 0) {

                    // read MallStoreDTO.logoImageUrl
        logoImageLogoImageUrl = _value == null ? null : _value.getLogoImageUrl();
    }
    // Listener attachment happens only on a full bind.
    if ((_dirtyFlags & 0x8L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    // Only a store change (0x1) or a full bind reloads the logo. Setting the handler (0x2) or the
    // bookmark state (0x4) updates no view, because both are read at click time. A null store
    // passes a null URL to the loader.
    if ((_dirtyFlags & 0x9L) != 0) {
        ImageBindings.loadImage(this.logoImage, logoImageLogoImageUrl);
    }
  }

  /**
   * @param bookmarkState The bookmarkState
   */
  public void setBookmarkState(@Nullable final BookmarkViewState bookmarkState) {
    this.bookmarkState = bookmarkState;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  /**
   * @param storeCallback The storeCallback
   */
  public void setStoreHandler(@Nullable final StoreBookmarkListener storeCallback) {
    this.storeCallback = storeCallback;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  /**
   * @param store The store
   */
  public void setStore(@Nullable final MallStoreDTO store) {
    this.store = store;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }
}
