/*
 * Abstract binding base that forwards its constructor arguments and holds a normal reading list
 * element, a today callbacks object and a bookmark view state for subclasses to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class ReadingListBindingBase extends ViewDataBinding {
  protected ReadingListBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected ReadingListElementViewState.Normal item;

  protected TodayCallbacks todayItem;

  protected BookmarkViewState bookmarkViewState;
}
