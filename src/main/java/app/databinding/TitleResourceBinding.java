/*
 * Shows a title string resource above an Epoxy recycler view inside a LinearLayout. setTitleResId
 * keeps the id in the inherited layoutId field and sets dirty bit 0x1; invalidateAll, run by the
 * constructor, sets 0x2. executeBindings resolves the id to text through the root view's context
 * whenever either bit is set. It applies the title's font weight and scaled size only for bit 0x2.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.R;

public class TitleResourceBinding extends RecyclerViewBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts placeholder;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    private long dirtyFlags;

    static {
        placeholder = null;
        viewsWithIds = new SparseIntArray();
        // The recycler view has an id but no binding expression, so it is found by id into slot 2,
        // which is passed to RecyclerViewBinding3; slots 0 and 1 are the tagged root and title.
        viewsWithIds.put(R.id.epoxy_recycler_view, 2);
    }

    public TitleResourceBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, placeholder, viewsWithIds));
    }

    private TitleResourceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EpoxyRecyclerView) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            // Bit 0x2 marks a full rebind, and bit 0x1 marks a new title id.
            this.dirtyFlags = 2L;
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
        // Only variable id 195 is accepted; the value is cast to Integer and unboxed for
        // setTitleResId, so a null throws NullPointerException and another type throws
        // ClassCastException.
        if (195 == variableId) {
            setTitleResId((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int titleId = layoutId;
        java.lang.String titleIdRead = null;

        long dirtyFlagsAndTitleId = dirtyFlags & 0x3L;

        if (dirtyFlagsAndTitleId != 0) {
            // The string is looked up at bind time from the root's current resources, so titleId
            // must name a string resource when this runs.
            Resources resources = getRoot().getContext().getResources();
            if (resources != null) {
                // read getRoot().getContext().getResources().getString(titleId)
                titleIdRead = resources.getString(titleId);
            }
        }

        // The style is set only on the first pass and after invalidateAll; e.g. setTitleResId
        // alone gives flags of 0x1, so only the text below is refreshed.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setHiraginoWeight(this.titleView, HiraginoSansWeight.W6);
            TextViewExtensions.setScaledTextSize(this.titleView, 12.0f);
        }
        if ((dirtyFlagsAndTitleId) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleIdRead);
        }
    }

    public void setTitleResId(int titleResId) {
        // Stored in the inherited layoutId field, which executeBindings reads as the title id.
        this.layoutId = titleResId;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }
}
