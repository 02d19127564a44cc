/*
 * Binds a genre item view: a GenreDTO fills an image and a title, and a tap on the root frame
 * hands the current genre to a GenreSelectListener. Each setter stores its variable in an
 * inherited field, sets a dirty bit and requests a rebind. executeBindings later reads and clears
 * the bits under the lock and updates only the views whose bits are set. Bit 0x1 is the genre, 0x2
 * the listener, and 0x4 a full rebind that also attaches the click handler.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.ImageBindings;
import jp.miratia.dto.item.GenreDTO;
import jp.miratia.kinarinoapp.view.pickupitems.GenreSelectListener;

public class GenreItemBinding4 extends GenreItemBinding3 implements app.callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4, so the
     * first pass is a full bind.
     */
    private long mDirtyFlags = -1L;
    // views
    private final jp.miratia.kinarinoapp.view.util.CircleFrameLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public GenreItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the three bound views of the layout and returns them indexed 0 to 2,
        // which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GenreItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (jp.miratia.kinarinoapp.view.util.CircleFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.callback.ClickHandler(this, 1);
        // Marks a full rebind so the first executeBindings fills the views and attaches the click
        // handler created just above, which routes taps back to onClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced; 0x4 still
                // refreshes the genre views because executeBindings tests genre changes with mask
                // 0x5.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the id setGenre reports to notifyPropertyChanged and 51 the one setListener
        // reports; any other id returns false so the caller knows it was not handled.
        if (54 == variableId) {
            setGenre((jp.miratia.dto.item.GenreDTO) variable);
        }
        else if (51 == variableId) {
            setListener((jp.miratia.kinarinoapp.view.pickupitems.GenreSelectListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(jp.miratia.kinarinoapp.view.pickupitems.GenreSelectListener Listener) {
        this.pickupItem = Listener;
        synchronized(this) {
            // No view depends on the listener alone, so this bit triggers no view work in
            // executeBindings; onClick reads the listener when the tap happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setGenre(jp.miratia.dto.item.GenreDTO Genre) {
        this.genre = Genre;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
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
            // The flags are copied and cleared inside the lock, so a setter that runs during
            // binding marks a fresh pass instead of being lost.
            mDirtyFlags = 0;
        }
        jp.miratia.dto.item.GenreDTO genre = this.genre;
        // Nonzero when the genre changed (0x1) or a full rebind is pending (0x4); for example,
        // flags 0x2 give 0 and leave the image and title untouched.
        long genreDirtyFlags = 0x5L & dirtyFlags;
        java.lang.String genreImageUrl;
        java.lang.String genreGetTitle;

        if (genreDirtyFlags != 0 && genre != null) {
            genreImageUrl = genre.getImageUrl();
            genreGetTitle = genre.getTitle();
        } else {
            // A null genre clears the image and the title by passing null to both adapters.
            genreImageUrl = null;
            genreGetTitle = null;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if (genreDirtyFlags != 0) {
            ImageBindings.loadImage(this.mboundView1, genreImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, genreGetTitle);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg0) {
        // The callback id is ignored because only one view is clickable; a null genre is still
        // passed on when a listener is set.
        GenreDTO genreValue = genre;
        GenreSelectListener genreListener = pickupItem;
        if (genreListener != null) {
            genreListener.onGenreSelected(genreValue);
        }
    }
}
