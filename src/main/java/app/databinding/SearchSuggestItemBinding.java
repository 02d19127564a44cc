/*
 * Binds a search suggestion row: a LinearLayout root, an icon chosen from the suggestion's
 * transition info, and a title that shows its keyword. Three variables are set through setVariable
 * or their setters: condition, a Controller whose getDto supplies the suggestion; keyword; and
 * model, a SuggestItemListener. Each setter sets its own dirty bit and requests a rebind.
 * executeBindings updates the icon and title only when condition or invalidate all is dirty, and
 * attaches the click listeners only on invalidate all. Clicks and long clicks come back through
 * onClick and onLongClick, which read the fields as they are at event time and forward to model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.callback.LongClickListener;
import app.common2.ImageBindings;

public class SearchSuggestItemBinding extends ItemSearchBinding implements LongClickListener.Listener, ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.ImageView imageView;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * Both listeners call back into this binding, and the ids given to them (1 for click, 2 for
     * long click) come back as sourceId; the handlers here do not branch on it.
     */
    private final android.view.View.OnLongClickListener longClickListener;
    private final android.view.View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    public SearchSuggestItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchSuggestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);

        imageView = (android.widget.ImageView) bindings[1];
        imageView.setTag(null);

        titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        titleText.setTag(null);

        setRootTag(root);
        // The listeners are created after the views are mapped and before invalidateAll, so the
        // first executeBindings pass, which needs bit 3, can attach them to the root.
        longClickListener = new LongClickListener(this, 2);
        clickListener = new ClickHandler(this, 1);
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
            // Bit 3 stands for invalidate all; bits 0 to 2 stand for condition, keyword and model.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variant) {
        boolean variableSet = true;
        // Variable ids: 95 is condition, 8 is keyword and 51 is model; an unknown id returns false
        // and leaves the flags unchanged.
        if (95 == variableId) {
            setCondition((app.model.content.Controller) variant);
        } else if (8 == variableId) {
            setKeyword((java.lang.String) variant);
        } else if (51 == variableId) {
            setModel((jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener) variant);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCondition(@Nullable app.model.content.Controller Condition) {
        this.condition = Condition;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setKeyword(@Nullable java.lang.String Keyword) {
        this.keyword = Keyword;
        // keyword has no view of its own and is read at click time in onClick, so no check in
        // executeBindings tests its bit 1.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener Model) {
        this.model = Model;
        synchronized (this) {
            // model is used only by the click handlers, so bit 2 leads to a rebind pass that
            // changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO suggestItem = null;
        java.lang.String conditionSuggestItemKeyword = null;
        jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO conditionSuggestItem = null;
        app.model.content.Controller condition = this.condition;
        jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO.TransitionInfo suggestItemTransitionInfo = null;

        // 0x9 means condition (bit 0) or invalidate all (bit 3). For example, setCondition alone
        // leaves the flags at 0x1, so the title and icon update but the listeners are not attached
        // again.
        if ((dirtyFlags & 0x9L) != 0) {

            if (condition != null) {
                // read condition.dto
                suggestItem = condition.getDto();
            }


        }

        // suggestItem stays null when condition is null or getDto returns null, and the icon and
        // title then receive null.
        if ((dirtyFlags & 0x9L) != 0) {

            if (suggestItem != null) {
                // read condition.dto.keyword
                conditionSuggestItemKeyword = suggestItem.getKeyword();
                // read condition.dto
                conditionSuggestItem = suggestItem;
                // read condition.dto.transitionInfo
                suggestItemTransitionInfo = conditionSuggestItem.getTransitionInfo();
            }
        }
        // Listeners are attached only when bit 3 is set, which the constructor's invalidateAll
        // ensures for the first pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
            this.rootLayout.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ImageBindings.setTransitionIcon(this.imageView, suggestItemTransitionInfo);
            TextViewBindingAdapter.setText(this.titleText, conditionSuggestItemKeyword);
        }
    }

    /**
     * Sends a tap to model.onSuggestEdited with the current dto and keyword, where keyword may be
     * null. Nothing happens unless both condition and model are non-null.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // model
        jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener model = this.model;
        // condition
        app.model.content.Controller condition = this.condition;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // condition != null
        boolean conditionJavaLangObjectNull = false;
        // keyword
        java.lang.String keyword = this.keyword;


        modelJavaLangObjectNull = (model) != (null);
        conditionJavaLangObjectNull = (condition) != (null);
        if (conditionJavaLangObjectNull) {

            if (modelJavaLangObjectNull) {
                model.onSuggestEdited(condition.getDto(), keyword
		);
            }
        }
    }

    /**
     * Returns false when condition or model is null; otherwise returns whatever
     * model.canSelectSuggest reports for the current dto.
     */
    @Override
    public final boolean onLongClick(int sourceId, android.view.View callbackArg_0) {
        // model
        jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener model = this.model;
        // model.canSelectSuggest(condition.suggestItem)
        boolean modelCanSelectSuggestConditionSuggestItem = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // condition != null
        boolean conditionJavaLangObjectNull = false;
        // condition
        app.model.content.Controller condition = this.condition;


        modelJavaLangObjectNull = (model) != (null);
        conditionJavaLangObjectNull = (condition) != (null);
        if (conditionJavaLangObjectNull) {

            if (modelJavaLangObjectNull) {
                modelCanSelectSuggestConditionSuggestItem = model.canSelectSuggest(condition.getDto());
            }
        }
        return modelCanSelectSuggestConditionSuggestItem;
    }
}
// flag mapping
//   bit 0 = condition
//   bit 1 = keyword
//   bit 2 = model
//   bit 3 = invalidate all
// end
