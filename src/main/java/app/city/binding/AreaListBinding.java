/*
 * Exposes the views of a list screen as fields: a container, a RecyclerView, a search box and a
 * toolbar under a LinearLayout root. inflate builds the layout and passes its root to bind. bind
 * looks up each child by ID and throws with the name of the first ID it cannot find. The
 * constructor is private and only bind calls it, after all four lookups have succeeded, so every
 * field is non-null.
 */
package app.city.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.component.city.CityItemLayouts;
import jp.miratia.component.city.ViewIds;
import jp.miratia.component.core.util.searchboxview.SearchBoxView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AreaListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout areaContainer;

    @NonNull
    public final RecyclerView areaList;

    @NonNull
    public final SearchBoxView searchBox;

    @NonNull
    public final Toolbar toolbar;

    private AreaListBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull FrameLayout areaContainer,
            @NonNull RecyclerView areaList,
            @NonNull SearchBoxView searchBox,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.areaContainer = areaContainer;
        this.areaList = areaList;
        this.searchBox = searchBox;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AreaListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the root gets no layout params from a parent.
        return AreaListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static AreaListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // This always inflates with attach false and adds the view afterwards, so bind sees the
        // same root either way; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(CityItemLayouts.areaList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return AreaListBinding.bind(root);
    }

    @NonNull
    public static AreaListBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reaches the error below.
        int id;
        missingId:
        {
            // id is set before each lookup, so on failure it still holds the ID that was not
            // found; for example, a layout lacking the search box breaks out with id equal to
            // ViewIds.searchBox.
            id = ViewIds.frameContainer;
            FrameLayout areaContainer = ViewBindings.findChildViewById(rootView, id);
            if (areaContainer == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView areaList = ViewBindings.findChildViewById(rootView, id);
            if (areaList == null) {
                break missingId;
            }

            id = ViewIds.searchBox;
            SearchBoxView searchBox = ViewBindings.findChildViewById(rootView, id);
            if (searchBox == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new AreaListBinding((LinearLayout) rootView, areaContainer, areaList,
                    searchBox, toolbar);
        }
        // getResourceName turns the numeric ID into its resource name for the message, and throws
        // Resources.NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
