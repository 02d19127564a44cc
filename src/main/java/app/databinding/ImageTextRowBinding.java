/*
 * View binding for a row with an icon and a title: bind looks up both children by id under the
 * given root and returns them with the root as a LinearLayout, or throws NullPointerException
 * naming the first id not found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import jp.miratia.kinarinoapp.R;

public final class ImageTextRowBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final TextView titleView;

   private ImageTextRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
       @NonNull TextView titleView) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.titleView = titleView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ImageTextRowBinding bind(@NonNull View rootView) {
      int id;
      // id is set before each lookup so that, after a break, it names the missing view; if
      // iconView is absent the title is never searched.
      missingId: {
         id = R.id.iconView;
         ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (iconView == null) {
            break missingId;
         }

         id = R.id.titleView;
         TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         // Requires rootView to be a LinearLayout; any other type throws ClassCastException.
         return new ImageTextRowBinding((LinearLayout) rootView, iconView, titleView);
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
