package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.ImageBindings;
import app.callback.ClickHandler;
import jp.miratia.dto.settings.SettingsDTO;
import jp.miratia.kinarinoapp.view.itemsearch.SearchSectionGiftListener;

/**
 * Contains Views used to define the gift item layouts.
 */
public class GiftItemBinding2 extends SearchGiftSectionBinding implements ClickHandler.Listener {

    // region Static Variables

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // endregion

    // region Member Variables

    // The gift root layout.
    @NotNull
    private final LinearLayout rootLayout;
    // The gift image.
    @NotNull
    private final ImageView imageView;
    // The click listener handling clicks on the item.
    @NotNull
    private final View.OnClickListener clickHandler;
    // The gift's name text.
    @NotNull
    private final TextView nameText;

    private long dirtyFlags;

    // endregion

    // region Initializers

    /**
     * Primary initializer for the class.
     *
     * @param bindingComponent The binding component underlying the layout's databinding.
     * @param root The layout's root view.
     */
    public GiftItemBinding2(@NotNull DataBindingComponent bindingComponent, @NotNull View root) {
        // The count 3 is the number of views mapped, read back below as indexes 0 to 2.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Private secondary initializer for the class.
     *
     * @param bindingComponent The binding component underlying the layout's databinding.
     * @param root The layout's root view.
     * @param bindings The data binding object containing the layout's views.
     */
    private GiftItemBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits are set so the binding reports pending work at once; invalidateAll then narrows
        // the flags to the full-rebind bit.
        this.dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        nameText = (TextView) bindings[2];
        nameText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener exists when the first bind attaches it.
        clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    // endregion

    // region Overridden Member Functions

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
            // Bit 4 means full rebind, bit 1 a new gift, bit 2 a new listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Called when a view is clicked.
     *
     * @param sourceId Always 1
     * @param view The originator
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // Each field is read once into a local. Only the listener is null-checked, so the gift is
        // passed on even when it is null.
        SettingsDTO.SearchSectionGift gift = this.mSearchSectionGift;
        SearchSectionGiftListener listener = this.mItemSearchListener;
        if (listener != null) {
            listener.onSearchSectionSelected(gift);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 55 (gift) and 51 (listener) are handled; any other id returns false.
        if (55 == variableId) {
            setGift((SettingsDTO.SearchSectionGift) variable);
        }
        else if (51 == variableId) {
            setSearchCallback((SearchSectionGiftListener) variable);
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
            // Flags are copied and cleared under the lock, so a setter that runs during binding is
            // kept for the next pass.
            this.dirtyFlags = 0;
        }
        String name = null;
        String imageUrl = null;
        SettingsDTO.SearchSectionGift gift = this.mSearchSectionGift;
        // Mask 5 is gift changed (1) or full rebind (4). A null gift gives the image a null URL
        // and sets the name text to null.
        if ((dirtyFlags & 5) != 0 && gift != null) {
            name = gift.getName();
            imageUrl = gift.getImageUrl();
        }
        // Attached only on a full rebind. A listener change (bit 2) updates no view, because
        // onClick reads the listener at click time.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 5) != 0) {
            ImageBindings.loadImage(this.imageView, imageUrl);
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    // endregion

    // region SearchGiftSectionBindingImpl Member Functions

    /**
     * Sets the model driving the search section gift layout.
     *
     * @param gift The search section gift model driving the search section gift layout.
     */
    public void setGift(@Nullable SettingsDTO.SearchSectionGift gift) {
        this.mSearchSectionGift = gift;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // The same id 55 that setVariable accepts is reported as changed.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Sets the callback class that handles events from the item.
     *
     * @param itemSearchListener The callback class that handles events from the item.
     */
    public void setSearchCallback(@Nullable SearchSectionGiftListener itemSearchListener) {
        this.mItemSearchListener = itemSearchListener;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    // endregion
}
