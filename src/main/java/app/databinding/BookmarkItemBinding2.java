/*
 * Binds a press header view state and a press delegate onto a row made of a media frame with an
 * image, five text views and a circular bookmark button. Each setter stores its value in an
 * inherited field, ORs its own bit into dirtyFlags and requests a rebind. executeBindings then
 * takes and clears the flags and pushes only the groups of view updates whose bits are set. Clicks
 * and long clicks on the bookmark button come back through onClick and onLongClick, which read the
 * delegate at that moment and forward to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.callback.LongClickListener;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonViewKt;
import jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class BookmarkItemBinding2 extends PressBinding2 implements LongClickListener.Listener, ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsById = null;

    @NonNull
    private final FrameLayout mediaFrame;

    @NonNull
    private final ImageView imageView;

    @NonNull
    private final TextView titleText;

    @NonNull
    private final TextView subtitleText;

    @NonNull
    private final TextView priceText;

    @NonNull
    private final TextView stockText;

    @NonNull
    private final TextView badgeText;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final CircleBookmarkButtonView bookmarkButton;

    @Nullable
    private final View.OnLongClickListener longClickListener;

    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks a new view state, 0x2 a new press delegate and 0x4 a full rebind.
     * invalidateAll in the constructor replaces the initial -1 with 0x4 before any bind runs.
     */
    private long dirtyFlags = -1L;

    public BookmarkItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the nine views of the root into slots 0 to 8, which the private constructor
        // casts in order. No included layouts or id-mapped views are used, so both lookup tables
        // are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsById));
    }

    private BookmarkItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        mediaFrame = (FrameLayout) bindings[1];
        mediaFrame.setTag(null);
        imageView = (ImageView) bindings[2];
        imageView.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[4];
        subtitleText.setTag(null);
        priceText = (TextView) bindings[5];
        priceText.setTag(null);
        stockText = (TextView) bindings[6];
        stockText.setTag(null);
        badgeText = (TextView) bindings[7];
        badgeText.setTag(null);
        bookmarkButton = (CircleBookmarkButtonView) bindings[8];
        bookmarkButton.setTag(null);
        setRootTag(root);
        // Both wrappers are created with this binding as listener, using ids 2 and 1; onClick and
        // onLongClick below never read the id they receive.
        longClickListener = new LongClickListener(this, 2);
        clickListener = new ClickHandler(this, 1);
        // Schedules the first bind with the full-rebind bit, so the static styling and button
        // wrappers are applied once per binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone is enough: every branch mask in
            // executeBindings (0x5, 0x4, 0x6) contains it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean mediaFrameVisible = false;
        String introduction = null;
        boolean stockTextVisible;
        float imageWidthRatio;
        String imageURL;
        boolean priceTextVisible;
        String advertiserInfoTextContent;
        boolean titleTextVisible;
        String date;
        BookmarkViewState bookmarkState;
        String titleTextContent;
        String subtitleTextContent;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so a setter called while views are
            // being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied to locals so the whole pass works on one pair of values even if a setter replaces
        // a field meanwhile.
        PressHeaderViewState viewState = this.mHeader;
        PressDelegate pressHandler = this.mPressHandler;
        // Runs when the view state changed or on a full rebind. With a null state every text is
        // null, the ratio is 0 and the media frame is hidden, because mediaFrameVisible keeps its
        // false default.
        if ((dirtyFlags & 0x5L) != 0) {
            String labelTextContent;
            if (viewState != null) {
                date = viewState.getDate();
                mediaFrameVisible = viewState.getHasCoverUrl();
                subtitleTextContent = viewState.getComposedTitle();
                introduction = viewState.getIntroduction();
                bookmarkState = viewState.getBookmarkViewState();
                imageWidthRatio = viewState.getCoverAspectRatio();
                imageURL = viewState.getCoverUrl();
                advertiserInfoTextContent = viewState.getAdvertiserInfo();
                labelTextContent = viewState.getLabelTitle();
                titleTextContent = viewState.getDisplayLabel();
            } else {
                date = null;
                subtitleTextContent = null;
                bookmarkState = null;
                imageWidthRatio = 0.0f;
                imageURL = null;
                advertiserInfoTextContent = null;
                labelTextContent = null;
                titleTextContent = null;
            }
            // a text view is hidden only when its text is present but empty
            boolean introductionEmpty = introduction != null ? introduction.isEmpty() : false;
            boolean advertiserInfoEmpty = advertiserInfoTextContent != null ? advertiserInfoTextContent.isEmpty() : false;
            boolean labelEmpty = labelTextContent != null ? labelTextContent.isEmpty() : false;
            // Example: a label of "" gives titleTextVisible false, while a null label, as with a
            // null view state, leaves the title visible with no text.
            titleTextVisible = !labelEmpty;
            priceTextVisible = !advertiserInfoEmpty;
            stockTextVisible = !introductionEmpty;
        } else {
            stockTextVisible = false;
            imageWidthRatio = 0.0f;
            imageURL = null;
            priceTextVisible = false;
            advertiserInfoTextContent = null;
            titleTextVisible = false;
            date = null;
            bookmarkState = null;
            titleTextContent = null;
            subtitleTextContent = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExt.setVisible(mediaFrame, mediaFrameVisible);
            ImageBindings.loadImage(imageView, imageURL);
            ViewExt.setWidthRatio(imageView, imageWidthRatio, 1);
            ViewExt.setVisible(titleText, titleTextVisible);
            TextViewBindingAdapter.setText(titleText, titleTextContent);
            TextViewBindingAdapter.setText(subtitleText, subtitleTextContent);
            ViewExt.setVisible(priceText, priceTextVisible);
            TextViewBindingAdapter.setText(priceText, advertiserInfoTextContent);
            ViewExt.setVisible(stockText, stockTextVisible);
            TextViewBindingAdapter.setText(stockText, introduction);
            TextViewBindingAdapter.setText(badgeText, date);
            CircleBookmarkButtonViewKt.setViewState(bookmarkButton, bookmarkState);
        }
        // Text sizes in sp, font weights and the button's click and long-click wrappers depend on
        // no variable, so they are set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewExtensions.setTextSizeSp(titleText, 11.0f);
            TextViewExtensions.setFontWeight(titleText, HiraginoSansWeight.W4);
            TextViewExtensions.setTextSizeSp(subtitleText, 18.0f);
            TextViewExtensions.setFontWeight(subtitleText, HiraginoSansWeight.W6);
            TextViewExtensions.setTextSizeSp(priceText, 12.0f);
            TextViewExtensions.setFontWeight(priceText, HiraginoSansWeight.W4);
            TextViewExtensions.setTextSizeSp(stockText, 13.0f);
            TextViewExtensions.setFontWeight(stockText, HiraginoSansWeight.W4);
            TextViewExtensions.setTextSizeSp(badgeText, 11.0f);
            TextViewExtensions.setFontWeight(badgeText, HiraginoSansWeight.W4);
            bookmarkButton.setOnClickListener(clickListener);
            bookmarkButton.setOnLongClickListener(longClickListener);
        }
        // The delegate's listeners on the button are refreshed when the press delegate changes
        // (0x2) or on a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            CircleBookmarkButtonViewKt.setListeners(bookmarkButton, pressHandler);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view-state id and id 51 are accepted; any other id returns false and changes
        // nothing.
        if (BR.viewState == variableId) {
            setViewState((PressHeaderViewState) variable);
        } else if (51 == variableId) {
            setPressHandler((PressDelegate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPressHandler(@Nullable PressDelegate PressHandler) {
        this.mPressHandler = PressHandler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies with id 51, the same id that setVariable routes to this setter.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setViewState(@Nullable PressHeaderViewState ViewState) {
        this.mHeader = ViewState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    public final void onClick(int clickId, View view) {
        PressDelegate pressHandler = this.mPressHandler;

        if (pressHandler != null) {
            pressHandler.onBookmarkClick();
        }
    }

    @Override
    public final boolean onLongClick(int clickId, View view) {

        PressDelegate pressHandler = this.mPressHandler;

        // Stays false when no delegate is set, otherwise returns the delegate's own result.
        boolean delegateAdapter3 = false;
        if (pressHandler != null) {
            delegateAdapter3 = pressHandler.onBookmarkLongClick();
        }
        return delegateAdapter3;
    }
}
