/*
 * Binds a linear-layout list row to typed fields: icon, title, badge, subtitle, footer and a
 * nested detail binding. The static bind checks each required child in a fixed order. It either
 * returns a complete binding or throws, naming the first missing view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ListItemBinding implements ViewBinding {
  private final LinearLayout mRoot;

  public final ImageView mIcon;

  public final TextView mTitle;

  public final ConstraintItemBinding2 mDetail;

  public final TextView mBadge;

  public final TextView mSubtitle;

  public final TextView mFooter;

  private ListItemBinding(LinearLayout root, ImageView mIcon,
      TextView mTitle, ConstraintItemBinding2 mDetail, TextView mBadge,
      TextView mSubtitle, TextView mFooter) {
    this.mRoot = root;
    this.mIcon = mIcon;
    this.mTitle = mTitle;
    this.mDetail = mDetail;
    this.mBadge = mBadge;
    this.mSubtitle = mSubtitle;
    this.mFooter = mFooter;
  }

  @Override
  public LinearLayout getRoot() {
    return mRoot;
  }

  public static ListItemBinding bind(View rootView) {
    int id;
    // id always holds the id of the view searched for last, so a break out of this block tells the
    // code after it which view was missing.
    missingId: {
      id = R.id.m_icon;
      ImageView mIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIcon == null) {
        break missingId;
      }

      id = R.id.m_title_4;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.m_detail;
      // The detail child is found as a plain View and then passed to ConstraintItemBinding2 to
      // build the nested binding stored in mDetail.
      View mDetail = ViewBindings.findChildViewById(rootView, id);
      if (mDetail == null) {
        break missingId;
      }
      ConstraintItemBinding2 mDetailBinding = ConstraintItemBinding2.inflate(mDetail);

      id = R.id.m_badge_2;
      TextView mBadge = ViewBindings.findChildViewById(rootView, id);
      if (mBadge == null) {
        break missingId;
      }

      id = R.id.m_subtitle;
      TextView mSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mSubtitle == null) {
        break missingId;
      }

      id = R.id.m_footer_3;
      TextView mFooter = ViewBindings.findChildViewById(rootView, id);
      if (mFooter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with a cast error if it is handed another
      // view type.
      return new ListItemBinding((LinearLayout) rootView, mIcon, mTitle, mDetailBinding, mBadge,
          mSubtitle, mFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
