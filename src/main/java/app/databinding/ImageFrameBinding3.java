/*
 * Abstract base for bindings of a layout with a single FrameLayout child exposed as frame; it
 * declares protected fields for a CommonBodyParts.Image and a ViewModel, which subclasses hold as
 * binding variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import jp.miratia.dto.core.CommonBodyParts;
import viewmodel.ViewModel;

public abstract class ImageFrameBinding3 extends androidx.databinding.ViewDataBinding {

    // views
    public final FrameLayout frame;

    protected CommonBodyParts.Image image;
    protected ViewModel itemViewModel;

    protected ImageFrameBinding3(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout frame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }
}
