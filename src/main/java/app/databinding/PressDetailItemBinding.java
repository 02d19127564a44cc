/*
 * Data binding for a row that shows an item's thumbnail, store name, sale and preorder labels,
 * name, price, discount and catch copy, plus a cart button. setItem and setListener set separate
 * dirty bits and request a rebind. executeBindings() copies strings out of the item, derives
 * visibility and the price color from them, and pushes everything to the views. Fixed text sizes
 * and the cart listener are applied only on a full invalidation. Cart taps go through a
 * ClickHandler to onClick, which reads the current presenter and item at tap time and passes the
 * item's URL and name to onUrlClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressDetailItemBinding extends PressDetailBinding3 implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView thumbnailView;
    @NonNull
    private final TextView storeNameView;
    @NonNull
    private final TextView saleStateView;
    @NonNull
    private final TextView preorderView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView discountView;
    @NonNull
    private final TextView catchCopyView;
    @NonNull
    private final AppCompatButton cartButton;

    // variables
    @NonNull
    private final View.OnClickListener clickListener;

    /**
     * Bits are 0x1 for the item, 0x2 for the presenter and 0x4 for a full rebind. All are set
     * until the constructor's invalidateAll() replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public PressDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills 10 slots, read by the private constructor in order: the root at 0,
        // then the nine child views from the thumbnail at 1 to the cart button at 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10,
                sIncludes, sViewsWithIds));
    }

    private PressDetailItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // No observed local fields, so onFieldChange never has work and returns false.
        super(bindingComponent, view, 0);

        // views
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        thumbnailView = (ImageView) bindings[1];
        thumbnailView.setTag(null);
        storeNameView = (TextView) bindings[2];
        storeNameView.setTag(null);
        saleStateView = (TextView) bindings[3];
        saleStateView.setTag(null);
        preorderView = (TextView) bindings[4];
        preorderView.setTag(null);
        nameView = (TextView) bindings[5];
        nameView.setTag(null);
        priceView = (TextView) bindings[6];
        priceView.setTag(null);
        discountView = (TextView) bindings[7];
        discountView.setTag(null);
        catchCopyView = (TextView) bindings[8];
        catchCopyView.setTag(null);
        cartButton = (AppCompatButton) bindings[9];
        cartButton.setTag(null);

        // set root
        setRootTag(view);

        // create click listener
        clickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. executeBindings() applies the fixed text sizes and the cart listener
            // only when it is set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 54 is the item and 51 the presenter; other ids return false.
        if (54 == variableId) {
            setItem((PressDetailDTO.Press.Part.Item) variable);
        } else if (51 == variableId) {
            setListener((PressDelegate) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable PressDetailDTO.Press.Part.Item item) {
        this.item = item;
        synchronized (this) {
            // OR keeps other pending bits until executeBindings() takes them all at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setListener(@Nullable PressDelegate presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // No view reads the presenter, because onClick fetches it at tap time, so bit 0x2
            // falls outside both masks in executeBindings().
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Does nothing until both the presenter and the item are set. The source id is not checked,
     * since the cart button is the only view given this listener.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // presenter
        final PressDelegate mPresenter = this.mPresenter;
        // data
        final PressDetailDTO.Press.Part.Item data = this.item;

        if (mPresenter != null && data != null) {
            mPresenter.onUrlClick(data.getUrl(), data.getName());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so setters called during binding leave
            // their bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // set data
        PressDetailDTO.Press.Part.Item data = item;

        // variables
        String saleStateName = null;
        String catchCopy = null;
        String imageUrl = null;
        String preorderStateName = null;
        String storeName = null;
        String price = null;
        String discountRate = null;
        String name = null;
        boolean saleStateVisible = false;
        boolean preorderVisible = false;
        boolean catchCopyVisible = false;
        int textColor;

        // Mask 0x5 is item bit 0x1 or full-rebind bit 0x4. A null item leaves every string null,
        // which then drives the visibility rules below.
        if ((dirtyFlags & 0x5L) != 0) {
            // from data
            if (data != null) {
                saleStateName = data.getSaleStateName();
                catchCopy = data.getCatchCopy();
                imageUrl = data.getImageUrl();
                preorderStateName = data.getPreorderStateName();
                storeName = data.getStoreName();
                price = data.getPrice();
                discountRate = data.getDiscountRate();
                name = data.getName();
            }

            // calculate setup
            boolean hasNullSaleStateName = saleStateName == null;
            // Emptiness is tested only after the null check, so a null name counts as not empty. A
            // null name gives false, an empty one gives true, and any other text gives false.
            boolean isEmptySaleStateName = !hasNullSaleStateName && saleStateName.isEmpty();

            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= isEmptySaleStateName ? 0x10L : 0x8L;
            }

            boolean hasNullCatchCopy = catchCopy == null;
            boolean hasNullPreorderStateName = preorderStateName == null;

            // The price is dark gray when the sale state name is empty and blue otherwise,
            // including when it is null.
            textColor = ViewDataBinding.getColorFromResource(priceView, isEmptySaleStateName ?
                    R.color.gray_darkest : R.color.blue);

            // a missing value counts as not empty
            saleStateVisible = !isEmptySaleStateName;
            // The preorder label hides only for an empty name; null keeps it visible, matching the
            // sale state rule.
            preorderVisible = hasNullPreorderStateName || !preorderStateName.isEmpty();
            catchCopyVisible = hasNullCatchCopy || !catchCopy.isEmpty();

        } else {
            // When neither bit is set the color is never read, because the view block below is
            // skipped as well.
            textColor = 0;
        }
        // All view updates share the 0x5 mask, so they run on the same passes as the value reads
        // above. For example, after setItem alone dirtyFlags is 0x1, every view is refreshed, and
        // the text sizes are left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            // main setup
            ImageBindings.loadImageWithDpRadius(this.thumbnailView, imageUrl, 2);
            TextViewBindingAdapter.setText(this.storeNameView, storeName);
            ViewExt.setVisibleOrGone(this.saleStateView, saleStateVisible);
            TextViewBindingAdapter.setText(this.saleStateView, saleStateName);
            ViewExt.setVisibleOrGone(this.preorderView, preorderVisible);
            TextViewBindingAdapter.setText(this.preorderView, preorderStateName);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.priceView, price);
            priceView.setTextColor(textColor);
            // Discount visibility follows the sale state rather than the discount text, so the two
            // labels show and hide together.
            ViewExt.setVisibleOrGone(this.discountView, saleStateVisible);
            TextViewBindingAdapter.setText(this.discountView, discountRate);
            ViewExt.setVisibleOrGone(this.catchCopyView, catchCopyVisible);
            TextViewBindingAdapter.setText(this.catchCopyView, catchCopy);
        }
        // Only on a full rebind: the sizes are constants and the listener instance never changes,
        // so an item change does not need to reapply them.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewExtensions.setScaledTextSize(storeNameView, 11.0F);
            TextViewExtensions.setScaledTextSize(saleStateView, 10.0F);
            TextViewExtensions.setScaledTextSize(preorderView, 10.0F);
            TextViewExtensions.setScaledTextSize(nameView, 14.0F);
            TextViewExtensions.setScaledTextSize(priceView, 12.0F);
            TextViewExtensions.setScaledTextSize(discountView, 11.0F);
            TextViewExtensions.setScaledTextSize(catchCopyView, 10.0F);
            this.cartButton.setOnClickListener(this.clickListener);
        }
    }
}
