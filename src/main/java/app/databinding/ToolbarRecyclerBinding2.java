/*
 * View binding for a layout with a LinearLayout root holding a toolbar, a frame and a
 * RecyclerView. inflate() delegates to inflateAttached() with no parent. inflateAttached()
 * inflates the layout, optionally adds it to the parent and passes it to bind(). bind() looks up
 * the three required children by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ToolbarRecyclerBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    // views
    @NonNull
    public final FrameLayout frameView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    private ToolbarRecyclerBinding2(@NonNull LinearLayout rootLayout,
            @NonNull FrameLayout frameView,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.frameView = frameView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ToolbarRecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ToolbarRecyclerBinding2 inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflated detached and added by hand, so the binding's root is the new LinearLayout; the
        // parent, if any, still supplies layout params.
        View view = inflater.inflate(R.layout.toolbar_recycler2, root, false);
        // Attaching needs a non-null root, because addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToolbarRecyclerBinding2 bind(@NonNull View v) {
        // views
        int id = R.id.frame_view;
        // id is set before each lookup so the exception names the missing view. For example, if
        // recycler_view_8 is absent, id holds R.id.recycler_view_8 when control falls through.
        FrameLayout frameView = (FrameLayout) ViewBindings.findChildViewById(v, R.id.frame_view);
        if (frameView != null) {
            id = R.id.recycler_view_8;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(v, R.id.recycler_view_8);
            if (recyclerView != null) {
                id = R.id.toolbar_2;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(v, R.id.toolbar_2);
                if (toolbar != null) {
                    // v is cast to LinearLayout, so it must be the root of the layout.
                    return new ToolbarRecyclerBinding2(
                            (LinearLayout) v, frameView, recyclerView, toolbar);
                }
            }
        }
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
