/*
 * Keeps typed references to the two inner LinearLayouts of the account_smartphone_provider_list
 * layout. Both inflate overloads end in bind, which looks up the first and second layouts by id.
 * It builds the binding only when both are found, and the root is cast to LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

public final class LinearLayoutsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout mRoot;

    @NonNull
    public final LinearLayout mFirstLayout;

    @NonNull
    public final LinearLayout mSecondLayout;

    private LinearLayoutsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout) {
        this.mRoot = rootView;
        this.mFirstLayout = firstLayout;
        this.mSecondLayout = secondLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static LinearLayoutsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearLayoutsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand when attachToParent is true. In that
        // case parent must be non-null, or addView fails.
        View root = inflater.inflate(R.layout.account_smartphone_provider_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearLayoutsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the view being searched for, so breaking out reports the first missing
        // one. For example, if only second_layout is absent, the message names second_layout.
        missingId: {
            id = R.id.first_layout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, R.id.first_layout);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.second_layout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, R.id.second_layout);
            if (secondLayout == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. A root that is not a LinearLayout fails
            // here with a ClassCastException.
            return new LinearLayoutsBinding((LinearLayout) rootView, firstLayout, secondLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
