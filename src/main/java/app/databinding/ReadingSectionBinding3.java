/*
 * Shows a reading section's label and title in two TextViews inside a LinearLayout, and hides the
 * label view when the label is an empty string. setSection stores the section in an inherited
 * field, sets dirty bit 0x1 and requests a rebind. Bit 0x2 marks a full refresh, which the
 * constructor sets through invalidateAll. executeBindings takes and clears the bits under the lock
 * and recomputes text and visibility when either bit is set. It applies bold styling only on a
 * full refresh.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import app.binding.visibility.ViewExt;
import jp.miratia.kinarinoapp.BR;

public class ReadingSectionBinding3 extends ReadingSectionBinding2  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public ReadingSectionBinding3(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View
            root) {
        // The layout has three tagged views, indexed 0 to 2; no extra id table is needed, so
        // sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReadingSectionBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 160 is accepted; any other id returns false and leaves the section unchanged.
        if (160 == variableId) {
            setSection((jp.miratia.dto.readings.ReadingsDTO.ReadingDTO.Section) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@androidx.annotation.Nullable jp.miratia.dto.readings.ReadingsDTO.ReadingDTO.Section Section) {
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String TitleJavaLangString = null;
        boolean bindingIsDivVisibleViewJavaLangStringBoolean = false;
        jp.miratia.dto.readings.ReadingsDTO.ReadingDTO.Section Section = this.mSection;
        String LabelTextSection = null;
        // Mask 0x3 covers both a section change and a full refresh, so either one recomputes the
        // derived text and visibility.
        long dirtyFlagsForBranch = dirtyFlags & 0x3L;
        if (dirtyFlagsForBranch != 0) {
            // A null section leaves both strings null, which clears both TextViews and, under the
            // rule below, keeps the label visible.
            if (Section != null) {
                // read Section.labelText
                LabelTextSection = Section.getLabelText();
                // read Section.title
                TitleJavaLangString = Section.getTitle();
            }
            // a missing label counts as not empty, so the label view stays visible
            boolean isDivVisibleViewJavaLangStringBoolean = LabelTextSection != null ? LabelTextSection.isEmpty() : false;
            // Trace: label "" gives isEmpty true, so visibility is false and the view is gone;
            // label "New" gives false, so the view stays visible.
            bindingIsDivVisibleViewJavaLangStringBoolean = !isDivVisibleViewJavaLangStringBoolean;
        }
        // Bold style does not depend on the section, so it is applied only on a full refresh, once
        // after construction or after invalidateAll, and not on every section change.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setBoldStyle(this.mboundView1, true);
            TextViewExtensions.setBoldStyle(this.mboundView2, true);
        }
        if (dirtyFlagsForBranch != 0) {
            ViewExt.setVisibleOrGone(this.mboundView1, bindingIsDivVisibleViewJavaLangStringBoolean);
            TextViewBindingAdapter.setText(this.mboundView1, LabelTextSection);
            TextViewBindingAdapter.setText(this.mboundView2, TitleJavaLangString);
        }
    }
}
