/*
 * Fills an outfit list row from an outfit DTO: an image loaded from the DTO's image url and sized
 * by its aspect ratio, a title text and a staff name text. A click on the root frame hands the
 * current DTO to the select delegate. setDelegate and setDto store their value, raise bits 0x1 and
 * 0x2 and request a rebind; executeBindings takes a snapshot of the bits and updates only the
 * views they touch. The delegate never changes a view and is read only when the row is tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.BR;

/**
 * Binding of outfit_list_element: an outfit list row. Dirty bits: 0x1 delegate, 0x2 dto, 0x4 a
 * full rebind.
 */
public class OutfitItemBinding extends ViewDataBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageView image;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private jp.miratia.kinarinoapp.view.outfit.OutfitSelectListener mDelegate;
    @Nullable
    private jp.miratia.dto.core.outfit.OutfitDTO mDto;
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;

    public OutfitItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, in this order: root frame, image, title text, staff text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OutfitItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Built once per binding with this binding as its listener and source id 1; the first
        // binding pass attaches it to the root.
        this.mCallback1 = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x4 is the only bit that attaches the click listener, so
            // invalidateAll must run before the row can respond to taps.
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
            setDelegate((jp.miratia.kinarinoapp.view.outfit.OutfitSelectListener) variable);
        }
        else if (BR.dto == variableId) {
            setDto((jp.miratia.dto.core.outfit.OutfitDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDelegate(@Nullable jp.miratia.kinarinoapp.view.outfit.OutfitSelectListener delegate) {
        this.mDelegate = delegate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    public void setDto(@Nullable jp.miratia.dto.core.outfit.OutfitDTO dto) {
        this.mDto = dto;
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
            // The snapshot-and-clear under the lock means that setters called during the pass
            // schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.core.outfit.OutfitDTO dto = mDto;
        java.lang.String imageUrl = null;
        float imageAspectRatio = 0f;
        java.lang.String title = null;
        java.lang.String staffNameWithHeight = null;
        // Mask 0x6 covers dto (0x2) and full rebind (0x4). A null dto keeps the defaults, so the
        // image gets a null url and a ratio of 0, and both texts are cleared. For example,
        // setDelegate alone leaves the flags at 0x1, and 0x1 & 0x6 = 0, so no view is touched.
        if ((dirtyFlags & 0x6L) != 0) {
            if (dto != null) {
                imageUrl = dto.getImage().getUrl();
                imageAspectRatio = dto.getImage().getAspectRatio();
                title = dto.getTitle();
                staffNameWithHeight = dto.getStaff().getNameWithHeight();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only on a full rebind, so the listener is set once after construction or
            // after an invalidateAll.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.common2.ImageBindings.loadImage(this.image, imageUrl);
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.image, imageAspectRatio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, staffNameWithHeight);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The delegate is copied to a local before the null check; a null delegate drops the tap,
        // while a null mDto is passed on unchanged.
        jp.miratia.kinarinoapp.view.outfit.OutfitSelectListener delegate = mDelegate;
        if (delegate != null) {
            delegate.onOutfitSelected(mDto);
        }
    }
}
