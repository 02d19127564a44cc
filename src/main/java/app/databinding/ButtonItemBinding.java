/*
 * Abstract data-binding base for a button item that holds an icon ImageView and a label TextView
 * passed in by a subclass, plus a MypageListener and a UrlButton variable that subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.UrlButton;
import jp.miratia.kinarinoapp.view.mypage.MypageListener;

public abstract class ButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView label;

  protected MypageListener mViewModel;

  protected UrlButton mUrlButton;

  protected ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }
}
