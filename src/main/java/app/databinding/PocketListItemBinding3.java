/*
 * Binds a pocket list item's cover image and title into a clickable row and forwards row clicks to
 * a listener. setPocketItem and setPresenter, called directly or through setVariable ids 54 and
 * 112, store their value, set a dirty bit and request a rebind. executeBindings turns the item bit
 * into image and text updates, and attaches the click listener once on the invalidateAll bit. The
 * presenter is never bound to a view; onClick reads it at click time.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PocketListItemBinding3 extends PocketItemBindingBase implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.ImageView coverImage;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 is the item, 0x2 the presenter and 0x4 is set by invalidateAll. The constructor
     * replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public PocketListItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PocketListItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // The listener is created with this binding and id 1, and it is attached to the root
        // layout during the first executeBindings pass.
        this.clickListener = new app.callback.ClickHandler(this, 1);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // A null presenter makes the click do nothing. The item is not passed along; only
        // onAddClick is invoked.
        app.pocket.PocketListener presenter = this.presenter;
        if ((presenter) != (null)) {
            presenter.onAddClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setPocketItem((jp.miratia.dto.pocket.PocketListItemDTO) variable);
        }
        else if (112 == variableId) {
            setPresenter((app.pocket.PocketListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String stringPocketItemCoverImageUrlJavaLangString = null;
        java.lang.String stringPocketItemToastTitle = null;
        jp.miratia.dto.pocket.PocketListItemDTO pocketItem = this.pocketItem;

        // Mask 0x5 covers both the item bit and the invalidateAll bit, so the first pass also
        // loads the image and title. A null item passes null to both.
        if ((dirtyFlags & 0x5L) != 0) {
            if(pocketItem != null) {
                stringPocketItemCoverImageUrlJavaLangString = pocketItem.getCoverImageUrl();
                stringPocketItemToastTitle = pocketItem.getToastTitle();
            }
        }
        // The listener is attached only on bit 0x4, so later item or presenter changes do not
        // re-attach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutRoot.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.common2.ImageBindings.loadImage(this.coverImage, stringPocketItemCoverImageUrlJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringPocketItemToastTitle);
        }
    }

    /**
     * Overrides an abstract setter of the base binding, and its bit triggers the 0x5 branch on the
     * next pass.
     */
    @Override
    public void setPocketItem(@Nullable jp.miratia.dto.pocket.PocketListItemDTO pocketItem) {
        this.pocketItem = pocketItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable app.pocket.PocketListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

}
