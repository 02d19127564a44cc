/*
 * Wraps the toolbar_recycler layout, a RelativeLayout holding a RecyclerView, a Toolbar and a
 * progress bar FrameLayout, as typed fields. Both inflate overloads end in bind, which looks each
 * child up by id and fails with the resource name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.kinarinoapp.R;

public final class ToolbarRecyclerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout progressBarFrame;

    private ToolbarRecyclerBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull FrameLayout progressBarFrame) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.progressBarFrame = progressBarFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ToolbarRecyclerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, so the layout root itself is
        // returned and added by hand; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.toolbar_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarRecyclerBinding bind( View rootView) {
        int id;
        // id always holds the lookup in progress, so a break carries the failing id to the
        // exception message below.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.progressBarFrame;
            FrameLayout progressBarFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBarFrame == null) {
                break missingId;
            }
            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new ToolbarRecyclerBinding((RelativeLayout) rootView, recyclerView, toolbar, progressBarFrame);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
