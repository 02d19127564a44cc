/*
 * Binds a link-with-image item to a row that shows an image with rounded corners and a title, and
 * makes the whole row a click target. Setters store into the inherited mItem and mDelegate fields,
 * mark bits in mDirtyFlags and request a rebind. executeBindings applies only the views whose
 * inputs changed. A click reads the current link and delegate and opens the link's URL with its
 * catalyst.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.link.LinkItemDelegate;
import jp.miratia.dto.core.LinkWithImageListItemDTO;

public class LinkWithImageBinding extends LinkImageItemBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts mIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so all three views come from the binding slots
        // 0 to 2.
        mIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    private final android.view.View.OnClickListener clickCallback;
    // runtime
    private long mDirtyFlags = -1L;

    public LinkWithImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, mIncludes, sViewsWithIds));
    }

    private LinkWithImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[2]);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickHandler(this, 1);
        // Sets the full-rebind bit, so the first pass binds the link values and attaches the click
        // listener.
        invalidateAll();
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // link
        final jp.miratia.dto.core.LinkWithImageListItemDTO link = this.mItem;
        // listener
        final LinkItemDelegate listener = this.mDelegate;

        if (listener != null) {
            if (link != null) {
                // read link.url
                // read link.catalyst
                listener.openLink(link.getUrl(), link.getCatalyst());
            }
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
        if (54 == variableId) {
            setLink((jp.miratia.dto.core.LinkWithImageListItemDTO) variable);
        }
        else if (51 == variableId) {
            setListener((LinkItemDelegate) variable);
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
        // link
        jp.miratia.dto.core.LinkWithImageListItemDTO link = this.mItem;
        // link.imageUrl
        java.lang.String linkImageUrl = null;
        // link.title
        java.lang.String linkTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {


                if (link != null) {
                    // read link.imageUrl
                    linkImageUrl = link.getImageUrl();
                    // read link.title
                    linkTitle = link.getTitle();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // Passes 2 as the corner radius argument. With no link, the URL and title are null.
            app.common2.ImageBindings.loadImageWithDpRadius(this.image, linkImageUrl, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, linkTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The click listener is attached only on a full rebind, because it reads its data when
            // the click happens.
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
    }

    public void setListener(@Nullable LinkItemDelegate listener) {
        // Bit 0x2 drives no view, so this only matters for the next click.
        this.mDelegate = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setLink(@Nullable LinkWithImageListItemDTO link) {
        // Bit 0x1 makes the next pass reload the image and title.
        this.mItem = link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): link
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
