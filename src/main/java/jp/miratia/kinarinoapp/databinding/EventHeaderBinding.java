/*
 * Shows one event list item as a main image and three text views, while the label container is
 * exposed only as a field. setItem sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * reacts to either bit by reading four item properties and pushing all of them to the views, so
 * each pass refreshes the whole header together. A null item yields null for every value, and the
 * views are set with those nulls instead of keeping earlier content.
 */
package jp.miratia.kinarinoapp.databinding;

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
import app.common2.ImageBindings;
import jp.miratia.dto.event.EventListItemDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

/**
 * Binds the event header: main image, title, term and area. The label container is left to the
 * header's bound listener.
 */
public class EventHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // label_container gets slot 5 only so it can be exposed as a public field. No expression
        // binds it.
        sViewsWithIds.put(R.id.label_container, 5);
    }
    // views
    @NonNull
    public final LinearLayout labelContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // variables
    @Nullable
    private EventListItemDTO mItem;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EventHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the image, three texts and the label container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EventHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Unlike the bound views, labelContainer does not have its tag cleared. It is reached
        // through its id mapping, not a binding tag.
        this.labelContainer = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidation bit, which executeBindings folds into the 0x3 mask with
                // the item bit.
                mDirtyFlags = 0x2L;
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
        // Only the item id is accepted. Any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((EventListItemDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable EventListItemDTO item) {
        this.mItem = item;
        synchronized(this) {
            // Sets bit 0x1 so the next pass rereads every property of the item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setItem arriving mid-pass sets its bit
        // again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventListItemDTO item = mItem;
        java.lang.String itemMainImageUrl = null;
        java.lang.String itemTitle = null;
        java.lang.String itemTerm = null;
        java.lang.String itemAreaName = null;

        // 0x3 is item 0x1 plus invalidation 0x2. For example, after only setItem the flags are
        // 0x1, and 0x1 & 0x3 is nonzero, so all four views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the four locals stay null, and those nulls are what the views
                // receive below.
                if (item != null) {
                    // read item.mainImageUrl
                    itemMainImageUrl = item.getMainImageUrl();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.term
                    itemTerm = item.getTerm();
                    // read item.areaName
                    itemAreaName = item.getAreaName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ImageBindings.loadImage(this.mboundView1, itemMainImageUrl);
            // Title, term and area go to the second, third and fourth bound views in that order,
            // using the same 0x3 test as the reads above.
            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView3, itemTerm);
            TextViewBindingAdapter.setText(this.mboundView4, itemAreaName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
