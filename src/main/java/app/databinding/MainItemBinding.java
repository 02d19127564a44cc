/*
 * View binding for a row, built by bind from an already inflated view. Seven children are looked
 * up in a fixed order, and any missing one aborts with a NullPointerException naming its id. The
 * two included layouts are found as plain Views and then wrapped by their own binding classes, so
 * the instance exposes those bindings rather than the raw include roots. There is no inflate
 * method, so the caller owns inflation and attachment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

/**
 * Holds the views of one compact, checkable SKU row (R.layout.main_item). include2 is the item
 * image part and include the bookmark count; both hold the included layout's binding.
 */
public final class MainItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView selectableImage;

    public final ConstraintItemBinding2 include2;

    public final TextView titleText;

    public final TextView badgeText;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextItemBinding include;

    private MainItemBinding(LinearLayout rootView, ImageView selectableImage,
            ConstraintItemBinding2 include2, TextView titleText, TextView badgeText,
            TextView subtitleText, TextView dateText, TextItemBinding include) {
        this.rootView = rootView;
        this.selectableImage = selectableImage;
        this.include2 = include2;
        this.titleText = titleText;
        this.badgeText = badgeText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.include = include;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainItemBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the shared error code with id still
        // holding the id that failed. For example, a missing date_text reports the resource name
        // of R.id.date_text.
        missingId: {
            id = R.id.selectable_image;
            ImageView selectableImage = ViewBindings.findChildViewById(rootView, id);
            if (selectableImage == null) {
                break missingId;
            }

            id = R.id.include2;
            View include2 = ViewBindings.findChildViewById(rootView, id);
            if (include2 == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, before the later lookups run. If a
            // later view is missing, this binding is discarded when the exception is thrown.
            ConstraintItemBinding2 binding_include2 = ConstraintItemBinding2.bind(include2, null);

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.badge_text;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // This runs only after all six earlier lookups have succeeded. It uses the
            // one-argument bind of TextItemBinding, while include2 passes a second, null argument.
            TextItemBinding binding_include = TextItemBinding.bind(include);

            return new MainItemBinding((LinearLayout) rootView, selectableImage, binding_include2,
                    titleText, badgeText, subtitleText, dateText, binding_include);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
