/*
 * Holds typed references to the four required child views of the add_pocket layout, whose root
 * must be a FrameLayout. Callers either inflate the layout through one of the inflate overloads,
 * which end in bind, or pass an already inflated root to bind directly. bind looks up each child
 * by id and builds the instance only when all four are found. getRoot returns the root that was
 * passed to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

public final class AddPocketBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final AddMyPocketContentButton addButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MyPocketTopToast toast;

    @NonNull
    public final Toolbar toolbar;

    private AddPocketBinding(@NonNull FrameLayout rootView,
            @NonNull AddMyPocketContentButton addButton, @NonNull FrameLayout frame,
            @NonNull MyPocketTopToast toast, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.frame = frame;
        this.toast = toast;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AddPocketBinding bind(@NonNull View view) {
        int id;
        // Each lookup first records its id in id, so when a lookup returns null the nested ifs
        // fall out of this block with id still naming the missing view; e.g. if add_button and
        // frame are found but toast is not, the exception names toast and toolbar is never looked
        // up.
        missingId:
        {
            id = R.id.add_button;
            AddMyPocketContentButton addButton = (AddMyPocketContentButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.add_button);
            if (addButton != null) {
                id = R.id.frame;
                FrameLayout frame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.frame);
                if (frame != null) {
                    id = R.id.toast;
                    MyPocketTopToast toast = (MyPocketTopToast) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toast);
                    if (toast != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // The cast requires the root itself to be a FrameLayout; any other
                            // root type throws ClassCastException.
                            return new AddPocketBinding((FrameLayout) view, addButton, frame, toast,
                                    toolbar);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AddPocketBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPocketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the layout's own root rather than the parent;
        // when attachToParent is true the root is added afterwards, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.add_pocket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
