/*
 * Shows a pocket cover's image in a frame and reports a tapped cover to the edit listener.
 * setDelegate and setDto write the inherited listener and cover fields, raise bits 0x1 and 0x2,
 * and request a rebind. executeBindings attaches the click handler on a full rebind, and loads the
 * cover image through the radius-taking loader when the cover bit or the full-rebind bit is set.
 * The listener bit changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.dto.pocket.PocketCoversDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.mypocket.edit.PocketCoverEditListener;

/**
 * Binding of my_pocket_cover_image_select_view: shows the cover's image, and a click on the cover
 * reports it to the listener.
 * Dirty bits: 0x1 listener, 0x2 cover, 0x4 a full rebind.
 */
public class PocketCoverEditBindingImpl extends PocketCoverEditBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public PocketCoverEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root frame and the cover image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PocketCoverEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 with this binding as its listener; the handler is attached to the root
        // during the first full rebind.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone makes the next pass attach the click handler and reload the cover
            // image.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The delegate id goes to setDelegate and the dto id goes to setDto; any other id returns
        // false, and a value of the wrong type fails its cast.
        if (BR.delegate == variableId) {
            setDelegate((PocketCoverEditListener) variable);
        }
        else if (BR.dto == variableId) {
            setDto((PocketCoversDTO.CoverDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDelegate(@Nullable PocketCoverEditListener delegate) {
        this.listener = delegate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    public void setDto(@Nullable PocketCoversDTO.CoverDTO dto) {
        this.cover = dto;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a setter racing with the
            // pass marks the flags again and is not lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // 0x2 cover or 0x4 full rebind
        if ((dirtyFlags & 0x6L) != 0 && this.cover != null) {
            // A null cover skips the load, so the image view keeps whatever it showed before; for
            // example, setDto(null) sets bit 0x2 and passes the mask, but no image is loaded. The
            // radius argument is 2.
            ImageBindings.loadImageWithDpRadius(this.mboundView1, this.cover.getCoverImageUrl(), 2);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Listener and cover are read at click time; a missing listener ignores the click.
        PocketCoverEditListener listener = this.listener;
        if (listener != null) {
            // The cover may be null and is passed to the listener unchanged.
            listener.onCoverSelected(this.cover);
        }
    }
}
