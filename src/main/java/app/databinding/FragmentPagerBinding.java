/*
 * Binds the fragment_pager layout: inflates it or wraps an existing root, which must be a
 * FrameLayout, and looks up the required ViewPager child, throwing at once when that child is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

public final class FragmentPagerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager pager;

    private FragmentPagerBinding(@NonNull FrameLayout rootView,
                                 @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the root to the parent itself only when asked;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPagerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup jump past the return to the error path, with id
        // still holding the missing view's id.
        missingId:
        {
            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other view type fails this cast with
            // ClassCastException.
            return new FragmentPagerBinding((FrameLayout) rootView, pager);
        }
        // The message names the missing view by its resource entry name rather than its numeric
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
