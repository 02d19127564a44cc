/*
 * Abstract data-binding base for a serialization card that keeps the CardView given to its
 * constructor; the title, view model and DTO fields are not assigned here, so only subclasses set
 * them.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.serialization.SerializationDTO;
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationView;

public abstract class SerializationCardBinding extends ViewDataBinding {
    protected SerializationCardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }

    public final CardView cardView;

    protected String serializationTitle;
    protected SerializationView serializationViewModel;
    protected SerializationDTO serializationDto;

}
