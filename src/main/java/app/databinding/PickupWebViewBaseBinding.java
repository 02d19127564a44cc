/*
 * Abstract base that holds two nullable variables for subclasses, a pickup content web view item
 * and a PickupItemsListener. It has no views or setters of its own, and the constructor only
 * forwards its arguments.
 */
package app.databinding;

public abstract class PickupWebViewBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.Nullable
    protected jp.miratia.dto.mall.MallTopDTO.SortableContent.PickupWebView.PickupContentWebView pickupContent;
    @androidx.annotation.Nullable
    protected jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener pickupViewModel;

    protected PickupWebViewBaseBinding(java.lang.Object _bindingComponent,
                                       android.view.View _root,
                                       int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
