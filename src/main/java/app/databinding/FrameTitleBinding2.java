/*
 * Binds a frame layout holding one title text view, either by inflating the layout itself or by
 * wrapping a view that is already inflated. Both inflate paths end in bind, which throws if the
 * title child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class FrameTitleBinding2 implements ViewBinding {
  private final FrameLayout mRoot;

  public final TextView mTitle;

  private FrameTitleBinding2(FrameLayout root, TextView mTitle) {
    this.mRoot = root;
    this.mTitle = mTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return mRoot;
  }

  public static FrameTitleBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FrameTitleBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout's own root, then attaches by
    // hand when asked. parent must be non-null when attachToParent is true; the one-argument
    // overload never attaches.
    View root = inflater.inflate(R.layout.frame_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameTitleBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.m_title;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      return new FrameTitleBinding2((FrameLayout) rootView, mTitle);
    }
    // Reached only when the title lookup fails; the id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
