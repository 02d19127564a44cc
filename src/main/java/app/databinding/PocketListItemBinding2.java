/*
 * Binds a PocketListItemDTO to a row with a cover image and a name, and forwards taps on the row's
 * click area to a PocketListItemListener. setItem (id 54) and setSheet (id 51) store their values
 * and set separate dirty bits. executeBindings attaches the click listener once after
 * invalidation, and refreshes the image and name when the item bit or the invalidation bit is set.
 * Taps reach onClick through the ClickHandler created in the constructor, and onClick reads the
 * current sheet and item at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.dto.pocket.PocketListItemDTO;
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.PocketListItemListener;

public class PocketListItemBinding2 extends PocketListItemBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final LinearLayout clickArea;
    @NonNull
    private final ImageView coverImage;
    @NonNull
    private final TextView nameText;

    private final android.view.View.OnClickListener clickListener;

    /**
     * Bits: 0x1 item changed, 0x2 sheet changed, 0x4 full invalidation.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PocketListItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PocketListItemBinding2(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0
        );
        mDirtyFlags = -1L;

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.clickArea = (LinearLayout) bindings[1];
        clickArea.setTag(null);
        this.coverImage = (ImageView) bindings[2];
        coverImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        nameText.setTag(null);

        setRootTag(root);
        // Wraps this binding as the listener with source id 1; it is created once and reused
        // across rebinds.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x5 mask, so an invalidation both attaches the click listener
            // and rebinds the item views.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 54 and 51 select item and sheet; anything else returns false.
        if (54 == variableId) {
            setItem((PocketListItemDTO) variable);
        } else if (51 == variableId) {
            setSheet((PocketListItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PocketListItemDTO item = this.item;
        String itemCoverImageUrl = null;
        String itemName = null;

        // 0x2 is outside this mask, so setSheet alone rebinds no views, because the sheet is only
        // read when a tap arrives. Example: flags 0x2 give a mask of 0, and nothing below runs.
        long bitMask = dirtyFlags & 0x5L;
        if ((dirtyFlags & 0x4L) != 0) {
            this.clickArea.setOnClickListener(clickListener);
        }
        if (bitMask != 0) {

            if (item != null) {
                // read item.coverImageUrl
                itemCoverImageUrl = item.getCoverImageUrl();
                // read item.name
                itemName = item.getName();
            }

            // A null item passes a null URL and a null name, clearing both views; 2 is passed as
            // the dp radius argument.
            ImageBindings.loadImageWithDpRadius(this.coverImage, itemCoverImageUrl, 2);
            TextViewBindingAdapter.setText(this.nameText, itemName);
        }
    }

    public void setSheet(@Nullable PocketListItemListener bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized (this) {
            // Sets a bit that hasPendingBindings reports, even though executeBindings does not
            // test it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setItem(@Nullable PocketListItemDTO item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, @Nullable android.view.View callbackArg_0) {
        // localize variables for thread safety
        // sheet
        PocketListItemListener sheet = this.bottomSheet;
        // item
        PocketListItemDTO item = this.item;
        // sheet != null

        boolean sheetJavaLangObjectNull = false;

        // With no sheet the tap is dropped; with a sheet, the current item, which may be null, is
        // passed on.
        sheetJavaLangObjectNull = (sheet) != (null);
        if (sheetJavaLangObjectNull) {

            sheet.onItemOpened(item);
        }
    }

}
