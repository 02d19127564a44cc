/*
 * Base type for a data binding that holds an EditText and a RecyclerView as public views, with a
 * CalteFenBottomSheetViewState and a PocketsBottomSheetListener as bindable variables; subclasses
 * implement the setters, and the getters here only return the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.PocketsBottomSheetListener;
import jp.miratia.kinarinoapp.viewstate.mypocketsbottomsheet.CalteFenBottomSheetViewState;

public abstract class AbstractCalteFenBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected CalteFenBottomSheetViewState viewState;

  @Bindable
  protected PocketsBottomSheetListener listener;

  protected AbstractCalteFenBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewState(@Nullable CalteFenBottomSheetViewState viewState);

  @Nullable
  public CalteFenBottomSheetViewState getViewState() {
    // Returns null until something assigns viewState.
    return viewState;
  }

  public abstract void setListener(@Nullable PocketsBottomSheetListener listener);

  @Nullable
  public PocketsBottomSheetListener getListener() {
    return listener;
  }
}
