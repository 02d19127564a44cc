/*
 * Holds typed references to the views of the my_pocket_fragment layout, whose root is a
 * FrameLayout. inflate creates the layout and passes its root to bind. bind finds each required
 * child by ID and builds the holder only when all seven lookups succeed. The root is exposed
 * twice, through getRoot and as contentFrame.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

public final class MyPocketFragmentBinding implements ViewBinding {
    @NonNull
    public final AddMyPocketContentButton addContentButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FloatingActionButton floatingActionButton;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final FrameLayout toastContainer;

    @NonNull
    public final MyPocketTopToast myPocketTopToast;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    private final FrameLayout rootView;

    private MyPocketFragmentBinding(@NonNull FrameLayout rootView,
                                    @NonNull AddMyPocketContentButton addContentButton,
                                    @NonNull FrameLayout contentFrame,
                                    @NonNull FloatingActionButton floatingActionButton,
                                    @NonNull AppCompatButton actionButton,
                                    @NonNull FrameLayout toastContainer,
                                    @NonNull MyPocketTopToast myPocketTopToast,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addContentButton = addContentButton;
        this.contentFrame = contentFrame;
        this.floatingActionButton = floatingActionButton;
        this.actionButton = actionButton;
        this.toastContainer = toastContainer;
        this.myPocketTopToast = myPocketTopToast;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyPocketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to the parent itself when attachToParent is
     * true; in that case parent must be non-null or addView throws NullPointerException. Either
     * way the result goes through bind, so a layout lacking any required ID fails here.
     */
    @NonNull
    public static MyPocketFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_pocket_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in a fixed order inside a labelled block, and the first one not found
     * breaks out with id still holding its resource ID, so the exception names exactly that view.
     * For example, if the toast container is absent, id is R.id.toast_container at the break, and
     * the top toast, recycler view and toolbar are never looked up.
     */
    @NonNull
    public static MyPocketFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.add_content_button;
            AddMyPocketContentButton addContentButton = (AddMyPocketContentButton) ViewBindings.findChildViewById(rootView, id);
            if (addContentButton == null) {
                break missingId;
            }

            // The root itself serves as the content frame, so no lookup is needed; a root that is
            // not a FrameLayout fails this cast with ClassCastException.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.fab;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = R.id.action_button;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.toast_container;
            FrameLayout toastContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toastContainer == null) {
                break missingId;
            }

            id = R.id.top_toast;
            MyPocketTopToast myPocketTopToast = (MyPocketTopToast) ViewBindings.findChildViewById(rootView, id);
            if (myPocketTopToast == null) {
                break missingId;
            }

            id = R.id.recycler_view_8;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar_2;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root goes in twice, once as the view returned by getRoot and once as
            // contentFrame.
            return new MyPocketFragmentBinding(contentFrame, addContentButton, contentFrame,
                                               floatingActionButton, actionButton, toastContainer,
                                               myPocketTopToast, recyclerView, toolbar);
        }
        // Reached only through a break, since every successful path returns above; getResourceName
        // turns the numeric ID into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
