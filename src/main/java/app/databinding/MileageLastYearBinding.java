/*
 * Binds last year's mileage stage from one Counting value. The term goes to an included title
 * binding, the mile attention to an included attention binding, and the stage subtext to a text
 * view. setCounting stores the value, sets bit 0x1 and requests a rebind. Bit 0x2 is the full
 * rebind, which also applies the font weights. executeBindings copies and clears the bits, updates
 * the matching views, and then runs both included bindings so they bind the new titles.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.miratia.kinarinoapp.R;

public class MileageLastYearBinding extends app.databinding.MileageStageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both includes sit in the root view (index 0), and their bindings fill indexes 3 and 4 of
        // the five-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"mypage_mileage_last_year_title", "mypage_mileage_last_year_bottom_attention"},
            new int[] {3,4},
            new int[] {R.layout.mypage_mileage_last_year_title,
                R.layout.mypage_mileage_last_year_bottom_attention});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;
    @NonNull
    private final app.databinding.ItemSummaryBinding titleBinding;
    @NonNull
    private final app.databinding.TitleTextBinding5 attentionBinding;
    // variables
    private long pendingFlags = -1L;

    public MileageLastYearBinding(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MileageLastYearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Nothing is observed, hence localFieldCount 0.
        super(bindingComponent, root, 0
        );
        this.titleBinding = (app.databinding.ItemSummaryBinding) bindings[3];
        // Registers the included binding as a child of this one. The overrides below also forward
        // pending checks, invalidation, lifecycle and execution to it explicitly.
        setContainedBinding(this.titleBinding);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.attentionBinding = (app.databinding.TitleTextBinding5) bindings[4];
        setContainedBinding(this.attentionBinding);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or either included binding still has work queued.
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (attentionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because it is in both view masks. Both includes are
                // invalidated as well.
                pendingFlags = 2L;
        }
        titleBinding.invalidateAll();
        attentionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
        attentionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 54 is the only variable accepted; any other id returns false.
        if (54 == variableId) {
            setCounting((jp.miratia.dto.mileage.MileageWrapperDTO.MileageDTO.LastYearStage.Counting) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCounting(@Nullable jp.miratia.dto.mileage.MileageWrapperDTO.MileageDTO.LastYearStage.Counting Counting) {
        this.counting = Counting;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and reset in one locked step, so a setCounting during binding schedules a
        // new pass.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // localize variables for thread safety
        jp.miratia.dto.mileage.MileageWrapperDTO.MileageDTO.LastYearStage.Counting counting = this.counting;
        // remaining variables
        java.lang.String countingMileAttention = null;
        java.lang.String countingTerm = null;
        java.lang.String countingCountingStageSubtext = null;

        // Runs on a new Counting (0x1) or a full rebind (0x2). A null Counting leaves all three
        // strings null, which clears the subtitle and passes null titles to both includes.
        if ((dirtyFlags & 0x3L) != 0) {
            if (counting != null) {
                // read counting.mileAttention
                countingMileAttention = counting.getMileAttention();
                // read counting.term
                countingTerm = counting.getTerm();
                // read counting.countingStageSubtext
                countingCountingStageSubtext = counting.getCountingStageSubtext();
            }
        }
        // Same mask as the block above: the values just read are pushed to the includes and the
        // subtitle view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setTitle(countingTerm);
            this.attentionBinding.setTitle(countingMileAttention);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, countingCountingStageSubtext);
        }
        // The font weights, W6 for the title and W3 for the subtitle, do not depend on Counting,
        // so they are set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            app.common2.TextViewExtensions.setHiraginoWeight(this.titleView, jp.miratia.component.core.util.HiraginoSansWeight.W6);
            app.common2.TextViewExtensions.setHiraginoWeight(this.subtitleView, jp.miratia.component.core.util.HiraginoSansWeight.W3);
        }
        // Included bindings run last so they bind the titles set in this pass.
        executeBindingsOn(titleBinding);
        executeBindingsOn(attentionBinding);
    }
}
