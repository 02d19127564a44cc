package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.horoscope.HoroscopeDetailDTO;

/**
 * Data binding with one TextView and a horoscope variable of type HoroscopeDetailDTO.HoroscopeDTO
 * for subclasses to render.
 */
public abstract class HoroscopeDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected HoroscopeDetailDTO.HoroscopeDTO horoscope;

  protected HoroscopeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
