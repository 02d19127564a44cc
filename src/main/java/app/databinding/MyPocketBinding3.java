/*
 * Wraps the my_pocket3 layout for typed access to its views. inflate always inflates without
 * attaching, so a given parent only supplies layout params; it then adds the view itself when
 * asked and hands the root to bind. bind looks up each required view by id in a fixed order. The
 * first view not found ends the labeled block with id still holding its id, and that id's resource
 * name goes into a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.R;

import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

/**
 * View binding for my_pocket3, the salon screen. It looks up five required child views once and holds them, with a
 * FrameLayout as the root.
 */
public final class MyPocketBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AddMyPocketContentButton addMyPocketContentButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MyPocketTopToast myPocketTopToast;

  @NonNull
  public final Toolbar toolbar;

  private MyPocketBinding3(@NonNull FrameLayout root,
      @NonNull AddMyPocketContentButton addMyPocketContentButton, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull MyPocketTopToast myPocketTopToast,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.addMyPocketContentButton = addMyPocketContentButton;
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.myPocketTopToast = myPocketTopToast;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyPocketBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPocketBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_pocket3, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPocketBinding3 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names the missing view; the order
    // here decides which one is reported when several are absent.
    missingId: {
      id = R.id.addContentButton;
      AddMyPocketContentButton addMyPocketContentButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addMyPocketContentButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_toast;
      MyPocketTopToast myPocketTopToast = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (myPocketTopToast == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new MyPocketBinding3((FrameLayout) rootView, addMyPocketContentButton, appBarLayout,
          fragmentContainer, myPocketTopToast, toolbar);
    }
    // getResourceName gives the id in its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
