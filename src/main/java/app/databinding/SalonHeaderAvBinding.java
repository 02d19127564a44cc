/*
 * Binds a salon and an auto-play player model onto a FrameLayout that contains a
 * SalonDetailHeaderAVPlayerView. Each setter stores its value, sets its dirty bit and requests a
 * rebind; executeBindings then hands the player model and the salon separately to the two
 * SalonDetailHeaderAVPlayerKt bind helpers, so changing one input does not re-run the other
 * helper.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.service.av.AutoPlayAVPlayerModel;
import jp.miratia.kinarinoapp.view.util.av.SalonDetailHeaderAVPlayerKt;

public class SalonHeaderAvBinding extends SalonDetailHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout container;

    public SalonHeaderAvBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 of the two mapped views is the container and index 1 the player view, which is
        // passed up to the superclass and read afterwards as playerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SalonHeaderAvBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (jp.miratia.kinarinoapp.view.util.av.SalonDetailHeaderAVPlayerView) bindings[1]
            );
        this.playerView.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Sets the 0x4 bit so the first pass calls both bind helpers, even while salon and player
        // are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The salon is matched through the BR.salon constant while the player uses the literal
        // 130; setSalon and setPlayer notify the same two ids.
        if (BR.salon == variableId) {
            setSalon((SalonDTO.Salon) variable);
        }
        else if (130 == variableId) {
            setPlayer((AutoPlayAVPlayerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSalon(@Nullable SalonDTO.Salon Salon) {
        this.mSalon = Salon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.salon);
        super.requestRebind();
    }
    public void setPlayer(@Nullable AutoPlayAVPlayerModel Player) {
        this.mPlayerService = Player;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read once after the flags snapshot, so a setter that runs mid-pass only
        // affects the next pass.
        jp.miratia.dto.magazine.SalonDTO.Salon Salon = this.mSalon;
        AutoPlayAVPlayerModel Player = this.mPlayerService;
        // Mask 0x6 is player or invalidateAll; with flags 0x2 after setPlayer only bindModel runs.
        if ((dirtyFlags & 0x6L) != 0) {
            SalonDetailHeaderAVPlayerKt.bindModel(this.playerView, Player);
        }
        // Mask 0x5 is salon or invalidateAll; when both are dirty, as on the initial 0x4 pass, the
        // player call above always runs first.
        if ((dirtyFlags & 0x5L) != 0) {
            SalonDetailHeaderAVPlayerKt.bindSalon(this.playerView, Salon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): salon
        flag 1 (0x2L): player
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
