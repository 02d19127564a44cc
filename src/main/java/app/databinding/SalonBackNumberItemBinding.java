/*
 * Binds a back number item to a CardView root that holds one ImageView. The image URL and aspect
 * ratio come from backNumber.salon, and a click on the card passes the current backNumber to the
 * salon listener. setBackNumber sets bit 0x1, setListener bit 0x2 and invalidateAll bit 0x4.
 * executeBindings takes and clears the bits under the lock, reloads the image on 0x1 or 0x4, and
 * attaches the click listener only on 0x4. onClick reads both fields at click time, so it uses the
 * values current then.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;

import jp.miratia.dto.magazine.SalonDTO;
import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener;

public class SalonBackNumberItemBinding extends SalonBackNumberBaseBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.ImageView imageView;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener clickListener;

    /**
     * Starts with every bit set, so hasPendingBindings() is true until the first pass.
     */
    private long dirtyFlags = -1L;

    public SalonBackNumberItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the CardView root and slot 1 the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SalonBackNumberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // Created once with this binding as its target. executeBindings() attaches it to the card.
        this.clickListener = new ClickHandler(this, 1);
        // Sets 0x4, so the first pass attaches the click listener and also runs the image block.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        jp.miratia.dto.magazine.SalonDTO.SalonObject.Content.SalonBackNumber _backNumber = backNumber;
        jp.miratia.dto.magazine.SalonDTO.Salon _backNumberSalon = null;
        // Defaults for when backNumber or its salon is null. A null URL and a ratio of 0f are
        // still passed to the image calls below, as on the first pass before any back number is
        // set.
        float _backNumberSalonBackNumberImageAspectRatio = 0f;
        java.lang.String _backNumberSalonBackNumberImageUrl = null;
        // Mask 0x5 covers setBackNumber's 0x1 and invalidateAll's 0x4. setListener's 0x2 alone
        // skips this block and the image calls.
        if ((dirtyFlags & 0x5L) != 0) {

                    if (_backNumber != null) {
                        // read backNumber.salon
                        _backNumberSalon = _backNumber.getSalon();
                    }


                // Each level is null-checked, so a back number without a salon leaves the defaults
                // in place.
                if (_backNumberSalon != null) {
                    // read backNumber.salon.backNumberImageUrl
                    _backNumberSalonBackNumberImageUrl = _backNumberSalon.getBackNumberImageUrl();
                    // read backNumber.salon.backNumberImageAspectRatio
                    _backNumberSalonBackNumberImageAspectRatio = _backNumberSalon.getBackNumberImageAspectRatio();
                }
        }
        // Only invalidateAll() sets bit 0x4, so the click listener is attached on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        // Example: flags 0x1 after setBackNumber give 0x1 & 0x5 = 1, so the image is reloaded,
        // while 0x1 & 0x4 = 0 leaves the click listener untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindings.loadImage(this.imageView, _backNumberSalonBackNumberImageUrl);
            ViewExt.setAspectRatioWidth(this.imageView, _backNumberSalonBackNumberImageAspectRatio);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 51 goes to setListener and id 155 to setBackNumber. A value of the wrong type throws
        // ClassCastException from the cast, and any other id returns false.
        if (51 == variableId) {
            setListener((SalonContentListener) variable);
        }
        else if (155 == variableId) {
            setBackNumber((SalonDTO.SalonObject.Content.SalonBackNumber) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is nothing to track.
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        jp.miratia.dto.magazine.SalonDTO.SalonObject.Content.SalonBackNumber data1 = backNumber;
        SalonContentListener listener = salonListener;
        boolean listenerNotNull = (listener) != (null);
        // A click before setListener, or after the listener was set to null, does nothing. When a
        // listener is set, a null backNumber is still passed on.
        if (listenerNotNull) {
            listener.onBackNumberClick(data1);
        }
    }
    public void setListener(@Nullable SalonContentListener Listener) {
        this.salonListener = Listener;
        synchronized(this) {
            // Marks bit 0x2 even though executeBindings() never reads salonListener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setBackNumber(@Nullable SalonDTO.SalonObject.Content.SalonBackNumber BackNumber) {
        this.backNumber = BackNumber;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
}
