/*
 * Binds a press detail block to twenty-one views: an underlined title, a category, an icon image
 * and sections for address, business hours, holiday and prices, each shown or hidden by a presence
 * flag on the view state. setPressState and setPressHandler store their values in inherited
 * fields, set bits 1 and 2 of mDirtyFlags and request a rebind, while invalidateAll sets bit 4.
 * executeBindings copies and clears the bits. On bit 1 or 4 it reads the flags from the view state
 * and the strings from its DTO and pushes them to the views. On bit 4 it applies fixed bold styles
 * and scaled sizes. A tap on the root runs onClick, which sends the DTO's URL and tracking data to
 * the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.viewstate.press.PressBodyTabelogViewState;

public class PressDetailBinding6 extends BasePressBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    /**
     * Each view field is named by its slot in the mapped bindings array; executeBindings shows
     * which slot gets which value.
     */
    private final TextView mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final LinearLayout mboundView12;
    private final TextView mboundView13;
    private final LinearLayout mboundView14;
    private final TextView mboundView15;
    private final TextView mboundView16;
    private final LinearLayout mboundView17;
    private final TextView mboundView18;
    private final TextView mboundView19;
    private final TextView mboundView2;
    private final ImageView mboundView20;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final LinearLayout mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final LinearLayout mboundView9;
    /**
     * A single ClickHandler with callback id 1, attached to the root. Whether the root is
     * clickable follows the URL-present flag.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 1 press state, 2 press handler, 4 full refresh. They are touched only inside
     * synchronized(this).
     */
    private long mDirtyFlags;

    public PressDetailBinding6(DataBindingComponent bindingComponent, View root) {
        // The count 21 is the highest slot index, 20, plus one; slot 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PressDetailBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is watched, so onFieldChange
        // returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        this.mCallback1 = new ClickHandler(this, 1);
        // Overwrites the -1 start value with 4, so the first pass runs both the content branch and
        // the styling branch.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, because the content mask 5 includes it as well.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 205 carries the view state and id 51 the handler; any other id returns false without
        // changing state.
        if (205 == variableId) {
            setPressState((PressBodyTabelogViewState) variable);
        } else if (51 != variableId) {
            return false;
        } else {
            setPressHandler((PressDelegate) variable);
        }
        return true;
    }

    public void setPressHandler(PressDelegate PressHandler) {
        // Bit 2 is in no mask of executeBindings. The handler is read only by onClick at click
        // time, so setting it changes no view and needs no rebind to take effect.
        this.pressListener = PressHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setPressState(PressBodyTabelogViewState PressState) {
        // Bit 1 selects the content branch through mask 5, so a new state redraws every content
        // view at once.
        this.viewState = PressState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing under the lock keeps a setter call made during this pass for
            // the next pass.
            this.mDirtyFlags = 0;
        }
        PressBodyTabelogViewState pressState = this.viewState;
        // These defaults apply when the state or its DTO is null: every presence flag is false and
        // every string is null, so each section is hidden and each bound text is cleared.
        String pressStateTabelogBusinessHours = null;
        String pressStateTabelogTitle = null;
        String pressStateTabelogDinnerPrice = null;
        String pressStateTabelogIconImageUrl = null;
        String pressStateTabelogAddress = null;
        String pressStateTabelogCategory = null;
        String pressStateTabelogLunchPrice = null;
        String pressStateTabelogHoliday = null;
        PressDetailDTO.Press.Part.Tabelog pressStateTabelog = null;
        boolean pressStateIsUrlPresent = false;
        boolean pressStateIsAddressPresent = false;
        boolean pressStateIsLunchPricePresent = false;
        boolean pressStateIsBothPricesPresent = false;
        boolean pressStateIsCategoryPresent = false;
        boolean pressStateIsHolidayPresent = false;
        boolean pressStateIsTitlePresent = false;
        boolean pressStateIsDinnerPricePresent = false;
        boolean pressStateIsBusinessHoursPresent = false;
        boolean pressStateIsAnyPricePresent = false;
        // Mask 5 is bit 1 (state) or bit 4 (full refresh); a change of handler alone skips this
        // whole block.
        if ((dirtyFlags & 5) != 0) {
            if (pressState != null) {
                pressStateIsAddressPresent = pressState.getAddressPresent();
                pressStateIsLunchPricePresent = pressState.getLunchPricePresent();
                pressStateIsBothPricesPresent = pressState.getBothPricesPresent();
                pressStateIsCategoryPresent = pressState.getCategoryPresent();
                pressStateIsHolidayPresent = pressState.getHolidayPresent();
                pressStateIsTitlePresent = pressState.getTitlePresent();
                pressStateIsDinnerPricePresent = pressState.getDinnerPricePresent();
                pressStateIsBusinessHoursPresent = pressState.getBusinessHoursPresent();
                pressStateIsAnyPricePresent = pressState.getAnyPricePresent();
                // The flags come from the state object, while the texts come from its DTO. A state
                // whose DTO is null still controls visibility but leaves every text null.
                pressStateTabelog = pressState.getDto();
                pressStateIsUrlPresent = pressState.getUrlPresent();
            }
            if (pressStateTabelog != null) {
                pressStateTabelogBusinessHours = pressStateTabelog.getBusinessHours();
                pressStateTabelogTitle = pressStateTabelog.getTitle();
                pressStateTabelogDinnerPrice = pressStateTabelog.getDinnerPrice();
                pressStateTabelogIconImageUrl = pressStateTabelog.getIconImageUrl();
                pressStateTabelogAddress = pressStateTabelog.getAddress();
                pressStateTabelogCategory = pressStateTabelog.getCategory();
                pressStateTabelogLunchPrice = pressStateTabelog.getLunchPrice();
                pressStateTabelogHoliday = pressStateTabelog.getHoliday();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            // The root always gets the callback but is made clickable only when the state reports
            // a URL. With no state the flag is false, so the root is not clickable.
            ViewBindingAdapter.setOnClick(this.mboundView0, this.mCallback1, pressStateIsUrlPresent);
            // The title gets its visibility from its own flag and its text with an underline.
            ViewExt.setVisibleOrGone(this.mboundView1, pressStateIsTitlePresent);
            TextViewExtensions.setUnderlinedText(this.mboundView1, pressStateTabelogTitle);
            TextViewBindingAdapter.setText(this.mboundView11, pressStateTabelogHoliday);
            // Price views: slot 12 follows the any-price flag, slots 14 and 17 the dinner and
            // lunch flags, and slot 16 the both-prices flag. Only slots 15 and 18 receive price
            // text.
            ViewExt.setVisibleOrGone(this.mboundView12, pressStateIsAnyPricePresent);
            ViewExt.setVisibleOrGone(this.mboundView14, pressStateIsDinnerPricePresent);
            TextViewBindingAdapter.setText(this.mboundView15, pressStateTabelogDinnerPrice);
            ViewExt.setVisibleOrGone(this.mboundView16, pressStateIsBothPricesPresent);
            ViewExt.setVisibleOrGone(this.mboundView17, pressStateIsLunchPricePresent);
            TextViewBindingAdapter.setText(this.mboundView18, pressStateTabelogLunchPrice);
            // Slot 2 gets both its visibility and its text from the category fields.
            ViewExt.setVisibleOrGone(this.mboundView2, pressStateIsCategoryPresent);
            TextViewBindingAdapter.setText(this.mboundView2, pressStateTabelogCategory);
            // The icon is loaded each time this branch runs, with no presence flag, and a null URL
            // is passed on to ImageBindings.loadImage as it is.
            ImageBindings.loadImage(this.mboundView20, pressStateTabelogIconImageUrl);
            // In the remaining sections one view is toggled while a different view receives the
            // text: address toggles slot 3 with text in 5, business hours toggles 6 with text in
            // 8, and holiday toggles 9 with text in 11.
            ViewExt.setVisibleOrGone(this.mboundView3, pressStateIsAddressPresent);
            TextViewBindingAdapter.setText(this.mboundView5, pressStateTabelogAddress);
            ViewExt.setVisibleOrGone(this.mboundView6, pressStateIsBusinessHoursPresent);
            TextViewBindingAdapter.setText(this.mboundView8, pressStateTabelogBusinessHours);
            ViewExt.setVisibleOrGone(this.mboundView9, pressStateIsHolidayPresent);
        }
        // Mask 4: fixed styling that depends on no variable, applied once per full refresh. Slots
        // 1, 4, 7, 10 and 13 are made bold. The title is sized 15, the category 12, slot 19 gets 9
        // and the rest 13. Slots 4, 7, 10, 13 and 19 receive only styling and no text from this
        // binding.
        if ((dirtyFlags & 4) != 0) {
            TextViewExtensions.setBoldStyle(this.mboundView1, true);
            TextViewExtensions.setScaledTextSize(this.mboundView1, 15.0f);
            TextViewExtensions.setBoldStyle(this.mboundView10, true);
            TextViewExtensions.setScaledTextSize(this.mboundView10, 13.0f);
            TextViewExtensions.setScaledTextSize(this.mboundView11, 13.0f);
            TextViewExtensions.setBoldStyle(this.mboundView13, true);
            TextViewExtensions.setScaledTextSize(this.mboundView13, 13.0f);
            TextViewExtensions.setScaledTextSize(this.mboundView15, 13.0f);
            TextViewExtensions.setScaledTextSize(this.mboundView16, 13.0f);
            TextViewExtensions.setScaledTextSize(this.mboundView18, 13.0f);
            TextViewExtensions.setScaledTextSize(this.mboundView19, 9.0f);
            TextViewExtensions.setScaledTextSize(this.mboundView2, 12.0f);
            TextViewExtensions.setBoldStyle(this.mboundView4, true);
            TextViewExtensions.setScaledTextSize(this.mboundView4, 13.0f);
            TextViewExtensions.setScaledTextSize(this.mboundView5, 13.0f);
            TextViewExtensions.setBoldStyle(this.mboundView7, true);
            TextViewExtensions.setScaledTextSize(this.mboundView7, 13.0f);
            TextViewExtensions.setScaledTextSize(this.mboundView8, 13.0f);
        }
    }

    @Override
    public final void onClick(int _internalCallbackId, View _internalCallbackViewId) {
        // State and handler are read at click time. The handler is called only when the handler,
        // the state and its DTO are all non-null, and the DTO's URL and tracking data are passed
        // as they are.
        PressBodyTabelogViewState PressState = this.viewState;
        PressDelegate PressHandler = this.pressListener;
        if (PressHandler != null) {
            if (PressState != null) {
                PressDetailDTO.Press.Part.Tabelog pressStateTabelog = PressState.getDto();
                if (pressStateTabelog != null) {
                    PressHandler.onTrackedLinkClick(pressStateTabelog.getUrl(), pressStateTabelog.getCatalyst());
                }
            }
        }
    }
}
