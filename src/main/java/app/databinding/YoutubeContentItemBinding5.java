/*
 * Binds a content list item into a card made of a rounded image, a title and a release date, plus
 * a tappable area that reports a bookmark action. Three setters store the item, the bookmark
 * listener and the bookmark view state on the base class, each setting its own dirty bit, and
 * invalidateAll sets bit 0x8. executeBindings redraws from the item only when the item bit or the
 * full bit is set. The handler and bookmark state affect no view and are read only in onClick when
 * a tap arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class YoutubeContentItemBinding5 extends YoutubeContentItemBinding4 implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
        @NonNull
    private final android.widget.LinearLayout mboundView1;
        @NonNull
    private final android.widget.ImageView mboundView2;
        @NonNull
    private final android.widget.TextView mboundView3;
        @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Bit 0x1 is the item, 0x2 the handler, 0x4 the bookmark state and 0x8 a full invalidation; -1
     * sets them all for the first bind.
     */
    private long mDirtyFlags = -1;

    public YoutubeContentItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the FrameLayout root at 0, then the LinearLayout, the ImageView and the two
        // TextViews at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private YoutubeContentItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.callback.ClickHandler(this, 1);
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
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 54, 51 and 17 select the item, the handler and the bookmark state, the same ids
            // the setters pass to notifyPropertyChanged; other ids return false.
            if (54 == variableId) {
                setItem((jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO) variable);
            }
            else if (51 == variableId) {
                setHandler((jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentBookmarkListener) variable);
            }
            else if (17 == variableId) {
                setBookmarkState((jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setHandler(@Nullable jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentBookmarkListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setBookmarkState(@Nullable jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState BookmarkState) {
        this.bookmarkState = BookmarkState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
            case 1 :
                return false;
            case 2 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemReleasedDate = null;
        jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO item = this.item;
        java.lang.String imageUrl = null;
        jp.miratia.dto.core.ImageDTO itemImage = null;
        java.lang.String itemTitle = null;

        // Mask 0x9 covers the item bit or the full invalidation bit.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null item leaves the title, date and image null, and a null image in turn
                // leaves imageUrl null. Example: an item whose getImage returns null gives
                // imageUrl null, while its title and date are still shown.
                if (item != null) {
                    // read item.released_date
                    itemReleasedDate = item.getReleasedDate();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.image
                    itemImage = item.getImage();
                }


                if (itemImage != null) {
                    // read item.image.url
                    imageUrl = itemImage.getUrl();
                }
        }
        // The click listener is set on mboundView1 only at full invalidation, because onClick
        // reads the current values at tap time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
        }
        // Example: setBookmarkState alone leaves the mask at 0x4; 0x4 & 0x9 and 0x4 & 0x8 are both
        // zero, so nothing is redrawn.
        if ((dirtyFlags & 0x9L) != 0) {

            // The image helper gets the url, possibly null, with the literal 10 as its radius
            // argument.
            app.common2.ImageBindings.loadImageWithDpRadius(this.mboundView2, imageUrl, 10);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemReleasedDate);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // item
        jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO item = this.item;
        // bookmarkState
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState = this.bookmarkState;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentBookmarkListener handler = this.handler;
        // item.getCatalyst()
        jp.miratia.dto.core.catalyst.CatalystTrackActionDTO itemCatalyst = null;
        // handler != null && item != null
        boolean handlerJavaLangObjectNullItemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        handlerJavaLangObjectNull = (handler) != (null);
        handlerJavaLangObjectNullItemJavaLangObjectNull = (handlerJavaLangObjectNull) && (itemJavaLangObjectNull);
        // The action fires only when both the handler and the item are set; bookmarkState is
        // passed even when null, and the catalyst is taken from the item at tap time.
        if (handlerJavaLangObjectNullItemJavaLangObjectNull) {
            itemCatalyst = item.getCatalyst();


            handler.onBookmarkAction(item, bookmarkState, itemCatalyst);
        }
    }
}
