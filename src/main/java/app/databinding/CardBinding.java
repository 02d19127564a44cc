/*
 * Binds a card layout to typed fields by looking up each required child view once, so callers
 * reach the header, icon, title, badge, content, subtitle and footer without searching again. The
 * static bind method is the only way to build an instance. It either returns a binding with every
 * field set or throws when a child view is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class CardBinding implements ViewBinding {
  private final CardView mRoot;

  public final SimpleIconTextBinding mHeader;

  public final ImageView mIcon;

  public final TextView mTitle;

  public final ImageView mBadge;

  public final LinearLayout mContent;

  public final TextView mSubtitle;

  public final TextView mFooter;

  private CardBinding(CardView root, SimpleIconTextBinding mHeader,
      ImageView mIcon, TextView mTitle, ImageView mBadge,
      LinearLayout mContent, TextView mSubtitle, TextView mFooter) {
    this.mRoot = root;
    this.mHeader = mHeader;
    this.mIcon = mIcon;
    this.mTitle = mTitle;
    this.mBadge = mBadge;
    this.mContent = mContent;
    this.mSubtitle = mSubtitle;
    this.mFooter = mFooter;
  }

  @Override
  public CardView getRoot() {
    return mRoot;
  }

  /**
   * Looks up the children in a fixed order and keeps the id being searched in id, so a failed
   * lookup can report exactly which view is absent. rootView must be a CardView, or the final cast
   * throws.
   */
  public static CardBinding bind(View rootView) {
    int id;
    // Each break leaves this labeled block with id still holding the missing view's id; only a
    // full pass reaches the return inside it.
    missingId: {
      id = R.id.view_7f0a0109;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's found view is wrapped in its own SimpleIconTextBinding rather than stored as
      // a plain view.
      SimpleIconTextBinding mHeader = SimpleIconTextBinding.bind(header);

      id = R.id.icon_view;
      ImageView mIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIcon == null) {
        break missingId;
      }

      id = R.id.m_title_3;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.m_badge;
      ImageView mBadge = ViewBindings.findChildViewById(rootView, id);
      if (mBadge == null) {
        break missingId;
      }

      id = R.id.m_content;
      LinearLayout mContent = ViewBindings.findChildViewById(rootView, id);
      if (mContent == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView mSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mSubtitle == null) {
        break missingId;
      }

      id = R.id.m_footer_2;
      TextView mFooter = ViewBindings.findChildViewById(rootView, id);
      if (mFooter == null) {
        break missingId;
      }

      return new CardBinding((CardView) rootView, mHeader, mIcon, mTitle, mBadge, mContent,
          mSubtitle, mFooter);
    }
    // Reached only after a break; the resource name turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
