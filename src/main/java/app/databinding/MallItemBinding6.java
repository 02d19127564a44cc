/*
 * Binds a mall item's image into an ImageView and forwards taps on the ConstraintLayout container
 * to a today-screen callback. Setters store into inherited fields, set a dirty bit and request a
 * rebind; executeBindings snapshots and clears the bits, reloads the image when the item changes
 * and attaches the click listener on a full rebind. The click handler reads the item and callback
 * at tap time, so changing the callback needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.ImageBindings;
import app.callback.ClickHandler;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public class MallItemBinding6 extends MallItemBinding5 implements ClickHandler.Listener {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    
    private static final SparseIntArray VIEW_VALUES = null;
    
    /**
     * Bits: 0x1 item, 0x2 callback, 0x4 full rebind; holds -1 only until the constructor's
     * invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;
    
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    
    private final android.widget.ImageView imageView;

    private final View.OnClickListener itemClickListener;

    public MallItemBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_VALUES));
    }
    private MallItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // ClickHandler routes taps to onClick with source id 1; it is created before invalidateAll
        // so the first executeBindings can attach it.
        this.itemClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 54 takes the item and id 51 the callback; a value of the wrong type fails the cast
        // with ClassCastException.
        if (54 == variableId) {
            setItem((MallItemDTO) variable);
        }
        else if (51 == variableId) {
            setTodayPresenter((TodayCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTodayPresenter(TodayCallbacks TodayPresenter) {
        this.itemViewModel = TodayPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setItem(MallItemDTO Item) {
        this.mallItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MallItemDTO item = mallItem;
        String itemImageUrl = null;

        // Mask 0x5 is item or full rebind; with a null item the URL stays null and is still passed
        // to loadImage.
        if ((dirtyFlags & 0x5L) != 0) {


                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }
        }

        // The listener is set only on a full rebind; later item or callback changes leave it in
        // place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.containerLayout.setOnClickListener(this.itemClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindings.loadImage(this.imageView, itemImageUrl);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        MallItemDTO item = mallItem;
        TodayCallbacks todayPresenter = itemViewModel;
        // Nothing happens unless both callback and item are set; the item's catalyst value is
        // passed along with the item.
        if (todayPresenter != null && item != null) {
            todayPresenter.onItemClick(item, item.getCatalyst());
        }
    }
}
