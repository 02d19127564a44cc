/*
 * Binds the my_pocket6 screen layout: a RelativeLayout root holding an add-content button, a top
 * toast, a RecyclerView and a toolbar. inflate builds the view tree from the layout resource and
 * hands it to bind, which looks up each required child and fails with the id of the first one it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

public final class MyPocketBinding6 implements ViewBinding {

    private final RelativeLayout rootLayout;

    public final AddMyPocketContentButton addButton;

    public final MyPocketTopToast toast;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    private MyPocketBinding6(
            RelativeLayout rootLayout,
            AddMyPocketContentButton addButton,
            MyPocketTopToast toast,
            RecyclerView recyclerView,
            Toolbar toolbar
    ) {
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.toast = toast;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * id is updated before each lookup so the exception names the view being sought when the chain
     * breaks; if add_content_button is found but toast_2 is not, the message reports toast_2.
     */
    public static MyPocketBinding6 bind(View rootView) {
        int id = R.id.add_content_button;
        AddMyPocketContentButton addButton = (AddMyPocketContentButton) ViewBindings.findChildViewById(rootView, R.id.add_content_button);
        if (addButton != null) {
            id = R.id.toast_2;
            MyPocketTopToast toast = (MyPocketTopToast) ViewBindings.findChildViewById(rootView, R.id.toast_2);
            if (toast != null) {
                id = R.id.recycler_view_2;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view_2);
                if (recyclerView != null) {
                    id = R.id.toolbar_3;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_3);
                    if (toolbar != null) {
                        return new MyPocketBinding6((RelativeLayout) rootView, addButton,
                                toast, recyclerView, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and is not attached
     * anywhere.
     */
    public static MyPocketBinding6 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyPocketBinding6 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps the returned view as
        // the layout root for bind; parent must be non-null when attachToParent is true or addView
        // fails.
        View root = inflater.inflate(R.layout.my_pocket6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
