/*
 * Binds one search-suggestion row: the DTO supplies an icon, a title and a subtitle whose
 * visibility the DTO decides, and a tap on the row reports the DTO and a label string to a
 * listener. The three setters store their value in inherited fields and OR bits 0x1 (DTO), 0x2
 * (label) and 0x4 (listener) into mDirtyFlags, while invalidateAll sets 0x8. executeBindings
 * refreshes the views only for 0x1 or 0x8, because the label and listener are read only when the
 * row is clicked.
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

import app.common2.ImageBindings;
import app.callback.ClickHandler;
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener;
import app.binding.visibility.ViewExt;

public class ItemSearchSuggestBinding2 extends SuggestItemBindingBase implements ClickHandler.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView subTitleView;
    @NonNull
    private final TextView titleView;
        @Nullable
        private final android.view.View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    public ItemSearchSuggestBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSearchSuggestBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.subTitleView = (android.widget.TextView) bindings[3];
        this.subTitleView.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onClick, which does not check it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 passes both the 0x8 and the 0x9 masks, so the first bind installs the click
                // listener and fills every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 51 route to the label and listener setters; any other unknown id returns
        // false.
        if (BR.dto == variableId) {
            setDto((ItemSearchSuggestItemDTO) variable);
        }
        else if (8 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setListener((SuggestItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setter that races with this
            // bind keeps its bit for the following pass.
            mDirtyFlags = 0;
        }
        java.lang.String subTitle = null;
        boolean visibleSubTitle = false;
        java.lang.String title = null;
        ItemSearchSuggestItemDTO.TransitionInfo transitionInfo = null;
        // With a null DTO the title, subtitle and transition info are passed as null and
        // visibleSubTitle stays false, so the subtitle view is gone.
        ItemSearchSuggestItemDTO dto = this.dto;

        if ((dirtyFlags & 0x9L) != 0) {


            if (dto != null) {
                // read dto.subTitle
                subTitle = dto.getSubTitle();
                // read dto.title
                title = dto.getTitle();
                // read dto.transitionInfo
                transitionInfo = dto.getTransitionInfo();
                // read dto.visibleSubTitle
                visibleSubTitle = dto.isVisibleSubTitle();
            }
        }
        // Set only on a full invalidation; later rebinds leave the listener in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindings.setTransitionIcon(this.imageView, transitionInfo);
            TextViewBindingAdapter.setText(this.titleView, title);
            ViewExt.setVisibleOrGone(this.subTitleView, visibleSubTitle);
            TextViewBindingAdapter.setText(this.subTitleView, subTitle);
        }
    }

    /**
     * Reads the DTO, the label from the inherited text field and the listener when the click
     * happens, then calls onSuggestClicked; the DTO or label may be null, and with no listener the
     * click does nothing.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        ItemSearchSuggestItemDTO dto = this.dto;
        SuggestItemListener presenter = this.presenter;
        java.lang.String label = this.text;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onSuggestClicked(dto, label);
        }
    }

    public void setDto(@Nullable ItemSearchSuggestItemDTO Dto) {
        this.dto = Dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }
    /**
     * Kept only for onClick: bit 0x2 passes neither executeBindings mask, so no view is redrawn.
     */
    public void setLabel(@Nullable java.lang.String Label) {
        this.text = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Also read only at click time; bit 0x4 causes no view update.
     */
    public void setListener(@Nullable SuggestItemListener Listener) {
        this.presenter = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

}
