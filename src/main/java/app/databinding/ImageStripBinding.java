/*
 * Shows up to six images from a list of URL strings in a row of icon views, and turns a tap on a
 * clickable layout into a call on the selected OrderActions item. setItemList sets bit 0x1,
 * setSelectedItem bit 0x2 and invalidateAll bit 0x4. executeBindings reloads all six images when
 * 0x1 or 0x4 is set and attaches the click listener only on 0x4. onClick reads the selected item
 * when the tap happens, so changing that item needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import order.OrderActions;

import java.util.List;

@SuppressWarnings({"unchecked","deprecation"})
public class ImageStripBinding extends ListItemsBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final ImageView firstIconView;
    private final ImageView secondIconView;
    private final ImageView thirdIconView;
    private final ImageView fourthIconView;
    private final ImageView fifthIconView;
    private final ImageView sixthIconView;
    private final LinearLayout clickableLayout;
    private final View.OnClickListener clickListener;

    // Bits: 0x1 item list, 0x2 selected item, 0x4 full rebind. All bits are set until
    // invalidateAll replaces them with 4.
    private long dirtyFlags = -1L;
    public ImageStripBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ImageStripBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstIconView = (ImageView) bindings[1];
        this.firstIconView.setTag(null);
        this.secondIconView = (ImageView) bindings[2];
        this.secondIconView.setTag(null);
        this.thirdIconView = (ImageView) bindings[3];
        this.thirdIconView.setTag(null);
        this.fourthIconView = (ImageView) bindings[4];
        this.fourthIconView.setTag(null);
        this.fifthIconView = (ImageView) bindings[5];
        this.fifthIconView.setTag(null);
        this.sixthIconView = (ImageView) bindings[6];
        this.sixthIconView.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[7];
        this.clickableLayout.setTag(null);
        setRootTag(root);
        // Built around this binding as its ClickHandler.Listener, and created before invalidateAll
        // so the first pass has it to attach.
        clickListener = new ClickHandler(this, 1);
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
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    // callback impls
    // callback: 1
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // selectedItem != null
        boolean selectedItemJavaLangObjectNull = false;
        // selectedItem
        OrderActions selectedItem = this.mSelectedItem;

        // A null selected item makes the tap do nothing.
        selectedItemJavaLangObjectNull = (selectedItem) != (null);
        if (selectedItemJavaLangObjectNull) {
            selectedItem.onCreatePocketClicked();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
        // 71 and 51 are the ids that setItemList and setSelectedItem notify with; any other id
        // returns false.
        if (71 == variableId) {
            setItemList((List) variable);
        }
        else if (51 == variableId) {
            setSelectedItem((OrderActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String fifthImageUrl = null;
        java.lang.String sixthImageUrl = null;
        java.lang.String fourthImageUrl = null;
        java.lang.String thirdImageUrl = null;
        java.lang.String secondImageUrl = null;
        java.lang.String firstImageUrl = null;
        // Read once so all six reads use the same list.
        java.util.List itemList = this.mItemList;

        // 0x5 matches a list change or a full rebind. A selected-item change alone skips this,
        // since 0x2 & 0x5 = 0.
        if ((dirtyFlags & 0x5L) != 0) {

            // A non-null list must hold at least six entries, and entries 0 to 5 must be String or
            // null. A five-entry list throws IndexOutOfBoundsException at get(5), and another type
            // throws ClassCastException. A null list leaves all six URLs null.
            if(itemList != null) {
                // read itemList.get(4)
                fifthImageUrl = (java.lang.String) itemList.get(4);
                // read itemList.get(2)
                thirdImageUrl = (java.lang.String) itemList.get(2);
                // read itemList.get(0)
                firstImageUrl = (java.lang.String) itemList.get(0);
                // read itemList.get(5)
                sixthImageUrl = (java.lang.String) itemList.get(5);
                // read itemList.get(3)
                fourthImageUrl = (java.lang.String) itemList.get(3);
                // read itemList.get(1)
                secondImageUrl = (java.lang.String) itemList.get(1);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Views are filled in list order: entry 0 goes to the first icon and entry 5 to the
            // sixth.
            app.common2.ImageBindings.loadImage(this.firstIconView, firstImageUrl);
            app.common2.ImageBindings.loadImage(this.secondIconView, secondImageUrl);
            app.common2.ImageBindings.loadImage(this.thirdIconView, thirdImageUrl);
            app.common2.ImageBindings.loadImage(this.fourthIconView, fourthImageUrl);
            app.common2.ImageBindings.loadImage(this.fifthIconView, fifthImageUrl);
            app.common2.ImageBindings.loadImage(this.sixthIconView, sixthImageUrl);
        }
        // Attached only on a full rebind, since the same listener object serves every tap.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clickableLayout.setOnClickListener(clickListener);
        }
    }
    @Override
    public void setSelectedItem(OrderActions selectedItem) {
        this.mSelectedItem = selectedItem;
        synchronized(this) {
            // No block in executeBindings tests 0x2; the bit only keeps hasPendingBindings true
            // until the next pass clears it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setItemList(List itemList) {
        this.mItemList = itemList;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
}
