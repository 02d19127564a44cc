/*
 * Binds the caption_layout resource to typed fields: inflate builds the view tree and hands its
 * root to bind, which looks up the layout and caption children by id and wraps them with the root
 * in one immutable holder. A lookup that returns null aborts the binding with a
 * NullPointerException naming the absent id, so a caller gets either a complete holder or an
 * exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class CaptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView caption;

  private CaptionLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.layout = layout;
    this.caption = caption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs; the parent
    // still shapes the layout parameters, and attaching is done by hand next.
    View root = inflater.inflate(R.layout.caption_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // even when both children were found.
      return new CaptionLayoutBinding((LinearLayout) rootView, layout, caption);
    }
    // id still holds the last id looked up, so the message names the first absent view; e.g. if
    // layout exists but caption does not, it names caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
