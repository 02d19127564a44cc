package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.service.av.ProcessAVPlayerModel;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

/**
 * Contains Views used to define the press tweet part layouts.
 */
public abstract class PressTweetBinding extends ViewDataBinding {


    // region Member Variables

    // The image within the item.
    @NotNull
    public final ImageView imageView;
    // The title text within the item.
    @NotNull
    public final TextView titleText;
    // The press tweet instance to display.
    protected PressDetailDTO.Press.Part.Tweet tweet;
    // The AV player model.
    protected ProcessAVPlayerModel processAVPlayerModel;
    // The press delegate.
    protected PressDelegate pressItemListener;

    // endregion

    // region Initializers

    /**
     * Defines the interface between the data bindings type and the data binding's root.
     *
     * @param bindingComponent The bindings component parent defining generated binding derived
     *                         values.
     * @param root             The layout's root view.
     * @param localFieldCount  The number of fields defined in the layout's data binding.
     * @param imageView        The image contained in the layout.
     * @param titleText        The title text view contained in the layout.
     */
    protected PressTweetBinding(
            @Nullable Object bindingComponent,
            @NotNull View root,
            int localFieldCount,
            @NotNull ImageView imageView,
            @NotNull TextView titleText) {
        // bindingComponent may be null; it and localFieldCount go straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        // The two views are stored as given. The tweet, player model and delegate fields are not
        // set here.
        this.imageView = imageView;
        this.titleText = titleText;
    }

    // endregion
}
