/*
 * Exposes a list screen's RecyclerView and toolbar under a LinearLayout root. inflate creates the
 * layout unattached and passes its root to bind. bind looks up both children by ID and throws with
 * the resource name of the first one it cannot find, so a constructed instance has both fields
 * set.
 */
package app.city.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.component.city.CityItemLayouts;
import jp.miratia.component.city.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CityListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView cityList;

    @NonNull
    public final Toolbar toolbar;

    private CityListBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView cityList,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.cityList = cityList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CityListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attach false, so the returned root is not in any view
        // hierarchy.
        return CityListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static CityListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(CityItemLayouts.cityList, parent, false);
        // Attaching is done by hand after inflation; with attachToParent true, parent must not be
        // null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return CityListBinding.bind(root);
    }

    @NonNull
    public static CityListBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reaches the error below.
        int id;
        missingId:
        {
            // The RecyclerView is checked before the toolbar, so when both are absent the error
            // names ViewIds.recyclerView.
            id = ViewIds.recyclerView;
            RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
            if (cityList == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout or this cast throws ClassCastException.
            return new CityListBinding((LinearLayout) rootView, cityList, toolbar);
        }
        // id holds the last ID tried, which is the one that was not found; getResourceName throws
        // Resources.NotFoundException for an unknown ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
