/*
 * Binds salon content state to a FrameLayout root. The root holds a clickable frame, a detail
 * image, a tinted icon and two bookmark icons, of which only one is visible depending on whether
 * the color type is Dark. Seven setters store values in inherited fields, set one dirty bit each
 * and request a rebind. executeBindings reads each value once, derives the icon resource, tint and
 * visibility, and applies only the groups whose bits are set. Click and long-click callbacks pass
 * a source id that onClick and onLongClick switch on, and they read the feature, bookmark state
 * and listener when the event fires.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.ImageBindings;
import app.callback.ClickHandler;
import app.callback.LongClickListener;
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.dto.magazine.SalonMagazineAdditionalInfo;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;

public class SalonDetailBinding2 extends SalonDetailBinding implements ClickHandler.Listener,  LongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback128;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback133;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback131;
    @Nullable
    private final android.view.View.OnClickListener mCallback130;
    @Nullable
    private final android.view.View.OnClickListener mCallback129;

    public SalonDetailBinding2(@Nullable DataBindingComponent renderSet, @NonNull View view) {
        // Six bound views are mapped at indexes 0 through 5, with no included layouts and no
        // id-only views.
        this(renderSet, view, ViewDataBinding.mapBindings(renderSet, view, 6, sIncludes, sViewsWithIds));
    }
    private SalonDetailBinding2(DataBindingComponent renderSet, View view, Object[] bindings) {
        super(renderSet, view, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // The callbacks created next carry source ids. Id 1 is the frame click, ids 2 and 4 are
        // clicks on the two bookmark icons, and ids 3 and 5 are their long presses. The event
        // methods switch on these numbers, so the ids must stay matched to the cases there.
        setRootTag(view);
        // listeners
        mCallback128 = new ClickHandler(this, 1);
        mCallback133 = new LongClickListener(this, 5);
        mCallback131 = new LongClickListener(this, 3);
        mCallback130 = new ClickHandler(this, 4);
        mCallback129 = new ClickHandler(this, 2);
        // Ends with a full rebind, so the first pass sets listeners, images, tints and visibility
        // together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 marks a full rebind. Every mask in executeBindings includes it, so
                // every view group is applied on that pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit means a rebind is still owed; executeBindings clears them all at its
            // start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Seven variable ids are accepted; some are literal numbers and others are named
        // constants. Any other id returns false.
        boolean variableSet = true;
        if (12 == variableId) {
            setSalonTitle((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setIconTint((java.lang.Integer) variable);
        }
        else if (BR.salonFeature == variableId) {
            setSalonFeature((jp.miratia.dto.magazine.SalonDTO.SalonObject.Content.SalonFeature) variable);
        }
        else if (17 == variableId) {
            setBookmarkState((jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState) variable);
        }
        else if (BR.colorType == variableId) {
            setColorType((jp.miratia.dto.magazine.SalonDTO.ColorType) variable);
        }
        else if (BR.additionalInfo == variableId) {
            setAdditionalInfo((jp.miratia.dto.magazine.SalonMagazineAdditionalInfo) variable);
        }
        else if (51 == variableId) {
            setListener((jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdditionalInfo(@Nullable jp.miratia.dto.magazine.SalonMagazineAdditionalInfo AdditionalInfo) {
        this.additionalInfo = AdditionalInfo;
        synchronized(this) {
            // Bit 0x20 makes the next pass reload the detail image URL and its aspect ratio
            // together.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.additionalInfo);
        super.requestRebind();
    }
    public void setSalonTitle(@Nullable java.lang.String SalonTitle) {
        this.title = SalonTitle;
        synchronized(this) {
            // Bit 0x1 drives only the setBackgroundColorHex call on mboundView0, which receives
            // the stored title value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setIconTint(@Nullable java.lang.Integer IconTint) {
        this.itemCount = IconTint;
        synchronized(this) {
            // The value is kept in the itemCount field. Bit 0x2 re-applies it as the tint of both
            // bookmark icons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setSalonFeature(@Nullable jp.miratia.dto.magazine.SalonDTO.SalonObject.Content.SalonFeature SalonFeature) {
        this.salonFeature = SalonFeature;
        synchronized(this) {
            // Bit 0x4 is in no mask in executeBindings, because the feature is read only by the
            // event handlers. The bit just keeps hasPendingBindings true.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.salonFeature);
        super.requestRebind();
    }
    public void setBookmarkState(@Nullable jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState BookmarkState) {
        this.bookmarkViewState = BookmarkState;
        synchronized(this) {
            // Bit 0x8 recomputes the bookmark drawable for both bookmark icons.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setListener(@Nullable jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener Listener) {
        this.detailViewState = Listener;
        synchronized(this) {
            // Bit 0x40 is in no mask, since the listener is read only when a click or long press
            // fires.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setColorType(@Nullable jp.miratia.dto.magazine.SalonDTO.ColorType ColorType) {
        this.colorType = ColorType;
        synchronized(this) {
            // Bit 0x10 recomputes the tint of mboundView3 and which of the two bookmark icons is
            // visible.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.colorType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is reported as not handled.
        switch (localFieldId) {
            default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass keeps its bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String salonTitle = title;
        java.lang.Integer iconTint = itemCount;
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState = bookmarkViewState;
        jp.miratia.dto.magazine.SalonDTO.ColorType colorType = this.colorType;
        jp.miratia.dto.magazine.SalonMagazineAdditionalInfo additionalInfo = this.additionalInfo;

        // Each derived value is computed and applied under the same mask. A group that is skipped
        // therefore never pushes these default values onto its views.
        int androidxDatabindingViewDataBindingSafeUnboxiconTint = 0;
        boolean colorTypeColorTypeDark = false;
        boolean colorTypeNotDark = false;
        int colorTypeColorTypeDark_intColorTypeDark_moduleDarkColor = 0;
        java.lang.String additionalInfoSalonDetailImageUrl = null;
        java.lang.Float additionalInfoSalonDetailImageAspectRatio = null;
        boolean bookmarkStateIsBookmarked = false;
        int bookmarkStateIsBookmarked_intBookmarkStateIsBookmarked_2131231138_intBookmarkStateIsBookmarked_2131231137 = 0;

        // Mask 0x82 means the tint changed or a full rebind is running. A null iconTint unboxes to
        // 0, and that 0 is then passed as the tint to both bookmark icons.
        if ((dirtyFlags & 0x82L) != 0) {

                // read ViewDataBinding.safeUnbox(iconTint)
                androidxDatabindingViewDataBindingSafeUnboxiconTint = ViewDataBinding.safeUnbox(iconTint);
        }
        if ((dirtyFlags & 0x88L) != 0) {


            // With a null bookmark state the flag stays false, so the plain ic_bookmark drawable
            // is chosen rather than ic_bookmark_filled.
            if (bookmarkState != null) {
                // read bookmarkState.isBookmarked
                bookmarkStateIsBookmarked = bookmarkState.isBookmarked();
            }
            if ((dirtyFlags & 0x88L) != 0) {
                if (bookmarkStateIsBookmarked) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            // bookmark icon resource depending on the bookmark state
            bookmarkStateIsBookmarked_intBookmarkStateIsBookmarked_2131231138_intBookmarkStateIsBookmarked_2131231137 = ((bookmarkStateIsBookmarked) ? (R.drawable.ic_bookmark_filled) : (R.drawable.ic_bookmark));
        }
        // A null colorType counts as not Dark. For example, null gives mboundView3 R.color.black,
        // hides mboundView4 and shows mboundView5, while Dark gives R.color.white and the reverse
        // visibility.
        if ((dirtyFlags & 0x90L) != 0) {

            // read colorType != ColorType.Dark
            colorTypeNotDark = (colorType) != (SalonDTO.ColorType.Dark);
            // read colorType == ColorType.Dark
            colorTypeColorTypeDark = (colorType) == (SalonDTO.ColorType.Dark);
            if ((dirtyFlags & 0x90L) != 0) {
                if (colorTypeColorTypeDark) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

            // tint color resource depending on the color type
            colorTypeColorTypeDark_intColorTypeDark_moduleDarkColor = ((colorTypeColorTypeDark) ? (R.color.white) : (R.color.black));
        }
        if ((dirtyFlags & 0xa0L) != 0) {


            // Without additional info, both the URL and the aspect ratio stay null and are passed
            // on as null.
            if (additionalInfo != null) {
                // read additionalInfo.salonDetailImageUrl
                additionalInfoSalonDetailImageUrl = additionalInfo.getSalonDetailImageUrl();
                // read additionalInfo.salonDetailImageAspectRatio
                additionalInfoSalonDetailImageAspectRatio = additionalInfo.getSalonDetailImageAspectRatio();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x81L) != 0) {

            ViewExtensionKt.setBackgroundColorHex(this.mboundView0, salonTitle);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The callback objects never change, so they are attached only on a full rebind. The
            // two bookmark icons get separate callbacks with distinct source ids but reach the
            // same listener methods.
            this.mboundView1.setOnClickListener(mCallback128);
            this.mboundView4.setOnClickListener(mCallback129);
            this.mboundView4.setOnLongClickListener(mCallback131);
            this.mboundView5.setOnClickListener(mCallback130);
            this.mboundView5.setOnLongClickListener(mCallback133);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // The image load and the width ratio come from the same additional info, so mask 0xa0
            // refreshes them together.
            ImageBindings.loadImage(this.mboundView2, additionalInfoSalonDetailImageUrl);
            ViewExt.setAspectRatioWidth(this.mboundView2, additionalInfoSalonDetailImageAspectRatio);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            ImageBindings.setTintColor(this.mboundView3, colorTypeColorTypeDark_intColorTypeDark_moduleDarkColor);
            // The two visibility flags are always opposite, so exactly one of mboundView4 and
            // mboundView5 is visible after this group runs.
            ViewExt.setVisibleOrGone(this.mboundView4, colorTypeColorTypeDark);
            ViewExt.setVisibleOrGone(this.mboundView5, colorTypeNotDark);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Both bookmark icons get the same drawable, so whichever one is visible shows the
            // current bookmark state.
            ImageViewExt.setImageResourceId(this.mboundView4, bookmarkStateIsBookmarked_intBookmarkStateIsBookmarked_2131231138_intBookmarkStateIsBookmarked_2131231137);
            ImageViewExt.setImageResourceId(this.mboundView5, bookmarkStateIsBookmarked_intBookmarkStateIsBookmarked_2131231138_intBookmarkStateIsBookmarked_2131231137);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Both icons share one tint, so toggling colorType does not change the tint of the
            // icon that becomes visible.
            ImageBindings.setTintColor(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxiconTint);
            ImageBindings.setTintColor(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxiconTint);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 2 and 4 both call onContentBookmarkClick, so the two bookmark icons act the same; id
        // 1 calls onContentClick. Any other id does nothing.
        switch(sourceId)
        {
            case 1: {
                SalonDTO.SalonObject.Content.SalonFeature salonFeature = this.salonFeature;
                SalonContentListener listener = detailViewState;
                BookmarkViewState bookmarkState = bookmarkViewState;

                // Only the listener is null-checked. A null feature or bookmark state is passed on
                // as it is.
                if (listener != null) {
                    listener.onContentClick(salonFeature, bookmarkState);
                }
                break;
            }
            case 2: {
                SalonDTO.SalonObject.Content.SalonFeature salonFeature = this.salonFeature;
                SalonContentListener listener = detailViewState;
                BookmarkViewState bookmarkState = bookmarkViewState;

                if (listener != null) {
                    listener.onContentBookmarkClick(salonFeature, bookmarkState);
                }
                break;
            }
            case 4: {
                SalonDTO.SalonObject.Content.SalonFeature salonFeature = this.salonFeature;
                SalonContentListener listener = detailViewState;
                BookmarkViewState bookmarkState = bookmarkViewState;

                if (listener != null) {
                    listener.onContentBookmarkClick(salonFeature, bookmarkState);
                }
                break;
            }
        }
    }
    @Override
    public final boolean onLongClick(int sourceId , android.view.View callbackArg_0) {
        // For ids 3 and 5, the listener's result is returned, so the listener decides whether the
        // long press is consumed. With no listener, or for any other id, false is returned and the
        // press is left unconsumed.
        switch(sourceId)
        {
            case 3: {
                SalonDTO.SalonObject.Content.SalonFeature salonFeature = this.salonFeature;
                SalonContentListener listener = detailViewState;
                BookmarkViewState bookmarkState = bookmarkViewState;

                if (listener != null) {
                    return listener.onContentLongPress(salonFeature, bookmarkState);
                }
                return false;
            }
            case 5: {
                SalonDTO.SalonObject.Content.SalonFeature salonFeature = this.salonFeature;
                SalonContentListener listener = detailViewState;
                BookmarkViewState bookmarkState = bookmarkViewState;

                if (listener != null) {
                    return listener.onContentLongPress(salonFeature, bookmarkState);
                }
                return false;
            }
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): salonTitle
        flag 1 (0x2L): iconTint
        flag 2 (0x4L): salonFeature
        flag 3 (0x8L): bookmarkState
        flag 4 (0x10L): colorType
        flag 5 (0x20L): additionalInfo
        flag 6 (0x40L): listener
        flag 7 (0x80L): null
        flag 8 (0x100L): colorType is not Dark
        flag 9 (0x200L): colorType is Dark
        flag 10 (0x400L): bookmarkState is not bookmarked
        flag 11 (0x800L): bookmarkState is bookmarked
    flag mapping end*/
}
