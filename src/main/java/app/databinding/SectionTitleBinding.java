/*
 * Binds a section with an Epoxy list, showing the title string in a TextView beside the list.
 * setTitle, or setVariable with BR.title, stores the string in the inherited text field and marks
 * it dirty. executeBindings writes it to the text view on the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

public class SectionTitleBinding extends EpoxyListBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final TextView emptyText;
    private final LinearLayout containerLayout;

    public SectionTitleBinding(DataBindingComponent parentComponent, View parent) {
        // Three slots: 0 the container, 1 the text view, and 2 the list, placed by its id in the
        // static table below.
        this(parentComponent, parent, ViewDataBinding.mapBindings(parentComponent, parent, 3, sIncludes, sViewsWithIds));
    }
    private SectionTitleBinding(DataBindingComponent parentComponent, View parent, Object[] bindings) {
        // The list from slot 2 is handed to the base class constructor; this class keeps only the
        // container and the text view.
        super(parentComponent, parent, 0, (EpoxyRecyclerView) bindings[2]);
        mDirtyFlags = -1;
        containerLayout = (LinearLayout)bindings[0];
        containerLayout.setTag(null);
        emptyText = (TextView)bindings[1];
        emptyText.setTag(null);
        setRootTag(parent);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            // The cast throws ClassCastException if a non-String value is passed for the title id.
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String Title) {
        this.text = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = this.text;
        // Example: setTitle sets 0x1, and 0x1 & 0x3 = 1, so the text is written; a null title is
        // passed to the adapter as is.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, Title);
        }
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
}
