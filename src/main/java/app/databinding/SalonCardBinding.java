/*
 * Data binding for a salon card: it loads the salon's back-number image into an ImageView sized by
 * its aspect ratio and forwards card clicks to a MagazineListener. setSalon and setListener store
 * into inherited fields, set dirty bits 0x1 and 0x2 and request a rebind; 0x4 marks a full
 * invalidation. executeBindings takes and clears the bits under the lock and updates only what
 * those bits affect, while the listener is read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.common2.ImageBindings;
import app.callback.ClickHandler;
import app.binding.visibility.ViewExt;
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.magazines.MagazineListener;

public class SalonCardBinding extends SalonBinding implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.cardview.widget.CardView cardView;
    private final android.widget.ImageView imageView;
    // Listener
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public SalonCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SalonCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The salon matches its BR id and the listener the literal 51; any other id returns false.
        if (BR.salon == variableId) {
            setSalon((jp.miratia.dto.magazine.SalonDTO.Salon) variable);
        } else if (51 == variableId) {
            setListener((MagazineListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so bits set by a concurrent setter survive to the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declaration period
        float salonBackNumberImageAspectRatio = 0F;
        java.lang.String salonBackNumberImageUrl = null;
        jp.miratia.dto.magazine.SalonDTO.Salon salon = mSalon;

        // Mask 0x5 is a salon change or a full rebind; a null salon leaves the URL null and the
        // ratio 0, and both are still applied below.
        if (((dirtyFlags & 0x5L) != 0) && (salon != null)) {
            // read Salon?.backNumberImageAspectRatio
            salonBackNumberImageAspectRatio = salon.getBackNumberImageAspectRatio();
            // read Salon?.backNumberImageUrl
            salonBackNumberImageUrl = salon.getBackNumberImageUrl();
        }
        // Only the full-rebind bit attaches the click listener, because the listener object never
        // changes; a setListener call alone (0x2) updates no view.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindings.loadImage(this.imageView, salonBackNumberImageUrl);
            ViewExt.setAspectRatioWidth(this.imageView, salonBackNumberImageAspectRatio);
        }
    }

    @Override
    public final void onClick(int mListenerSetValue, android.view.View callbackArg_0) {
        // Listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MagazineListener mSalonPresenter = this.mSalonPresenter;
        // Salon
        jp.miratia.dto.magazine.SalonDTO.Salon mSalon = this.mSalon;


        listenerJavaLangObjectNull = (mSalonPresenter) != (null);
        if (listenerJavaLangObjectNull) {


            mSalonPresenter.showSalon(mSalon);
        }
    }

    public void setListener(MagazineListener Listener) {
        this.mSalonPresenter = Listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setSalon(SalonDTO.Salon Salon) {
        this.mSalon = Salon;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.salon);
        super.requestRebind();
    }
}
