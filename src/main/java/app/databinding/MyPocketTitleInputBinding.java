/*
 * View binding for the my_pocket_title_input layout. inflate creates the view tree, and bind
 * resolves three required children of a LinearLayout root in a fixed order. The third child is an
 * included layout, wrapped in its own SearchInputBinding, so callers reach its views through that
 * object. A missing child stops binding with a NullPointerException carrying that child's resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

/**
 * View binding for the pocket title input screen: a back button, the next button and the name
 * field.
 */
public final class MyPocketTitleInputBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backClickConverter;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final SearchInputBinding myPocketNameInputView;

    private MyPocketTitleInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView backClickConverter,
            @NonNull TextView titleView, @NonNull SearchInputBinding myPocketNameInputView) {
        this.rootView = rootView;
        this.backClickConverter = backClickConverter;
        this.titleView = titleView;
        this.myPocketNameInputView = myPocketNameInputView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyPocketTitleInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyPocketTitleInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and calls addView here instead, so parent supplies
        // layout params either way. Passing attachToParent true with a null parent throws from
        // addView.
        View root = inflater.inflate(R.layout.my_pocket_title_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyPocketTitleInputBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the shared error path after the block names the
        // view that was missing.
        missingId: {
            id = R.id.back_click_converter;
            ImageView backClickConverter = ViewBindings.findChildViewById(rootView, id);
            if (backClickConverter == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.my_pocket_name_input_view;
            View myPocketNameInputView = ViewBindings.findChildViewById(rootView, id);
            if (myPocketNameInputView == null) {
                break missingId;
            }
            // SearchInputBinding.bind runs only once all three lookups have succeeded, and its
            // result takes the place of the raw view in the returned instance.
            SearchInputBinding bindingMyPocketNameInputView = SearchInputBinding.bind(myPocketNameInputView);
            return new MyPocketTitleInputBinding((LinearLayout) rootView, backClickConverter, titleView,
                    bindingMyPocketNameInputView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
