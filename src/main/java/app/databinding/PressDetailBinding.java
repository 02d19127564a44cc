/*
 * Abstract data-binding base for a press detail footer. It holds a presenter and a tag query
 * content in protected fields. Subclasses must implement both setters to store the values and
 * schedule their rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class PressDetailBinding extends ViewDataBinding {
  protected PressDelegate presenter;

  protected PressDetailDTO.FooterContent.Tags.QueryContent queryContent;

  protected PressDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(PressDelegate presenter);

  public abstract void setQueryContent(PressDetailDTO.FooterContent.Tags.QueryContent queryContent);
}
