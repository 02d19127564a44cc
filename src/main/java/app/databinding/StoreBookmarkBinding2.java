/*
 * Abstract data-binding base for a store bookmark row exposing an icon ImageView and a name
 * TextView. It declares four protected variables (content store, mall store, bookmark state and
 * detail view) for subclasses to store and bind; the constructor only records the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.store.ContentStoreDTO;
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class StoreBookmarkBinding2 extends ViewDataBinding {
  public final ImageView icon;

  public final TextView name;

  protected ContentStoreDTO contentStore;

  protected BookmarkViewState bookmarkState;

  protected MallStoreDTO mallStore;

  protected ItemDetailView detailState;

  protected StoreBookmarkBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
  }
}
