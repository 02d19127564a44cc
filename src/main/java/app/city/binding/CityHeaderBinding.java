/*
 * Binds a header whose root is a FrameLayout holding a title TextView. inflate creates the layout
 * unattached and passes its root to bind. bind checks the one required child and throws with that
 * child's resource name if it is absent.
 */
package app.city.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.miratia.component.city.CityItemLayouts;
import jp.miratia.component.city.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CityHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView titleText;

    private CityHeaderBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull FrameLayout frameContainer,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CityHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(CityItemLayouts.cityHeader, parent, false);
        // Attaching happens after inflation, so a null parent with attachToParent true fails at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return CityHeaderBinding.bind(root);
    }

    @NonNull
    public static CityHeaderBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reaches the error below.
        int id;
        missingId:
        {
            // The root also serves as frameContainer, so getRoot() and frameContainer return the
            // same view; the cast throws ClassCastException if the root is not a FrameLayout.
            FrameLayout frameContainer = (FrameLayout) rootView;
            // titleText is looked up under ViewIds.labelText, so a failure message names that ID.
            id = ViewIds.labelText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CityHeaderBinding((FrameLayout) rootView, frameContainer, titleText);
        }
        // The NullPointerException carries the resource name of the ID held in id, which here can
        // only be ViewIds.labelText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
