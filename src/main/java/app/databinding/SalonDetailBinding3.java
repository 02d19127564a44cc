/*
 * Binds a salon serialization card: an image with an aspect ratio, title and summary texts, and a
 * bookmark button whose icon and tint follow a bookmark state. Each of the four setters stores its
 * value in an inherited field, sets one dirty bit (0x1 serialization, 0x2 bookmark state, 0x4
 * additional info, 0x8 handler) and requests a rebind. Bit 0x10 marks a full refresh, set by
 * invalidateAll. executeBindings reads only the bookmark state and the additional info. The
 * serialization and handler are read only when a click arrives, through callback objects that
 * route card taps, bookmark taps and bookmark long presses into onClick and onLongClick.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import app.callback.ClickHandler;
import app.callback.LongClickListener;
import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;

public class SalonDetailBinding3 extends SalonItemBinding2 implements LongClickListener.Listener, ClickHandler.Listener {
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The image container is found by its id; this table tells mapBindings to store it at
        // index 5, the slot the constructor passes to the superclass as a FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView1;
    @androidx.annotation.NonNull
    private final android.widget.ImageView bookmarkButton;
    // listeners
    private final android.view.View.OnLongClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;

    public SalonDetailBinding3(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View
            root) {
        // Six slots in all: indices 0 to 4 come from the layout, and the image mapped by id sits
        // at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SalonDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        // The superclass receives the image container (index 5) and the TextViews at indices 3 and
        // 2; the text views come back through the inherited titleView and subtitleView fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleView.setTag(null);
        this.bookmarkButton = (android.widget.ImageView) bindings[4];
        this.bookmarkButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new LongClickListener(this, 3);
        mCallback5 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Accepted ids are 157, 17, 4 and 51; any other id returns false and changes nothing.
        if (157 == variableId) {
            setSerialization((jp.miratia.dto.magazine.SalonDTO.SalonObject.Content.SalonSerialization) variable);
        }
        else if (17 == variableId) {
            setBookmarkState((jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState) variable);
        }
        else if (4 == variableId) {
            setAdditionalInfo((jp.miratia.dto.press.AdditionalInfo.SalonPressSerializationAdditionalInfo) variable);
        }
        else if (51 == variableId) {
            setHandler((jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSerialization(@androidx.annotation.Nullable jp.miratia.dto.magazine.SalonDTO.SalonObject.Content.SalonSerialization Serialization) {
        this.mSalonSerialization = Serialization;
        synchronized(this) {
            // No mask in executeBindings reads bit 0x1, so this rebind updates no view; the new
            // value matters only to the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    public void setBookmarkState(@androidx.annotation.Nullable jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState BookmarkState) {
        this.mBookmarkState = BookmarkState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setAdditionalInfo(@androidx.annotation.Nullable jp.miratia.dto.press.AdditionalInfo.SalonPressSerializationAdditionalInfo AdditionalInfo) {
        this.mAdditionalInfo = AdditionalInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.additionalInfo);
        super.requestRebind();
    }
    public void setHandler(@androidx.annotation.Nullable jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener Handler) {
        this.mPresenter = Handler;
        synchronized(this) {
            // As with the serialization, bit 0x8 changes no view; the handler is looked up on each
            // click, so a replacement takes effect at once.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a setter that runs during this pass
        // keep its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState BookmarkState = this.mBookmarkState;
        jp.miratia.dto.press.AdditionalInfo.SalonPressSerializationAdditionalInfo AdditionalInfo = this.mAdditionalInfo;
        // Mask 0x12 reacts to a bookmark-state change or a full refresh.
        long dirtyFlagsForBookmark = dirtyFlags & 0x12L;
        boolean bookmarked = false;
        int bookmarkIconRes = 0;
        int bookmarkTintRes = 0;
        if (dirtyFlagsForBookmark != 0) {
            // A null state counts as not bookmarked, which gives the gray tint and the outline
            // icon.
            if (BookmarkState != null) {
                bookmarked = BookmarkState.isBookmarked();
            }
            if (dirtyFlagsForBookmark != 0) {
                dirtyFlags |= bookmarked ? 0x140L : 0xa0L;
            }
            // color resource for the tint, drawable resource for the icon
            bookmarkTintRes = bookmarked ? R.color.blue : R.color.gray;
            bookmarkIconRes = bookmarked ? R.drawable.ic_bookmark_filled : R.drawable.ic_bookmark;
        }
        long dirtyFlagsForInfo = dirtyFlags & 0x14L;
        String salonDetailImageUrl = null;
        String salonDetailTitle = null;
        float salonDetailImageAspectRatio = 0.0F;
        String summary = null;
        // With a null info, or no matching bit, the strings stay null and the ratio stays 0.0F.
        // The views below are still written whenever the bits are set, so a cleared info blanks
        // the image, title and summary.
        if (dirtyFlagsForInfo != 0 && AdditionalInfo != null) {
            salonDetailImageUrl = AdditionalInfo.getSalonDetailImageUrl();
            salonDetailTitle = AdditionalInfo.getSalonDetailTitle();
            salonDetailImageAspectRatio = AdditionalInfo.getSalonDetailImageAspectRatio();
            summary = AdditionalInfo.getSummary();
        }
        // The callbacks never change, so they are attached only on a full refresh and not on every
        // rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback3);
            this.bookmarkButton.setOnClickListener(mCallback5);
            this.bookmarkButton.setOnLongClickListener(mCallback7);
        }
        if (dirtyFlagsForInfo != 0) {
            ImageBindings.setImageUrl(this.mboundView1, salonDetailImageUrl);
            ViewExt.setAspectRatioWidth(this.mboundView1, salonDetailImageAspectRatio);
            TextViewBindingAdapter.setText(this.subtitleView, summary);
            TextViewBindingAdapter.setText(this.titleView, salonDetailTitle);
        }
        // The icon and tint are resource ids chosen above; for example, bookmarked true yields the
        // filled icon with the blue color resource.
        if ((dirtyFlags & 0x12L) != 0) {
            ImageViewExt.setImageResourceId(this.bookmarkButton, bookmarkIconRes);
            ImageBindings.setTintColor(this.bookmarkButton, bookmarkTintRes);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Serialization
        jp.miratia.dto.magazine.SalonDTO.SalonObject.Content.SalonSerialization Serialization1 = this.mSalonSerialization;
        // Handler != null
        boolean HandlerJavaLangObjectNull = false;
        // Handler
        jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener Handler = this.mPresenter;
        // BookmarkState
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState BookmarkState = this.mBookmarkState;



        // Each case calls the handler only if one is set, and passes the current serialization and
        // bookmark state, either of which may be null; a tap with no handler does nothing.
        switch (sourceId) {
            case 1: {
                // Handler != null
                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onContentClick(Serialization1, BookmarkState);
                }
                break;
            }
            case 2: {
                // Handler != null
                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onContentBookmarkClick(Serialization1, BookmarkState);
                }
                break;
            }
        }
    }
    /**
     * Every long press takes this single path whatever the sourceId; without a handler it returns
     * false, and otherwise it returns the handler's own answer.
     */
    @Override
    public final boolean onLongClick(int sourceId , android.view.View callbackArg_0) {
        // Serialization
        jp.miratia.dto.magazine.SalonDTO.SalonObject.Content.SalonSerialization Serialization1 = this.mSalonSerialization;
        // Handler != null
        boolean HandlerJavaLangObjectNull = false;
        // Handler
        jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener Handler = this.mPresenter;
        // Handler.onContentLongPress(Serialization, BookmarkState)
        boolean HandlerOnContentLongPressSerializationBookmarkStateInt = false;
        // BookmarkState
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState BookmarkState = this.mBookmarkState;

        // Handler != null
        HandlerJavaLangObjectNull = (Handler) != (null);
        // Handler != null ? Handler.onContentLongPress(Serialization, BookmarkState) : false
        HandlerOnContentLongPressSerializationBookmarkStateInt = HandlerJavaLangObjectNull ? Handler.onContentLongPress(Serialization1, BookmarkState) : false;
        return HandlerOnContentLongPressSerializationBookmarkStateInt;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
