/*
 * Exposes the views of a city setting screen: header, content and footer layouts, a container, a
 * RecyclerView, an empty-state text, a title text and a toolbar, all under a LinearLayout root.
 * inflate builds the layout unattached and passes its root to bind. bind looks up the eight
 * children in a fixed order and throws with the resource name of the first ID it cannot find. The
 * private constructor is reached only after every lookup has succeeded, so every public field is
 * non-null.
 */
package app.city.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.component.city.CityItemLayouts;
import jp.miratia.component.city.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CitySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView cityList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    private CitySettingBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull FrameLayout frameContainer,
            @NonNull LinearLayout headerLayout,
            @NonNull RecyclerView cityList,
            @NonNull TextView emptyText,
            @NonNull TextView titleText,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.frameContainer = frameContainer;
        this.headerLayout = headerLayout;
        this.cityList = cityList;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so the caller must add getRoot() to a
        // hierarchy itself.
        return CitySettingBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static CitySettingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so bind receives the inflated root
        // itself either way; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(CityItemLayouts.citySetting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CitySettingBinding.bind(root);
    }

    @NonNull
    public static CitySettingBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reaches the error below.
        int id;
        missingId:
        {
            // The lookup order (title, content, header, container, footer, list, empty text,
            // toolbar) decides which ID the error names when several are absent; here a missing
            // title is reported first.
            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // frameContainer is a separate child looked up by ID, unlike in CityHeaderBinding,
            // where the root itself serves that role.
            id = ViewIds.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The RecyclerView is stored as cityList; the field names do not match the ID names,
            // so change both sides together.
            id = ViewIds.recyclerView;
            RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
            if (cityList == null) {
                break missingId;
            }

            id = ViewIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, not the lookup order;
            // reordering either without the other would put views in the wrong fields, and most of
            // them share a type, so the compiler would not catch it.
            return new CitySettingBinding((LinearLayout) rootView, contentLayout, footerLayout,
                    frameContainer, headerLayout, cityList, emptyText, titleText, toolbar);
        }
        // The message names the resource behind the last ID tried; getResourceName throws
        // Resources.NotFoundException if that ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
