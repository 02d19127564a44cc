/*
 * Shows a postage entry as a clickable LinearLayout with a title and a text line, each hidden when
 * its string is empty. setPostage and setDetailListener store their values and set dirty bits.
 * executeBindings reads the title and text from the postage and sets visibility and text when the
 * postage changes. On a pass after invalidation it also applies 14f scaled text sizes and the
 * click listener. A click reaches onClick through ClickHandler and passes the postage URL to
 * ItemDetailView.showDescription when both are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import app.binding.visibility.ViewExt;
import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class PostageBinding extends MallItemPostageBinding implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout postageLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView textView;
    private final android.view.View.OnClickListener clickListener;

    public PostageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the layout at 0, the title at 1 and the text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PostageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.postageLayout = (android.widget.LinearLayout) bindings[0];
        this.postageLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings pass can attach it to the
        // layout.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int __internalCallbackIndex, android.view.View view) {
        // Fields are read when the click happens, so the latest postage and view are used even
        // before a rebind runs.
        MallItemDetailDTO.SectionContent.StoreDistributor.Content.Postage postage = this.postage;
        ItemDetailView storeView = this.storeView;


        boolean storeViewJavaLangObjectNull = false;
        storeViewJavaLangObjectNull = (storeView) != (null);
        boolean storeViewJavaLangObjectNullPostageNull = false;
        storeViewJavaLangObjectNullPostageNull = storeViewJavaLangObjectNull && (postage != null);




        // With either the view or the postage null, the click is ignored.
        if (storeViewJavaLangObjectNullPostageNull) {
            storeView.showDescription(postage.getUrl());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 54 and 51 are literals; any other id returns false and changes nothing.
        if (54 == variableId) {
            setPostage((MallItemDetailDTO.SectionContent.StoreDistributor.Content.Postage) variable);
        }
        else if (51 == variableId) {
            setDetailListener((ItemDetailView) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = null;
        java.lang.String editTitle = null;
        MallItemDetailDTO.SectionContent.StoreDistributor.Content.Postage postage = this.postage;
        boolean editTitleVisible = false;
        boolean textVisible = false;

        if((dirtyFlags & 0x5L) != 0) {
                if(postage != null) {
                    editTitle = postage.getTitle();
                    text = postage.getText();
                }
                // A null string counts as not empty, so only an empty string hides a view. A null
                // title leaves titleView visible with no text, an empty title hides it, and a null
                // postage leaves both views visible and blank.
                boolean editTitleIsEmpty = editTitle != null ? editTitle.isEmpty() : false;
                boolean postageEditTextIsEmpty = text != null ? text.isEmpty() : false;
                textVisible = !postageEditTextIsEmpty;
                editTitleVisible = !editTitleIsEmpty;
        }
        // Bit 0x4 is set only by invalidateAll, so the listener and the 14f sizes are applied on
        // the first pass and after later invalidations.
        if ((dirtyFlags & 0x4L) != 0) {
            this.postageLayout.setOnClickListener(clickListener);
            TextViewExtensions.setScaledTextSize(this.titleView, 14f);
            TextViewExtensions.setScaledTextSize(this.textView, 14f);
        }
        // Mask 0x5 also matches the static bit, so the first pass sets visibility and text even
        // before setPostage has been called.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExt.setVisibleOrGone(this.titleView, editTitleVisible);
            TextViewBindingAdapter.setText(this.titleView, editTitle);
            ViewExt.setVisibleOrGone(this.textView, textVisible);
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postage
        flag 1 (0x2L): storeView
        flag 2 (0x4L): static bindings
    flag mapping end*/
    public void setDetailListener(@Nullable ItemDetailView StoreView) {
        // Bit 0x2 is not tested in executeBindings; the stored view matters only inside onClick.
        this.storeView = StoreView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setPostage(@Nullable MallItemDetailDTO.SectionContent.StoreDistributor.Content.Postage Postage) {
        this.postage = Postage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
