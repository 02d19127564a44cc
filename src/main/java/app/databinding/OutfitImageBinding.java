/*
 * Abstract data-binding base that exposes its ImageView publicly and keeps bindable slots for an
 * outfit DTO and a selection listener; a concrete subclass sets these and writes them into the
 * view, while this constructor only stores the image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.outfit.OutfitDTO;
import jp.miratia.kinarinoapp.view.outfit.OutfitSelectListener;

public abstract class OutfitImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @Bindable
  protected OutfitSelectListener mActions;

  @Bindable
  protected OutfitDTO mOutfit;

  protected OutfitImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
