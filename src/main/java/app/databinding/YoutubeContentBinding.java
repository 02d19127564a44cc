/*
 * Binds a YouTube content card. The title and image come from the DTO, the selected flag sets the
 * card's start margin and the weight sets its alpha. A click on the card passes the DTO, bookmark
 * state and catalyst to the bookmark listener. Each setter stores its variable in a field
 * inherited from YoutubeContentItemBinding6, sets its own dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits and redraws only the parts whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.AlphaAdapters;
import app.common2.ImageBindings;
import app.callback.ClickHandler;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class YoutubeContentBinding extends YoutubeContentItemBinding6 implements ClickHandler.Listener  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray SPARSE_INCLUDES = null;

    @NonNull
    private final CardView cardView;

    @NonNull
    private final ImageView imageView;

    @NonNull
    private final TextView titleView;

    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Dirty bits: 0x1 selected, 0x2 bookmark state, 0x4 DTO, 0x8 listener, 0x10 weight and 0x20 a
     * full rebind.
     */
    private long dirtyFlags;

    public YoutubeContentBinding(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings with a count of 3 yields the card at index 0, the image at 1 and the title
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INCLUDES));
    }

    private YoutubeContentBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(final int id, final View view) {
        // Fields are copied into locals once, so the null check and the call see the same objects.
        YoutubeContentListItemDTO dto = mDto;
        YoutubeContentBookmarkListener listener = mListener;
        BookmarkViewState bookmarkViewState = mBookmarkViewState;

        // The listener and DTO must both be set, or the click does nothing. The bookmark state may
        // be null and is passed as is.
        if (listener != null && dto != null) {
            listener.onBookmarkAction(dto, bookmarkViewState, dto.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Each known id goes to its own setter; unknown ids return false.
        if (82 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (BR.bookmarkViewState == variableId) {
            setBookmarkViewState((BookmarkViewState) variable);
        }
        else if (BR.dto == variableId) {
            setDto((YoutubeContentListItemDTO) variable);
        }
        else if (51 == variableId) {
            setListener((YoutubeContentBookmarkListener) variable);
        }
        else if (208 == variableId) {
            setWeight((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String dtoImageUrl = null;
        java.lang.Boolean selected = null;
        java.lang.Float weight = null;
        float weightValue = 0.0f;
        boolean isSelected = false;
        int startMargin = 0;
        java.lang.String dtoTitle = null;
        // Copying and zeroing under the lock lets a setter that runs during this pass mark its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        selected = mSelected;

        YoutubeContentListItemDTO dto = mDto;

        weight = mWeight;

        // 0x21 means a new selected flag or a full rebind. safeUnbox turns a null Boolean into
        // false, so null and false both give a margin of 0 and only true gives 15.
        if ((dirtyFlags & 0x21L) != 0) {
            isSelected = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x21L) != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (isSelected) {
                startMargin = 15;
            }
        }
        // 0x24 means a new DTO or a full rebind. A null DTO leaves the title and URL null; a DTO
        // without an image keeps its title but gives a null URL.
        if ((dirtyFlags & 0x24L) != 0) {
            ImageDTO dtoImage = null;
            if (dto != null) {
                dtoTitle = dto.getTitle();
                dtoImage = dto.getImage();
            }
            if (dtoImage != null) {
                dtoImageUrl = dtoImage.getUrl();
            }
        }
        // safeUnbox turns a null weight into 0.0f, so 0.0f is passed to setAlpha until a weight is
        // set.
        if ((dirtyFlags & 0x30L) != 0) {
            weightValue = ViewDataBinding.safeUnbox(weight);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewExtensionKt.setStartMarginDensity(this.cardView, startMargin);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            AlphaAdapters.setAlpha(this.cardView, weightValue);
        }
        // The click listener never changes, so it is attached only on a full rebind, such as the
        // first pass after construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            ImageBindings.loadImage(this.imageView, dtoImageUrl);
            TextViewBindingAdapter.setText(this.titleView, dtoTitle);
        }
    }

    public void setBookmarkViewState(@Nullable final BookmarkViewState bookmarkViewState) {
        this.mBookmarkViewState = bookmarkViewState;
        synchronized (this) {
            // No branch of executeBindings tests bit 0x2; the new state reaches the card only
            // through onClick.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bookmarkViewState);
        super.requestRebind();
    }

    public void setListener(@Nullable final YoutubeContentBookmarkListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bit 0x8 is likewise tested by no branch; the listener is read only in onClick.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setDto(@Nullable final YoutubeContentListItemDTO dto) {
        this.mDto = dto;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

    public void setSelected(@Nullable final java.lang.Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            // Bit 0x1 reruns the margin block through the 0x21 tests.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    public void setWeight(@Nullable final java.lang.Float weight) {
        this.mWeight = weight;
        synchronized (this) {
            // Bit 0x10 reruns only the alpha block through the 0x30 tests.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }
}
