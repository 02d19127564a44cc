/*
 * Abstract data-binding base that holds one image view, passed in by the subclass constructor, and
 * declares three bindable variables: a press profile, a press delegate and a text link delegate.
 * Subclasses assign and bind these variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBindingBase extends ViewDataBinding {
    /**
     * Public and final, so callers can reach the image view directly once construction has
     * assigned it.
     */
    @NonNull
    public final ImageView imageView;

    protected ProfileBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
    // variables
    @Bindable
    protected jp.miratia.dto.pressdetail.PressDetailDTO.Profile profile;
    @Bindable
    protected jp.miratia.kinarinoapp.view.press.PressDelegate viewModel;
    @Bindable
    protected app.link.TextLinkDelegate dataSource;
}
