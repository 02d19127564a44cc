/*
 * Binds a press list item to a card that shows an image sized by its aspect ratio and a title,
 * with the card's start margin driven by one Boolean and its alpha by one Float. Setters store
 * into fields inherited from PressItemBinding2, mark bits in mDirtyFlags and request a rebind.
 * executeBindings applies only the parts whose inputs changed. A card click reads the item,
 * bookmark state and track action at that moment and passes them to the TodayCallbacks listener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.press.PressListItemDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class PressListItemBinding extends PressItemBinding2 implements ClickHandler.Listener {
    /**
     * No included layouts and no id-only views, so the card, image and title come from binding
     * slots 0 to 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.view.View.OnClickListener clickCallback;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PressListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PressListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = ((androidx.cardview.widget.CardView) bindings[0]);
        this.cardView.setTag(null);
        this.imageView = ((android.widget.ImageView) bindings[1]);
        this.imageView.setTag(null);
        this.titleView = ((android.widget.TextView) bindings[2]);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * The value goes into the inherited ratio field under variable id 208, and executeBindings
     * applies it as the card's alpha.
     */
    public void setElevation(@Nullable Float elevation) {
        this.ratio = elevation;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x80. Every mask in executeBindings includes it, so a full rebind
                // updates every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // item
        final jp.miratia.dto.press.PressListItemDTO item = this.item;
        // trackAction
        final jp.miratia.dto.core.catalyst.CatalystTrackActionDTO trackAction = this.trackAction;
        // todayViewState
        final jp.miratia.kinarinoapp.view.today.TodayCallbacks todayViewState = this.todayViewState;
        // bookmarkState
        final BookmarkViewState bookmarkState = this.bookmarkState;

        if (todayViewState != null) {
            todayViewState.onPressClick(item, bookmarkState, trackAction);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.image == variableId) {
            setImage((jp.miratia.dto.core.ImageDTO) variable);
        }
        else if (28 == variableId) {
            setTrackAction((jp.miratia.dto.core.catalyst.CatalystTrackActionDTO) variable);
        }
        else if (82 == variableId) {
            setFavorite((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setBookmarkState((BookmarkViewState) variable);
        }
        else if (54 == variableId) {
            setItem((jp.miratia.dto.press.PressListItemDTO) variable);
        }
        else if (51 == variableId) {
            setListener((jp.miratia.kinarinoapp.view.today.TodayCallbacks) variable);
        }
        else if (208 == variableId) {
            setElevation((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // image
        jp.miratia.dto.core.ImageDTO image = this.image;
        // visible
        java.lang.Boolean visible = this.visible;
        // item
        jp.miratia.dto.press.PressListItemDTO item = this.item;
        // imageAspect
        float imageAspect = 0f;
        // imageUrl
        java.lang.String imageUrl = null;
        // visible ? 15 : 0
        int visibleInt15Int0 = 0;
        // item.title
        java.lang.String itemTitle = null;
        // ratio
        java.lang.Float ratio = this.ratio;
        // ratio
        float ratioFloat = 0f;

        if ((dirtyFlags & 0x81L) != 0) {


                // With no image, the aspect stays 0 and the URL stays null.
                if (image != null) {
                    // read image.aspectRatio
                    imageAspect = image.getAspectRatio();
                    // read image.url
                    imageUrl = image.getUrl();
                }
        }
        if ((dirtyFlags & 0x84L) != 0) {


                // read visible
                boolean visibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(visible);
                if ((dirtyFlags & 0x84L) != 0) {
                    dirtyFlags |= visibleBoolean ? 0x200L : 0x100L;
                }
                // Example: setFavorite(true) gives a margin value of 15, while false or null gives
                // 0, because safeUnbox turns null into false.
                if (visibleBoolean) {
                    visibleInt15Int0 = 15;
                }
        }
        if ((dirtyFlags & 0x90L) != 0) {


                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0xc0L) != 0) {


                // read ratio
                ratioFloat = androidx.databinding.ViewDataBinding.safeUnbox(ratio);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setStartMarginDensity(this.cardView, visibleInt15Int0);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            app.common2.AlphaAdapters.setAlpha(this.cardView, ratioFloat);
        }
        // The click listener and the W4 title weight depend on no variable, so they are applied
        // only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            this.cardView.setOnClickListener(this.clickCallback);
            TextViewExtensions.setHiraginoWeight(this.titleView, HiraginoSansWeight.W4);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            app.common2.ImageBindings.loadImage(this.imageView, imageUrl);
            // Applies the image's aspect ratio to the image view's width. This is 0 when no image
            // is set.
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.imageView, imageAspect);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }

    public void setBookmarkState(@Nullable BookmarkViewState bookmarkState) {
        // Bit 0x8 drives no view; the state only reaches the listener when the card is clicked.
        this.bookmarkState = bookmarkState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setTrackAction(@Nullable CatalystTrackActionDTO trackAction) {
        // Bit 0x2 drives no view; the action is only passed along in onClick.
        this.trackAction = trackAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setListener(@Nullable TodayCallbacks todayViewState) {
        // Stored in the todayViewState field, the one onClick checks before forwarding.
        this.todayViewState = todayViewState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setItem(@Nullable PressListItemDTO item) {
        // Bit 0x10 makes the next pass update the title.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setImage(@Nullable ImageDTO image) {
        // Bit 0x1 makes the next pass reload the image and reapply its aspect ratio.
        this.image = image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    public void setFavorite(@Nullable Boolean visible) {
        // The value goes into the inherited visible field under id 82, and executeBindings turns
        // it into the card's start margin of 15 or 0.
        this.visible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): trackAction
        flag 2 (0x4L): visible
        flag 3 (0x8L): bookmarkState
        flag 4 (0x10L): item
        flag 5 (0x20L): todayViewState
        flag 6 (0x40L): elevation
        flag 7 (0x80L): null
        flag 8 (0x100L): !visible
        flag 9 (0x200L): visible
    flag mapping end*/
}
