/*
 * Binds the image_frame layout, a FrameLayout root with one required ImageView child. inflate
 * builds the view and then calls bind, which finds the image by id and throws an exception naming
 * that id when the image is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.miratia.kinarinoapp.R;

public final class ImageFrameBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    private final FrameLayout rootFrame;

    private ImageFrameBinding2(@NonNull FrameLayout rootFrame, @NonNull ImageView imageView) {
        this.rootFrame = rootFrame;
        this.imageView = imageView;
    }

    @NonNull
    public static ImageFrameBinding2 bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.image_view;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.image_view);
            // A missing image_view breaks out of the labeled block to the exception, with id
            // already set to that view.
            if (imageView == null) {
                break missingId;
            }

            return new ImageFrameBinding2((FrameLayout) view, imageView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageFrameBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards so that bind gets the inflated
        // root itself; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.image_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
