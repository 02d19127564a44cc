/*
 * Gives typed access to the views of the carousel layout: inflate builds the view tree and hands
 * it to bind, which looks up seven required children by id and stores them in public final fields.
 * A missing child stops binding with a NullPointerException that names the missing id's resource,
 * so a partly filled binding is never returned. getRoot returns the FrameLayout the tree was bound
 * from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import jp.miratia.kinarinoapp.R;

import me.relex.circleindicator.CircleIndicator3;

public final class CarouselBinding2 implements androidx.viewbinding.ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final AppCompatButton button;

   @NonNull
   public final CircleIndicator3 indicator;

   @NonNull
   public final FrameLayout frame;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final RelativeLayout relativeLayout;

   @NonNull
   public final TextView subtitleView;

   @NonNull
   public final ViewPager2 pager;

   private CarouselBinding2(@NonNull FrameLayout rootView, @NonNull AppCompatButton button,
       @NonNull CircleIndicator3 indicator, @NonNull FrameLayout frame,
       @NonNull TextView titleView, @NonNull RelativeLayout relativeLayout,
       @NonNull TextView subtitleView, @NonNull ViewPager2 pager) {
      this.rootView = rootView;
      this.button = button;
      this.indicator = indicator;
      this.frame = frame;
      this.titleView = titleView;
      this.relativeLayout = relativeLayout;
      this.subtitleView = subtitleView;
      this.pager = pager;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CarouselBinding2 inflate(@NonNull LayoutInflater inflater) {
      // Passing a null parent means no container is used to build the root's layout parameters,
      // and nothing is attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CarouselBinding2 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating against parent with false lets the inflater build layout parameters suited to
      // parent without attaching it; the addView below does the attaching. When attachToParent is
      // true, parent must be non-null or addView throws.
      View root = inflater.inflate(R.layout.carousel, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CarouselBinding2 bind(@NonNull View rootView) {
      int id;
      // Each step stores its id before searching, so after a break id holds the first id that was
      // not found. For example, if the button and indicator are found but the frame is not, id is
      // R.id.frame and the message names that resource.
      missingId: {
         id = R.id.button;
         // findChildViewById searches beneath rootView and returns null when no descendant has the
         // id; the cast assumes the layout declares this view type.
         AppCompatButton button = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (button == null) {
            break missingId;
         }

         id = R.id.indicator;
         CircleIndicator3 indicator = (CircleIndicator3) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (indicator == null) {
            break missingId;
         }

         id = R.id.frame;
         FrameLayout frame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (frame == null) {
            break missingId;
         }

         id = R.id.title_view;
         TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         id = R.id.relativeLayout;
         RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (relativeLayout == null) {
            break missingId;
         }

         id = R.id.subtitle_view;
         TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (subtitleView == null) {
            break missingId;
         }

         id = R.id.pager;
         ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (pager == null) {
            break missingId;
         }

         // Only reached when all seven views are present; the cast requires the bound root to be a
         // FrameLayout, otherwise it throws ClassCastException.
         return new CarouselBinding2((FrameLayout) rootView, button, indicator, frame, titleView,
             relativeLayout, subtitleView, pager);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
