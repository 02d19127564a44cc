/*
 * Fills a selection press header from a header store: an image with the selection main image's url
 * and aspect ratio, and the press title. setStore keeps the store in an inherited field, raises
 * bit 0x1 and requests a rebind. executeBindings then reads the store's press and selection info
 * values once per pass. The binding observes no fields, since it passes a local field count of 0
 * and onFieldChange always returns false. Changes inside the store therefore show only after the
 * store is set again or all bindings are invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;

import jp.miratia.kinarinoapp.BR;

/**
 * Binding of press_header: the header of a selection press, its selection main image and the
 * press's title, read from the store when bound. Dirty bits: 0x1 store, 0x2 a full rebind.
 */
public class PressSelectionBinding extends PressHeaderBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private long mDirtyFlags = -1L;

    public PressSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root constraint layout, the main image and the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PressSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone passes the 0x3 mask, so the next pass reads the store and refreshes
            // every view.
            mDirtyFlags = 0x2L;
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
        // The store id is the only variable accepted; other ids return false, and a value of the
        // wrong type fails the cast.
        if (BR.store == variableId) {
            setStore((jp.miratia.kinarinoapp.newarchitecture.press.PressHeaderStore) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStore(@Nullable jp.miratia.kinarinoapp.newarchitecture.press.PressHeaderStore store) {
        this.mStore = store;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.store);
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
            // The snapshot-and-clear under the lock keeps a setStore made during the pass from
            // being lost.
            mDirtyFlags = 0;
        }
        jp.miratia.kinarinoapp.newarchitecture.press.PressHeaderStore store = this.mStore;
        // 0x3 is store (0x1) or the full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // Both values are read from the store at bind time; a null store leaves both the press
            // and the info null.
            jp.miratia.dto.press.PressDTO press = store != null ? store.getPress().getValue() : null;
            jp.miratia.dto.press.AdditionalInfo.PressSelectionAdditionalInfo info = store != null ? store.getSelectionInfo().getValue() : null;
            jp.miratia.dto.core.ImageDTO image = info != null ? info.getSelectionMainImage() : null;
            ImageBindings.loadImage(this.mboundView1, image != null ? image.getUrl() : null);
            // With no info or no main image, the url is null and the ratio is 0; with no press,
            // the title is cleared.
            ViewExt.setAspectRatioWidth(this.mboundView1, image != null ? image.getAspectRatio() : 0f);
            TextViewBindingAdapter.setText(this.mboundView2, press != null ? press.getTitle() : null);
        }
    }
}
