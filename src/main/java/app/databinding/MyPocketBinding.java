/*
 * View binding for the my_pocket layout. It inflates a root FrameLayout or takes an existing one,
 * looks up the content button, fragment container, floating action button, top toast and toolbar
 * by id, and keeps them as final fields. Every creation path ends in bind, which either returns a
 * binding with all five views present or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

public final class MyPocketBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AddMyPocketContentButton addMyPocketContentButton;

  public final FrameLayout fragmentContainer;

  public final FloatingActionButton fabBookmarkIcon;

  public final MyPocketTopToast myPocketTopToast;

  public final Toolbar toolbar;

  private MyPocketBinding(FrameLayout rootView,
      AddMyPocketContentButton addMyPocketContentButton, FrameLayout fragmentContainer,
      FloatingActionButton fabBookmarkIcon, MyPocketTopToast myPocketTopToast,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.addMyPocketContentButton = addMyPocketContentButton;
    this.fragmentContainer = fragmentContainer;
    this.fabBookmarkIcon = fabBookmarkIcon;
    this.myPocketTopToast = myPocketTopToast;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MyPocketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyPocketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the view handed to bind
    // is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.my_pocket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyPocketBinding bind(View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    // Each lookup stores its id before it searches, so breaking out of this labelled block leaves
    // id set to the view that was not found. Lookups run in field order, so when several views are
    // missing, only the first one in that order is reported.
    missingId: {
      id = R.id.add_content_button;
      AddMyPocketContentButton addMyPocketContentButton = (AddMyPocketContentButton) ViewBindings.findChildViewById(rootView, id);
      if (addMyPocketContentButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fabBookmarkIcon = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabBookmarkIcon == null) {
        break missingId;
      }

      id = R.id.toast;
      MyPocketTopToast myPocketTopToast = (MyPocketTopToast) ViewBindings.findChildViewById(rootView, id);
      if (myPocketTopToast == null) {
        break missingId;
      }

      id = R.id.toolbar_2;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new MyPocketBinding((FrameLayout) rootView, addMyPocketContentButton, fragmentContainer, fabBookmarkIcon, myPocketTopToast,
          toolbar);
    }
    // The numeric id is turned into its resource name to make the message readable; a missing
    // toolbar, for example, reports the name of R.id.toolbar_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
