/*
 * Abstract base for a mileage layout binding. It holds final references to eight views, including
 * a nested ContentListBinding used as a header, which a subclass passes in after finding them in
 * the inflated layout. It also keeps protected mileage and viewModel fields for subclasses to bind
 * from; nothing here reads or writes them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.mileage.MileageWrapperDTO;
import jp.miratia.kinarinoapp.view.mypage.MypageListener;

public abstract class AbstractMileageBinding extends ViewDataBinding {
    public final TextView nameView;
    public final ImageView avatarView;
    public final app.databinding.ContentListBinding headerBinding;
    public final TextView pointsView;
    public final TextView dateView;
    public final TextView totalView;
    public final TextView usageView;
    public final TextView balanceView;

    protected MileageWrapperDTO.MileageDTO mileage;
    protected MypageListener viewModel;

    protected AbstractMileageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nameView, ImageView avatarView, app.databinding.ContentListBinding headerBinding,
        TextView pointsView, TextView dateView, TextView totalView, TextView usageView,
        TextView balanceView) {
        // Passes the component, root and observed-field count to ViewDataBinding before the view
        // references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.headerBinding = headerBinding;
        this.pointsView = pointsView;
        this.dateView = dateView;
        this.totalView = totalView;
        this.usageView = usageView;
        this.balanceView = balanceView;
    }
}
