/*
 * Binds one search-suggest row. A Controller view state supplies a DTO whose keyword fills the
 * text view and whose transition info picks the thumbnail icon. A click on the container passes
 * that DTO and the separately stored keyword to the SuggestItemListener. A long click asks the
 * same listener whether the suggestion can be selected and returns its answer. Each setter stores
 * a value, sets a dirty bit and requests a rebind; executeBindings consumes the bits and touches
 * only the views whose inputs changed.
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

import app.callback.ClickHandler;
import app.callback.LongClickListener;
import app.common2.ImageBindings;
import app.model.content.Controller;
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener;

public class ItemSearchSuggestBinding extends SearchItemBindingBase implements LongClickListener.Listener, ClickHandler.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    

    /**
     * Starts as -1 so every bit is set until invalidateAll() in the constructor narrows it to the full-rebind
     * bit 0x8.
     */
    private long mDirtyFlags = -1L;
    
    @NonNull
    private final LinearLayout container;
    
    @NonNull
    private final ImageView thumbnailView;
    
    @NonNull
    private final TextView keywordView;
    
    @Nullable
    private final View.OnLongClickListener keywordViewAndroidViewViewOnLongClickListener;
    
    @Nullable
    private final View.OnClickListener keywordViewAndroidViewViewOnClickListener;

    public ItemSearchSuggestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the container at index 0, the thumbnail at 1 and the keyword
        // text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSearchSuggestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.keywordView = (TextView) bindings[2];
        this.keywordView.setTag(null);
        setRootTag(root);
        // listeners
        this.keywordViewAndroidViewViewOnLongClickListener = new LongClickListener(this, 2);
        this.keywordViewAndroidViewViewOnClickListener = new ClickHandler(this, 1);
        // This sets the full-rebind bit 0x8, which is the only bit that makes executeBindings
        // attach the two listeners built just above.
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
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setKeyword((String) variable);
        } else if (51 == variableId) {
            setHandler((SuggestItemListener) variable);
        } else if (159 == variableId) {
            setViewState((Controller) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setKeyword(@Nullable String Keyword) {
        // Bit 0x1 is not tested in executeBindings(), so a new keyword alone changes no view. The shown text
        // comes from the view state's dto; this keyword is only read on click.
        this.title = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    public void setHandler(@Nullable SuggestItemListener handler) {
        // Bit 0x2 is also not tested in executeBindings(); the handler is read only when a click arrives.
        this.searchItem = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    
    /**
     * Bit 0x4 is the only setter bit that executeBindings tests, so replacing the view state is
     * what refreshes the thumbnail and the text.
     */
    public void setViewState(@Nullable Controller viewState) {
        this.controller = viewState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keyword = null;
        jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO.TransitionInfo dtoTransitionInfo = null;
        app.model.content.Controller viewState = this.controller;
        java.lang.String dtoKeyword = null;
        jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO dto = null;

        // Mask 0xc is the view-state bit 0x4 plus the full-rebind bit 0x8. For example, after only
        // setKeyword (0x1), 0x1 & 0xc is 0, so nothing is read or written.
        if ((dirtyFlags & 0xcL) != 0) {

                // A null view state or a null DTO leaves the transition info and keyword null, and
                // those nulls are still passed to both view setters below.
                if (viewState != null) {
                    // read viewState.dto
                    dto = viewState.getDto();
                }

                if (dto != null) {
                    // read dto.TransitionInfo
                    dtoTransitionInfo = dto.getTransitionInfo();
                    // read dto.Keyword
                    dtoKeyword = dto.getKeyword();
                }

            keyword = dtoKeyword;
        }
        // Listeners are attached only on a full rebind, because the same two instances are used
        // for the binding's whole life.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(keywordViewAndroidViewViewOnClickListener);
            this.container.setOnLongClickListener(keywordViewAndroidViewViewOnLongClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindings.setTransitionIcon(this.thumbnailView, dtoTransitionInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keywordView, keyword);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        java.lang.String suggestKeyword = this.title;
        jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener searchItem = this.searchItem;
        app.model.content.Controller viewState = this.controller;

        // With no handler or no view state the click is ignored. The keyword passed is the one
        // from setKeyword, not the DTO keyword shown on screen.
        if (searchItem != null && viewState != null) {
            searchItem.onSuggestEdited(viewState.getDto(), suggestKeyword);
        }
    }

    @Override
    public final boolean onLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener searchItem = this.searchItem;
        app.model.content.Controller viewState = this.controller;

        // Returns false when the handler or the view state is missing; otherwise the listener's
        // canSelectSuggest result is returned unchanged.
        return searchItem != null && viewState != null ? searchItem.canSelectSuggest(viewState.getDto()) : false;
    }
}
