/*
 * View binding for the my_pocket5 layout. inflate builds the view tree and hands it to bind, which
 * looks up the four required children by ID and wraps them together with the FrameLayout root. It
 * holds no changing state: the public fields are fixed at construction, and getRoot returns the
 * root given to bind.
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

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

public final class MyPocketBinding5 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AddMyPocketContentButton addContentButton;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final MyPocketTopToast toast;

    @NonNull
    public final Toolbar toolbar;

    private MyPocketBinding5(@NonNull FrameLayout rootView,
                             @NonNull AddMyPocketContentButton addContentButton,
                             @NonNull FrameLayout contentLayout,
                             @NonNull MyPocketTopToast toast,
                             @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addContentButton = addContentButton;
        this.contentLayout = contentLayout;
        this.toast = toast;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyPocketBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyPocketBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout params, with attachment forced off. Attaching
        // is done by addView below so that bind always receives the inflated root rather than the
        // parent.
        View root = inflater.inflate(R.layout.my_pocket5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyPocketBinding5 bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the missing view. The
        // first one missing, in the order add_content_button, content_layout, toast, toolbar, is
        // the one reported.
        missingId: {
            id = R.id.add_content_button;
            AddMyPocketContentButton addContentButton = ViewBindings.findChildViewById(rootView, id);
            if (addContentButton == null) {
                break missingId;
            }

            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.toast;
            MyPocketTopToast toast = ViewBindings.findChildViewById(rootView, id);
            if (toast == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView must itself be a FrameLayout, or this cast throws.
            return new MyPocketBinding5((FrameLayout) rootView, addContentButton, contentLayout, toast, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
