/*
 * Abstract binding for a store card. It exposes the name TextView, the CardView and the inner
 * LinearLayout, and holds the store DTO, its bookmark state and a bookmark listener as bindable
 * fields for a subclass to apply.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class StoreItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected MallStoreDTO mStore;

  @Bindable
  protected BookmarkViewState mBookmarkViewState;

  @Bindable
  protected StoreBookmarkListener mListener;

  protected StoreItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, CardView rootView, LinearLayout container) {
    // The three views arrive already located and are stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.rootView = rootView;
    this.container = container;
  }
}
