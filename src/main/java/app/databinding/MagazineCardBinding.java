/*
 * Binds a magazine index entry and a listener onto a CardView holding an ImageView. setMagazine
 * and setListener record the value and a dirty bit, then executeBindings pulls the image URL and
 * aspect ratio out of the magazine and passes them to the image view helpers. The card's click
 * goes through a ClickHandler back into onClick, which reads the current listener and magazine at
 * tap time, so a new listener affects clicks without any view update.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.magazine.MagazineIndexDTO;
import jp.miratia.kinarinoapp.view.magazines.MagazineListener;

public class MagazineCardBinding extends MagazineIndexBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView card;
    @NonNull
    private final android.widget.ImageView image;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public MagazineCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views are collected: index 0 the card and index 1 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MagazineCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x4 bit is set, and both masks used in executeBindings include it, so a
                // full invalidation reloads the image and reattaches the click listener.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 54 selects the magazine and 51 the listener; unknown ids report false, and a value of
        // the wrong type fails the cast with ClassCastException.
        if (54 == variableId) {
            setMagazine((MagazineIndexDTO) variable);
        }
        else if (51 == variableId) {
            setListener((MagazineListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMagazine(@Nullable MagazineIndexDTO magazine) {
        this.mMagazineIndex = magazine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * The listener bit 0x2 appears in no mask in executeBindings; the new listener is only read by
     * onClick.
     */
    public void setListener(@Nullable MagazineListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the magazine or its image is null: ratio 0 and a null URL are
        // still passed to the image helpers below.
        float magazineImageAspectRatio = 0;
        ImageDTO magazineImage = null;
        MagazineIndexDTO magazine = mMagazineIndex;
        java.lang.String magazineImageUrl = null;

        // Mask 0x5 covers magazine and invalidateAll; e.g. flags 0x1 after setMagazine run this
        // lookup and the image update but skip the listener wiring under 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            if (magazine != null) {
                magazineImage = magazine.getImage();
            }
            if (magazineImage != null) {
                magazineImageUrl = magazineImage.getUrl();
                magazineImageAspectRatio = magazineImage.getAspectRatio();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full invalidation, since the same ClickHandler
            // instance serves every later tap.
            this.card.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExt.setAspectRatioWidth(this.image, magazineImageAspectRatio);
            ImageBindings.loadImage(this.image, magazineImageUrl);
        }
    }
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // The ClickHandler was built with id 1, but the id is not checked here because the card is
        // the only view wired to this callback.
        MagazineListener listener = mListener;
        MagazineIndexDTO magazine = mMagazineIndex;
        boolean listenerJavaLangObjectNull = false;

        // A null listener makes the tap a no-op; a null magazine is still passed to showIndex when
        // a listener exists.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.showIndex(magazine);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): magazine
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
