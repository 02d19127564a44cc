/*
 * Data binding for a reading section row that shows a label and a title from a ReadingsDTO
 * section. setSection stores the section and sets a dirty bit. executeBindings takes and clears
 * the bits under the lock. When the section or initial bit is set, it writes both texts and the
 * label's visibility. It applies the W6 font weight to both texts only on the initial pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;

import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.readings.ReadingsDTO;
import jp.miratia.kinarinoapp.BR;

public class ReadingSectionBinding extends SectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout mRoot;
    private final TextView mLabelText;
    private final TextView mTitleText;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ReadingSectionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: the root layout and the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReadingSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
/*
main = [
0: mRoot => android.widget.LinearLayout,
1: mLabelText => TextView,
2: mTitleText => TextView
]
*/
    ) {
        super(bindingComponent, root, 0
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabelText = (TextView) bindings[1];
        this.mLabelText.setTag(null);
        this.mTitleText = (TextView) bindings[2];
        this.mTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
// this.mDirtyFlags = [
// section: 1
// initial binding: 2
// ]
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1 start value with only the initial bit; mask 3 still makes the
            // first pass write the texts.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int localFieldId, Object variable) {
            boolean variableSet = true;
            if (BR.section == localFieldId) {
                    setSection((ReadingsDTO.ReadingDTO.Section) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadingsDTO.ReadingDTO.Section mData = this.mSection;
        // Mask 3 joins section bit 1 and initial bit 2, so the texts are written on the first pass
        // even before a section is set.
        long dirty2 = dirty & 3L;
        boolean mDataLabelVisible = false;
        String mDataLabelText = null;
        String mDataTitleText;
        if (dirty2 != 0) {
            if (mData != null) {
                mDataLabelText = mData.getLabelText();
                mDataTitleText = mData.getTitle();
            } else {
                // A null section clears the title and leaves the label text null.
                mDataTitleText = null;
            }
            // Worked through: label "A" gives isEmpty false, which flips to visible. Label ""
            // gives true, which flips to gone. A null label or null section skips the check and
            // leaves false, which flips to visible with no text.
            if (mDataLabelText != null) {
                mDataLabelVisible = mDataLabelText.isEmpty();
            }
            // the label is hidden only when its text is empty
            mDataLabelVisible ^= true;
        } else {
            mDataTitleText = null;
        }

        // Fonts depend on nothing in the section, so they are applied only when the initial bit is
        // set, by the constructor or invalidateAll.
        if ((dirty & 2) != 0) {
            TextViewExtensions.setHiraginoWeight(this.mLabelText, HiraginoSansWeight.W6);
            TextViewExtensions.setHiraginoWeight(this.mTitleText, HiraginoSansWeight.W6);
        }
        if (dirty2 != 0) {
            ViewExt.setVisibleOrGone(this.mLabelText, mDataLabelVisible);
            TextViewBindingAdapter.setText(this.mLabelText, mDataLabelText);
            TextViewBindingAdapter.setText(this.mTitleText, mDataTitleText);
        }
    }

    public void setSection(ReadingsDTO.ReadingDTO.Section section) {
        // Storing the section changes no view; bit 1 and requestRebind defer the writes to the
        // next executeBindings pass.
        this.mSection = section;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
