/*
 * Binds a mall item card from a TodaySlideItemViewState: its image, sale and selling states, name,
 * price, price unit, bottom label and ranking text, with a tap on the card reporting the item.
 * setItem marks 0x1, setCallback marks 0x2 and invalidateAll marks 0x4. executeBindings reads the
 * view state's MallItemDTO and redraws content under mask 0x5, and applies the click listener and
 * font weights only on 0x4. The callback bit redraws nothing; the presenter is read when the card
 * is tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.MallItemStyles;
import app.common2.TextViewExtensions;
import app.model.mall.TodaySlideItemViewState;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public class MallItemCardBinding extends TodayCardBaseBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout container;
    private final ImageView image;
    private final AppCompatTextView titleView;
    private final AppCompatTextView subtitleView;
    private final TextView priceView;
    private final TextView priceUnitView;
    private final TextView saleStateView;
    private final TextView bottomLabelView;
    private final TextView cartInfoView;
    private final View.OnClickListener clickListener;

    private long mDirtyFlags = -1;

    public MallItemCardBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots: the root at index 0, the card at index 1 (handed to the base class as
        // cardView) and the remaining views at indices 2 to 9.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private MallItemCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[1]);
        cardView.setTag(null);
        container = (RelativeLayout) bindings[0];
        container.setTag(null);
        image = (ImageView) bindings[2];
        image.setTag(null);
        titleView = (AppCompatTextView) bindings[3];
        titleView.setTag(null);
        subtitleView = (AppCompatTextView) bindings[4];
        subtitleView.setTag(null);
        priceView = (TextView) bindings[5];
        priceView.setTag(null);
        priceUnitView = (TextView) bindings[6];
        priceUnitView.setTag(null);
        saleStateView = (TextView) bindings[7];
        saleStateView.setTag(null);
        bottomLabelView = (TextView) bindings[8];
        bottomLabelView.setTag(null);
        cartInfoView = (TextView) bindings[9];
        cartInfoView.setTag(null);
        setRootTag(view);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks in executeBindings, so a full refresh redraws the
            // content and reapplies the static styling.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports the view state's DTO and its catalyst to onItemClick. It does nothing when the
     * presenter, the view state or its DTO is null.
     */
    @Override
    public final void onClick(int id, View view) {
        TodaySlideItemViewState viewState = this.mViewModel;
        TodayCallbacks presenter = this.mPresenter;
        if (presenter != null) {
            if (viewState != null) {
                MallItemDTO item = viewState.getDto();
                if (item != null) {
                    presenter.onItemClick(item, item.getCatalyst());
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 205 and 51 route to setItem and setCallback; any other id returns false.
        if (205 == variableId) {
            setItem((TodaySlideItemViewState) variable);
        }
        else if (51 == variableId) {
            setCallback((TodayCallbacks) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int guideBetween = 0;
        int rankingBadgeId = 0;
        int sellingStateColor = 0;
        String sellingState = null;
        String ranking = null;
        boolean isExistBottomLabelArea = false;
        boolean isLast = false;
        String bottomLabelText = null;
        int saleStateColor = 0;
        String name = null;
        String priceUnit = null;
        String saleState = null;
        String imageUrl = null;
        int stockStateColor = 0;
        String priceValue = null;
        boolean isVisibleRanking = false;
        // Bits are read and cleared under the lock, so setter calls made during this pass mark new
        // bits and schedule another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodaySlideItemViewState viewState = this.mViewModel;
        boolean sellingStateIsEmpty = false;
        boolean saleStateIsEmpty = false;
        // Item change or full refresh. With a null view state every flag stays false and every
        // string stays null, and the style helpers receive a null DTO.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewState != null) {
                isExistBottomLabelArea = viewState.isExistBottomLabelArea();
                rankingBadgeId = viewState.getRankingBadgeId();
                ranking = viewState.getRanking();
                isLast = viewState.isLast();
                isVisibleRanking = viewState.isVisibleRanking();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isLast) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The card's end margin depends on its position. Example: the last card gets 15 and
            // any other card gets 8, and that value is passed to setEndMarginDensity.
            guideBetween = (isLast) ? 15 : 8;
            MallItemDTO mallItem = (viewState != null) ? viewState.getDto() : null;
            sellingStateColor = MallItemStyles.getSellingStateColor(mallItem);
            saleStateColor = MallItemStyles.getSaleStateColor(mallItem);
            stockStateColor = MallItemStyles.getStockStateColor(mallItem);
            if (mallItem != null) {
                sellingState = mallItem.getSellingState();
                bottomLabelText = mallItem.getBottomLabelText();
                name = mallItem.getName();
                priceUnit = mallItem.getPriceUnit();
                saleState = mallItem.getSaleState();
                priceValue = mallItem.getPriceValue();
                imageUrl = mallItem.getImageUrl();
            }
            // Only an empty string counts as empty. A null state leaves the flag false, so its
            // view stays visible with null text; "" hides the view with gone.
            if (sellingState != null) {
                sellingStateIsEmpty = sellingState.isEmpty();
            } else {
                sellingStateIsEmpty = false;
            }
            if (saleState != null) {
                saleStateIsEmpty = saleState.isEmpty();
            }
        }
        // Computed outside the guard. When the mask misses, both flags are false and these values
        // go unused, because the view updates below are skipped.
        boolean sellingStatePredicateTrue = !(sellingStateIsEmpty);
        boolean saleStatePredicateTrue = !(saleStateIsEmpty);
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensionKt.setEndMarginDensity(cardView, guideBetween);
            ViewExtensionKt.setStartMarginDensity(container, rankingBadgeId);
            ImageBindings.loadImage(image, imageUrl);
            // Views receive values by position rather than by name: titleView shows the sale
            // state, subtitleView the selling state, priceView the name, priceUnitView the price
            // value and saleStateView the price unit.
            ViewExt.setVisibleOrGone(titleView, saleStatePredicateTrue);
            TextViewBindingAdapter.setText(titleView, saleState);
            ViewExtensionKt.setBackgroundDrawableRes(subtitleView, sellingStateColor);
            ViewExt.setVisibleOrGone(subtitleView, sellingStatePredicateTrue);
            TextViewBindingAdapter.setText(subtitleView, sellingState);
            TextViewBindingAdapter.setText(priceView, name);
            TextViewExtensions.setTextColorRes(priceUnitView, saleStateColor);
            TextViewBindingAdapter.setText(priceUnitView, priceValue);
            TextViewExtensions.setTextColorRes(saleStateView, saleStateColor);
            TextViewBindingAdapter.setText(saleStateView, priceUnit);
            // The bottom label is removed with gone when its area is absent. The ranking view
            // below is only made invisible, so it keeps its space.
            ViewExt.setVisibleOrGone(bottomLabelView, isExistBottomLabelArea);
            TextViewExtensions.setTextColorRes(bottomLabelView, stockStateColor);
            TextViewBindingAdapter.setText(bottomLabelView, bottomLabelText);
            ViewExtensionKt.setVisibleOrInvisible(cartInfoView, isVisibleRanking);
            TextViewBindingAdapter.setText(cartInfoView, ranking);
        }
        // Static setup, run only on a full refresh: the card's click listener and the font weight
        // of each text view.
        if ((dirtyFlags & 0x4L) != 0) {
            cardView.setOnClickListener(clickListener);
            TextViewExtensions.setHiraginoWeight(titleView, HiraginoSansWeight.W5);
            TextViewExtensions.setHiraginoWeight(subtitleView, HiraginoSansWeight.W5);
            TextViewExtensions.setHiraginoWeight(priceView, HiraginoSansWeight.W4);
            TextViewExtensions.setHiraginoWeight(priceUnitView, HiraginoSansWeight.W5);
            TextViewExtensions.setHiraginoWeight(saleStateView, HiraginoSansWeight.W4);
            TextViewExtensions.setHiraginoWeight(bottomLabelView, HiraginoSansWeight.W4);
            TextViewExtensions.setHiraginoWeight(cartInfoView, HiraginoSansWeight.W5);
        }
    }

    /**
     * Both setters store the value, mark their bit under the lock, notify with the id setVariable
     * uses, then request a rebind.
     */
    public void setCallback(TodayCallbacks callback) {
        this.mPresenter = callback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setItem(TodaySlideItemViewState item) {
        this.mViewModel = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
}
