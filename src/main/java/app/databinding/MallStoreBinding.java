/*
 * Abstract data binding base that exposes an image view and a name TextView for a store entry. It
 * keeps the store DTO, its BookmarkViewState and a StoreBookmarkListener as protected fields for
 * subclasses to bind. The constructor stores both views after forwarding the rest to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class MallStoreBinding extends ViewDataBinding {

  protected BookmarkViewState mBookmarkViewState;
  protected StoreBookmarkListener mHandler;
  protected MallStoreDTO mStore;
  public final ImageView imageView;
  public final TextView nameText;

  protected MallStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.nameText = nameText;
  }

}
