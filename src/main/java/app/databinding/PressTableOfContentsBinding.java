/*
 * Abstract data-binding base for a table-of-contents entry. It exposes one text view and keeps
 * four protected variables: a fraction, a content entry, an expanded flag and a press delegate.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class PressTableOfContentsBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected Float mFraction;

  protected PressDetailDTO.Press.Part.TableOfContents.Content mContent;

  protected Boolean mExpanded;

  protected PressDelegate mPressItem;

  /**
   * A concrete subclass supplies the text view it has mapped and must implement the four setters
   * below.
   */
  protected PressTableOfContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setFraction(@Nullable Float fraction);

  public abstract void setContent(
      @Nullable PressDetailDTO.Press.Part.TableOfContents.Content content);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setPressItem(@Nullable PressDelegate pressItem);
}
