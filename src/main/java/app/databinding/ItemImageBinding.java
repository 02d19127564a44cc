/*
 * Binds an image item layout to an ItemImageViewState. Setting the view state marks a dirty bit
 * and requests a rebind. executeBindings then loads the state's URL into the single ImageView,
 * using a placeholder drawable and a transparent background. There are no observable fields, so
 * onFieldChange never reacts, and the view state must be set again for a new URL to appear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.ImageBindings;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState;

public class ItemImageBinding extends AbstractItemImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView image;
    /**
     * Bit 0x1 means the view state was set and 0x2 means a full rebind; executeBindings tests both
     * together with mask 0x3.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout root;
    
    public ItemImageBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Maps 2 views: the ConstraintLayout root at slot 0 and the ImageView at slot 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, ItemImageBinding.sIncludes, ItemImageBinding.sViewsWithIds));
    }
    
    private ItemImageBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // Zero observable fields, consistent with onFieldChange always returning false.
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1L;
        this.root = (ConstraintLayout)array[0];
        this.root.setTag((Object)null);
        (this.image = (ImageView)array[1]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 is enough on its own to trigger the image load in
            // executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 72 is the binding-variable id for viewState here; any other id reports false.
        if (72 == variableId) {
            this.setViewState((ItemImageViewState)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemImageViewState viewState = this.mViewState;
        final long viewStateDirty = dirtyFlags & 0x3L;
        String url = null;
        // A null view state leaves url null, and the load below still runs with that null.
        if (viewStateDirty != 0L && viewState != null) {
            url = viewState.getUrl();
        }
        if (viewStateDirty != 0L) {
            // Runs on the first pass and after every setViewState, even when the URL has not
            // changed.
            ImageBindings.loadImageWithBackground(this.image, url, 0.0f, R.drawable.placeholder_image, android.R.color.transparent);
        }
    }
    
    @Override
    public void setViewState(@Nullable final ItemImageViewState viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(72);
        super.requestRebind();
    }
}
