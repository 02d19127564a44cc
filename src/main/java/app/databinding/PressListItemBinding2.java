/*
 * Data binding for a press list card: a CardView with an image, a title and an included user-name
 * row. Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings
 * then takes and clears the bits under the lock and updates only the views whose mask overlaps
 * them. A tap on the card goes through a ClickHandler into onClick, which reads the current values
 * and forwards them to the TodayCallbacks handler. The included row is a contained
 * BooleanStringBinding, so pending checks, invalidation, the lifecycle owner and execution are
 * passed on to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.press.AdditionalInfo;
import jp.miratia.dto.press.PressListItemDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class PressListItemBinding2 extends app.databinding.PressItemBaseBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * One bit per variable: 1 image, 2 track action, 4 additional info, 8 bookmark, 16 press item
     * and 32 handler, plus 64 for a full rebind set by invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final BooleanStringBinding userNameBinding;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView titleView;
    /**
     * Single click listener created with source id 1; it calls back into onClick.
     */
    private final View.OnClickListener mCallback1;

    public PressListItemBinding2(@NonNull final DataBindingComponent component, @NonNull View root) {
        // Five view slots are mapped: 0 card, 1 content layout, 2 image, 3 title and 4 the
        // included row.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }
    private PressListItemBinding2(@NonNull final DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 0);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag((Object)null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag((Object)null);
        this.userNameBinding = (BooleanStringBinding) bindings[4];
        this.setContainedBinding(this.userNameBinding);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag((Object)null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag((Object)null);
        this.setRootTag(root);
        this.mCallback1 = new app.callback.ClickHandler(this, 1);
        // Marks everything dirty so that the first executeBindings sets every view.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included row also counts, even when this binding's own flags are
        // clear.
        if(this.userNameBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough here, because bit 64 is part of the 65, 68 and
            // 80 masks, so every view group gets rebound.
            this.mDirtyFlags = 64L;
        }

        // The child is invalidated too, so its values are reapplied in the same pass.
        this.userNameBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes the same lifecycle.
        this.userNameBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is no field change
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Sends each variable id to its setter with a cast. An id that matches nothing returns
        // false, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if(BR.image == variableId) {
            this.setImage((ImageDTO)variable);
        } else if(28 == variableId) {
            this.setCatalystTrackAction((CatalystTrackActionDTO)variable);
        } else if(153 == variableId) {
            this.setAdditionalInfo((AdditionalInfo.RichPremiumTieUpAdditionalInfo)variable);
        } else if(BR.bookmarkViewState == variableId) {
            this.setBookmarkViewState((BookmarkViewState)variable);
        } else if(54 == variableId) {
            this.setPressListItem((PressListItemDTO)variable);
        } else if(51 == variableId) {
            this.setTodayHandler((TodayCallbacks)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        float imageURLAspectRatio = 0.0F;
        String imageURLURL = null;
        String additionalInfoAdvertiserForList = null;
        String pressListItemLargeTitle = null;
        // Flags are read and cleared together, so a setter called during the bind sets fresh bits
        // for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ImageDTO image = this.mImage;
        AdditionalInfo.RichPremiumTieUpAdditionalInfo additionalInfo = this.mTieUpInfo;
        PressListItemDTO pressItem = this.mPressItem;
        // A dirty but null value leaves the locals at null and 0.0F, and those are still passed to
        // the views below.
        if((dirtyFlags & 65L) != 0L && image != null) {
            imageURLAspectRatio = image.getAspectRatio();
            imageURLURL = image.getUrl();
        }

        if((dirtyFlags & 68L) != 0L && additionalInfo != null) {
            additionalInfoAdvertiserForList = additionalInfo.getAdvertiserForList();
        }

        if((dirtyFlags & 80L) != 0L && pressItem != null) {
            pressListItemLargeTitle = pressItem.getLargeTitle();
        }

        // bit 64 is only set by invalidateAll, so these bindings run once per full rebind
        if((dirtyFlags & 64L) != 0L) {
            this.cardView.setOnClickListener(this.mCallback1);
            this.userNameBinding.setBooleanValue(Boolean.TRUE);
            TextViewExtensions.setHiraginoWeight(this.titleView, HiraginoSansWeight.W4);
        }

        // Bits 2, 8 and 32 appear in no mask, so changing the track action, the bookmark or the
        // handler rebinds no view; onClick reads those values when the card is tapped.
        if((dirtyFlags & 68L) != 0L) {
            this.userNameBinding.setStringValue(additionalInfoAdvertiserForList);
        }

        // Example: after setImage and then setPressListItem the flags are 17. 17&65 is 1 and 17&80
        // is 16, so the image and the title update, while 17&68 is 0 and the advertiser text stays
        // as it was.
        if((dirtyFlags & 65L) != 0L) {
            ImageBindings.loadImage(this.imageView, imageURLURL);
            ViewExt.setAspectRatioWidth(this.imageView, imageURLAspectRatio);
        }

        if((dirtyFlags & 80L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, pressListItemLargeTitle);
        }

        // The included row runs its own bindings after its values were set above, so the new
        // advertiser text shows in this pass.
        executeBindingsOn(this.userNameBinding);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Values are read when the click happens, so it uses whatever was set last, even if no
        // rebind has run since. sourceId is ignored because only one callback exists.
        PressListItemDTO pressItem = this.mPressItem;
        CatalystTrackActionDTO trackAction = this.mTrackAction;
        TodayCallbacks handler = this.mListener;
        BookmarkViewState bookmark = this.mBookmark;
        boolean listenerNotNull = false;
        if(handler != null) {
            listenerNotNull = true;
        }

        // With no handler set, the click does nothing; the other values are passed on even when
        // they are null.
        if(listenerNotNull) {
            handler.onPressClick(pressItem, bookmark, trackAction);
        }

    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock, notify
     * observers of the property, then request a rebind.
     */
    public void setBookmarkViewState(@Nullable BookmarkViewState bookmarkViewState) {
        this.mBookmark = bookmarkViewState;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.bookmarkViewState);
        super.requestRebind();
    }

    public void setCatalystTrackAction(@Nullable CatalystTrackActionDTO catalystTrackAction) {
        this.mTrackAction = catalystTrackAction;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setTodayHandler(@Nullable TodayCallbacks todayHandler) {
        this.mListener = todayHandler;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setPressListItem(@Nullable PressListItemDTO pressListItem) {
        this.mPressItem = pressListItem;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setImage(@Nullable ImageDTO image) {
        this.mImage = image;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    public void setAdditionalInfo(@Nullable AdditionalInfo.RichPremiumTieUpAdditionalInfo additionalInfo) {
        this.mTieUpInfo = additionalInfo;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(153);
        super.requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The row is included inside contentLayout (slot 1) and stored in slot 4, which the
        // constructor casts to BooleanStringBinding.
        sIncludes.setIncludes(1, new String[]{"user_name_with_pr_icon"}, new int[]{4}, new int[]{R.layout.user_name_with_pr_icon});
        // sViewsWithIds is null, so no further views are mapped by id.
        sViewsWithIds = null;
    }
}
