/*
 * Binds one reading-list row (image, title, ad icon and user name) from an ImageDTO, a title
 * string and a Normal view state, plus a click on the root. Each setter stores its value, sets one
 * dirty bit and requests a rebind. executeBindings copies and clears the bits and updates only the
 * views whose inputs changed. Bookmark state and press listener touch no view; onClick reads them,
 * together with the normal state, at click time and forwards them to the press listener.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.BR;

public class ReadingListElementBinding extends app.databinding.ReadingListItemBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 image, 0x2 normal state, 0x4 bookmark state, 0x8 title, 0x10 press listener,
     * 0x20 full invalidation. invalidateAll in the constructor replaces this all-ones start with
     * 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout layoutRoot;
    @NonNull
    private final android.widget.ImageView iconImage;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.ImageView adIcon;
    @NonNull
    private final android.widget.TextView userNameText;
    // listeners
    private final android.view.View.OnClickListener onClickListener;

    @Override
    protected void executeBindings() {
        // Dirty Flags
        long dirtyFlags;
        // The bits are copied and cleared under the lock so a setter running during the pass sets
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bindees
        @Nullable
        jp.miratia.dto.core.ImageDTO bindeeImage = image;
        @Nullable
        jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState.Normal bindeeNormalState = normalState;
        @Nullable
        java.lang.String bindeeTitle = title;

        float imageAspectRatio;
        String imageUrl;
        // 0x21 is image or full invalidation; a null image leaves the ratio at 0f and the URL
        // null, and both are still sent to the icon.
        if ((dirtyFlags & 0x21L) != 0) {
            boolean imageNotNull = bindeeImage != null;

            if (imageNotNull) {
                imageAspectRatio = bindeeImage.getAspectRatio();
                imageUrl = bindeeImage.getUrl();
            } else {
                imageAspectRatio = 0f;
                imageUrl = null;
            }
        } else {
            imageAspectRatio = 0f;
            imageUrl = null;
        }
        boolean normalStateIsAd;
        String normalStateUserName;
        // 0x22 is normal state or full invalidation; a null state gives isAd false and a null user
        // name.
        if ((dirtyFlags & 0x22L) != 0) {
            boolean normalStateNotNull = bindeeNormalState != null;

            if (normalStateNotNull) {
                normalStateIsAd = bindeeNormalState.isAd();
                normalStateUserName = bindeeNormalState.getUserName();
            } else {
                normalStateIsAd = false;
                normalStateUserName = null;
            }
        } else {
            normalStateIsAd = false;
            normalStateUserName = null;
        }

        // Example: setDescription then setNormalState(null) before a rebind gives flags 0xa. 0xa &
        // 0x21 is 0, so the image is skipped. 0x28 and 0x22 match, so the title is set, false goes
        // to the ad icon and the user name is cleared. 0x20 does not match, so the listener is not
        // reattached.
        if ((dirtyFlags & 0x20L) != 0) {
            layoutRoot.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewExt.setAspectRatioWidth(this.iconImage, imageAspectRatio);

            // The third argument, passed as the radius, is the image_item_small dimension in
            // pixels from the icon's resources.
            ImageBindings.loadImageWithRadius(this.iconImage, imageUrl, this.iconImage.getResources().getDimension(R.dimen.image_item_small));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bindeeTitle);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ViewExt.setVisibleOrGone(this.adIcon, normalStateIsAd);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, normalStateUserName);
        }
    }

    /**
     * sourceId is ignored since the only ClickHandler uses id 1. Nothing happens without a press
     * listener, but a null normal or bookmark state is still passed on.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety

        // normalState
        jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState.Normal normalState = this.normalState;
        // pressHandler
        jp.miratia.kinarinoapp.view.press.PressListener pressHandler = this.pressListener;
        // bookmarkState
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState = this.bookmarkState;


        boolean pressHandlerMethodCallbackIsNotNull = pressHandler != null;
        if (pressHandlerMethodCallbackIsNotNull) {
            pressHandler.onReadingListBookmarkClick(normalState, bookmarkState);
        }
    }

    public ReadingListElementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the five views, which the private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReadingListElementBinding(@NonNull DataBindingComponent bindingComponent,
                                      @NonNull android.view.View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0);

        layoutRoot = ((android.widget.FrameLayout) bindings[0]);
        layoutRoot.setTag(null);
        iconImage = ((android.widget.ImageView) bindings[1]);
        iconImage.setTag(null);
        titleText = ((android.widget.TextView) bindings[2]);
        titleText.setTag(null);
        adIcon = ((android.widget.ImageView) bindings[3]);
        adIcon.setTag(null);
        userNameText = ((android.widget.TextView) bindings[4]);
        userNameText.setTag(null);

        // The views are assigned before the click handler is built and the first rebind is
        // requested, because executeBindings uses them.
        setRootTag(root);
        this.onClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Pending Bindings.
     *
     * @return true if any inner values are dirty.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Variables:
     * <p>
     * - image
     * - normalState
     * - bookmarkState
     * - title
     * - pressHandler
     **/
    @Override
    public boolean setVariable(int variableId , @Nullable Object variable)  {
        boolean variableSet = false;
        // Ids not listed return false; a value of the wrong type fails on the cast.
        switch (variableId) {
            case BR.image: {
                setImage((jp.miratia.dto.core.ImageDTO) variable);
                variableSet = true;
                break;
            }
            case 56: {
                setNormalState((jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState.Normal) variable);
                variableSet = true;
                break;
            }
            case BR.bookmarkViewState: {
                setBookmarkViewState((jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState) variable);
                variableSet = true;
                break;
            }
            case 194: {
                setDescription((java.lang.String) variable);
                variableSet = true;
                break;
            }
            case 51: {
                setPressHandler((jp.miratia.kinarinoapp.view.press.PressListener) variable);
                variableSet = true;
                break;
            }
            default:
                break;
        }
        return variableSet;
    }

    public void setImage(@Nullable jp.miratia.dto.core.ImageDTO image) {
        this.image = image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
    public void setNormalState(@Nullable jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState.Normal normalState) {
        this.normalState = normalState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is tested by no branch of executeBindings; the bookmark state is read only in
     * onClick.
     */
    public void setBookmarkViewState(@Nullable jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState) {
        this.bookmarkState = bookmarkState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bookmarkViewState);
        super.requestRebind();
    }
    /**
     * Stores the title field that executeBindings shows in titleText, and sets bit 0x8.
     */
    public void setDescription(@Nullable java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10, which no branch in executeBindings tests; the listener takes effect only
     * through onClick.
     */
    public void setPressHandler(@Nullable jp.miratia.kinarinoapp.view.press.PressListener pressHandler) {
        this.pressListener = pressHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
}
