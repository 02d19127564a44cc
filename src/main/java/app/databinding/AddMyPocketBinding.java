/*
 * Keeps typed references to the views of the add_my_pocket layout, so callers can reach them
 * without looking each one up again. Both inflate overloads end in bind, and a caller that already
 * has an inflated root can call bind directly. bind looks up six child views by id in a fixed
 * order and builds the binding only when all of them are found. The first view that is missing
 * stops the lookup with an exception that names its resource. The root itself is cast to
 * FrameLayout, so the layout's top element has to be one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

public final class AddMyPocketBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final FrameLayout mRootView;

    @NonNull
    public final AddMyPocketContentButton addMyPocketContentButton;

    @NonNull
    public final FrameLayout mContentLayout;

    @NonNull
    public final FloatingActionButton fabBookmarkIcon;

    @NonNull
    public final FrameLayout fullScreenLayout;

    @NonNull
    public final MyPocketTopToast myPocketTopToast;

    @NonNull
    public final Toolbar toolBar;

    private AddMyPocketBinding(@NonNull FrameLayout rootView,
            @NonNull AddMyPocketContentButton pocketButton,
            @NonNull FrameLayout contentLayout,
            @NonNull FloatingActionButton fab,
            @NonNull FrameLayout overlayLayout,
            @NonNull MyPocketTopToast toast,
            @NonNull Toolbar toolbar) {
        this.mRootView = rootView;
        this.addMyPocketContentButton = pocketButton;
        this.mContentLayout = contentLayout;
        this.fabBookmarkIcon = fab;
        this.fullScreenLayout = overlayLayout;
        this.myPocketTopToast = toast;
        this.toolBar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return mRootView;
    }

    @NonNull
    public static AddMyPocketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddMyPocketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterwards, so parent only
        // supplies layout parameters here. When attachToParent is true, parent must be non-null
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.add_my_pocket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddMyPocketBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the view about to be searched for, so a break leaves it
        // holding the first view that was not found. For example, if the toast is absent, id is
        // R.id.add_my_pocket_toast and the message names that view, even though the four views
        // before it were found.
        missingId: {
            id = R.id.add_my_pocket_button;
            AddMyPocketContentButton pocketButton = ViewBindings.findChildViewById(rootView, R.id.add_my_pocket_button);
            if (pocketButton == null) {
                break missingId;
            }

            id = R.id.add_my_pocket_content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.add_my_pocket_content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.add_my_pocket_fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.add_my_pocket_fab);
            if (fab == null) {
                break missingId;
            }

            id = R.id.add_my_pocket_overlay_layout;
            FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, R.id.add_my_pocket_overlay_layout);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.add_my_pocket_toast;
            MyPocketTopToast toast = ViewBindings.findChildViewById(rootView, R.id.add_my_pocket_toast);
            if (toast == null) {
                break missingId;
            }

            id = R.id.toolbar_top;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar_top);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. A root that is not a FrameLayout fails
            // here with a ClassCastException.
            return new AddMyPocketBinding((FrameLayout) rootView, pocketButton, contentLayout, fab,
                    overlayLayout, toast, toolbar);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
