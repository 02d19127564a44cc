/*
 * Abstract binding for the fragment_exercise_tutorial layout, with one ImageView and two
 * variables, a label and a ratio, which subclasses apply through the abstract setters. Both
 * inflate overloads inflate that layout through ViewDataBinding and cast the result to this type;
 * the shorter one uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.R;

public abstract class ImageBinding extends ViewDataBinding {

  protected  String label;

  protected  Float ratio;


  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
     this.image = image;
  }


  @NonNull public final ImageView image;

  public abstract void setLabel(@Nullable String label);

  public abstract void setRatio(@Nullable Float ratio);

  @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Delegates with the default binding component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      // The cast succeeds only when the binding class created for that layout extends
      // ImageBinding.
      return (ImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exercise_tutorial, root, attachToRoot, bindingComponent);
  }
}
