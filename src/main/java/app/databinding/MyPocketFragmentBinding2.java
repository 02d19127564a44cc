/*
 * Builds a view binding for the My Pocket fragment layout. inflate creates the layout and hands
 * its root to bind. bind looks up the add button, toast, tab layout, toolbar and view pager by id
 * and wraps them, with the root, in an immutable holder. If any view is not found, bind throws a
 * NullPointerException naming the first missing id, so callers get either a fully filled binding
 * or none at all.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

/**
 * View binding for the My Pocket fragment layout.
 */
public final class MyPocketFragmentBinding2 implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and exposed only through getRoot, typed as the layout's FrameLayout root.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The add-content button.
     */
    @NonNull
    public final AddMyPocketContentButton addButton;
    /**
     * The top toast.
     */
    @NonNull
    public final MyPocketTopToast toast;
    /**
     * The tab layout.
     */
    @NonNull
    public final TabLayout tabLayout;
    /**
     * The toolbar.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * The view pager.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private MyPocketFragmentBinding2(@NonNull FrameLayout rootView,
                                    @NonNull AddMyPocketContentButton addButton,
                                    @NonNull MyPocketTopToast toast, @NonNull TabLayout tabLayout,
                                    @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.toast = toast;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyPocketFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyPocketFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and then adds the view manually; a given parent still
        // supplies layout params, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_pocket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyPocketFragmentBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below instead of
        // returning.
        missingId: {
            id = R.id.addButton;
            AddMyPocketContentButton addButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.toast;
            MyPocketTopToast toast = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toast == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new MyPocketFragmentBinding2((FrameLayout) rootView, addButton, toast, tabLayout,
                    toolbar, viewPager);
        }
        // Converts the numeric id into its resource name so the exception message identifies which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
