/*
 * Abstract base for a layout binding that exposes its single photo view as a final public field,
 * which a subclass supplies once through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.util.MiratiaPhotoView;

public abstract class PhotoViewBinding extends ViewDataBinding {

    protected PhotoViewBinding(Object bindingComponent, View root, int localFieldCount, MiratiaPhotoView photoView) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
    }

    public final MiratiaPhotoView photoView;

}
