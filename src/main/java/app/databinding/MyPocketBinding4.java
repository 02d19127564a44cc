/*
 * View binding for the my_pocket4 layout. inflate builds the view tree and hands it to bind. bind
 * looks up four required children by id and keeps them with the root for typed access. bind throws
 * a NullPointerException naming the first child it cannot find, so a layout that lacks any of the
 * four ids never yields a partially filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

public final class MyPocketBinding4 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddMyPocketContentButton addContentButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MyPocketTopToast topToast;

  @NonNull
  public final Toolbar toolbar;

  private MyPocketBinding4(@NonNull FrameLayout rootView,
      @NonNull AddMyPocketContentButton addContentButton, @NonNull FrameLayout contentFrame,
      @NonNull MyPocketTopToast topToast, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addContentButton = addContentButton;
    this.contentFrame = contentFrame;
    this.topToast = topToast;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPocketBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout parameters from a container are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPocketBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root directly; it is added to the parent afterwards only when
    // asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.my_pocket4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPocketBinding4 bind(@NonNull View rootView) {
    int id;
    // A labelled block. Each failed lookup breaks out while id still holds that lookup's id. For
    // example, a missing fragmentContainer leaves id at R.id.fragmentContainer for the error
    // below. Note that contentFrame is found through fragmentContainer and toolbar through
    // toolbar_2.
    missingId: {
      id = R.id.add_content_button;
      AddMyPocketContentButton addContentButton = (AddMyPocketContentButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addContentButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.top_toast;
      MyPocketTopToast topToast = (MyPocketTopToast) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topToast == null) {
        break missingId;
      }

      id = R.id.toolbar_2;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view itself must be a FrameLayout, or this cast throws.
      return new MyPocketBinding4((FrameLayout) rootView, addContentButton, contentFrame, topToast,
          toolbar);
    }
    // Converts the numeric id into its resource name, so the exception message names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
