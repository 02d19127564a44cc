package app.databinding;

/**
 * Holds the back number and listener variables. SalonBackNumberItemBinding reads backNumber in executeBindings()
 * and both fields in onClick.
 */
public abstract class SalonBackNumberBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.Nullable
    protected jp.miratia.dto.magazine.SalonDTO.SalonObject.Content.SalonBackNumber backNumber;
    @androidx.annotation.Nullable
    protected jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener salonListener;

    protected SalonBackNumberBaseBinding(java.lang.Object _bindingComponent,
                                         android.view.View _root,
                                         int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
