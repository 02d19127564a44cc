/*
 * Wraps an inflated mall item row. It gives typed access to the thumbnail, the price, status,
 * stock and other texts, a circular badge text and a nested top layout. bind checks the required
 * children one at a time in a fixed order and builds the binding only if every lookup succeeds.
 * The first absent child ends the search, and its resource name goes into the exception.
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.view.util.CircularTextView;

public final class MallItemBinding8 implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView groupThumbnail;

  public final ConstraintItemBinding2 includedTop;

  public final TextView info;

  public final TextView price;

  public final TextView status;

  public final TextView stock;

  public final TextView subtitle;

  public final TextView caption;

  public final CircularTextView text;

  private MallItemBinding8(LinearLayout rootView, ImageView groupThumbnail,
      ConstraintItemBinding2 includedTop, TextView info, TextView price,
      TextView status, TextView stock, TextView subtitle, TextView caption,
      CircularTextView text) {
    this.rootView = rootView;
    this.groupThumbnail = groupThumbnail;
    this.includedTop = includedTop;
    this.info = info;
    this.price = price;
    this.status = status;
    this.stock = stock;
    this.subtitle = subtitle;
    this.caption = caption;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MallItemBinding8 bind(View rootView) {
    int id;
    // Each step writes the ID into id first, so when a lookup breaks out of this block, id still
    // names the view that failed.
    missingId: {
      id = R.id.group_thumbnail;
      ImageView groupThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupThumbnail == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.included_top;
      View includedTop = ViewBindings.findChildViewById(rootView, id);
      if (includedTop == null) {
        break missingId;
      }
      // The included top view is passed to ConstraintItemBinding2.inflate, and the includedTop
      // field holds that result.
      ConstraintItemBinding2 binding_includedTop = ConstraintItemBinding2.inflate(includedTop);

      id = R.id.stock;
      TextView stock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The caption field is filled from the view with ID m_subtitle, and text below from
      // group_badge, so field names and IDs differ here.
      id = R.id.m_subtitle;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.group_badge;
      CircularTextView text = (CircularTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new MallItemBinding8((LinearLayout) rootView, groupThumbnail, binding_includedTop, info,
          price, status, stock, subtitle, caption, text);
    }
    // If both price and stock were missing, price is checked first, so only its name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
