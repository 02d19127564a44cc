/*
 * Shows a next-year mileage state: a stage name and color, a title, an optional supplement text,
 * an optional next-stage block with a miles text, and a graph held in an included child binding.
 * setNextYearState marks bit 0x1. executeBindings reads every field of the state, works out two
 * visibilities, applies fixed font weights only on the all bit 0x2, and then always runs the child
 * binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner each also reach
 * the included binding, so the two stay in step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ViewExt;
import app.common2.TextViewExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.R;

public class MileageSummaryBinding extends MileageNextYearBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total: slot 4, the next-stage layout, contains the mypage_mileage_graph
        // include at slot 7, and views found only by id take slots 8 (progress) and 9 (divider).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(4, 
            new String[] {"mypage_mileage_graph"},
            new int[] {7},
            new int[] {jp.miratia.kinarinoapp.R.layout.mypage_mileage_graph});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final ImageCardBinding graphInclude;
    @NonNull
    private final android.widget.TextView stageText;
    @NonNull
    private final android.widget.TextView subLabelView;
    @NonNull
    private final android.widget.TextView supplementView;
    @NonNull
    private final android.widget.LinearLayout nextStageLayout;
    @NonNull
    private final android.widget.TextView milesToNextText;

    public MileageSummaryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MileageSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 9, 8 and 1, in that order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stageText = (android.widget.TextView) bindings[2];
        this.stageText.setTag(null);
        this.supplementView = (android.widget.TextView) bindings[3];
        this.supplementView.setTag(null);
        this.nextStageLayout = (android.widget.LinearLayout) bindings[4];
        this.nextStageLayout.setTag(null);
        this.graphInclude = (ImageCardBinding) bindings[7];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.graphInclude);
        this.subLabelView = (android.widget.TextView) bindings[5];
        this.subLabelView.setTag(null);
        this.milesToNextText = (android.widget.TextView) bindings[6];
        this.milesToNextText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here too.
        if (graphInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include together with the parent forces the graph to rebind on the next
        // pass.
        graphInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        graphInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 54 is handled, routed to setNextYearState; other ids return false.
        if (54 == variableId) {
            setNextYearState((jp.miratia.dto.mileage.MileageWrapperDTO.MileageDTO.NextYearState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNextYearState(@Nullable jp.miratia.dto.mileage.MileageWrapperDTO.MileageDTO.NextYearState NextYearState) {
        this.nextYearState = NextYearState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.mileage.MileageWrapperDTO.MileageDTO.NextYearState nextYearState = this.nextYearState;

        boolean supplementViewVisible = false;
        java.lang.String nextYearStateTitle = null;
        java.util.List<jp.miratia.dto.core.DecoratableTextDTO.Rich> nextYearStateNonNullSupplementText = null;
        java.lang.String nextYearStateStageColor = null;
        java.lang.String nextYearStateMilesToReachNextStageText = null;
        java.util.List<jp.miratia.dto.core.DecoratableTextDTO.Rich> nextYearStateSupplementText = null;
        float nextYearStateMileGraphRateFloatValue = 0f;
        java.lang.String nextYearStateStage = null;
        boolean nextYearStateMilesToNextStageNull = false;
        java.lang.Integer nextYearStateMilesToReachNextStage = null;
        boolean nextStageLayoutVisible = false;
        boolean supplementTextNotEmpty = false;

        // Mask 0x3 covers a state change or a full pass. With a null state all reads are skipped,
        // so both visibilities end up false, the texts are null and the graph ratio is 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (nextYearState != null) {
                    // read nextYearState.title
                    nextYearStateTitle = nextYearState.getTitle();
                    // read nextYearState.nonNullSupplementText
                    nextYearStateNonNullSupplementText = nextYearState.getNonNullSupplementText();
                    // read nextYearState.stageColor
                    nextYearStateStageColor = nextYearState.getStageColor();
                    // read nextYearState.milesToReachNextStageText
                    nextYearStateMilesToReachNextStageText = nextYearState.getMilesToReachNextStageText();
                    // read nextYearState.supplementText
                    nextYearStateSupplementText = nextYearState.getSupplementText();
                    // read nextYearState.mileGraphRate
                    nextYearStateMileGraphRateFloatValue = nextYearState.getMileGraphRateFloatValue();
                    // read nextYearState.stage
                    nextYearStateStage = nextYearState.getStage();
                    // read nextYearState.milesToNextStage
                    nextYearStateMilesToReachNextStage = nextYearState.getMilesToReachNextStage();
                }


                // read (nextYearState.supplementText) != (null)
                supplementViewVisible = (nextYearStateSupplementText) != (null);
                // read (nextYearState.milesToNextStage) == (null)
                nextYearStateMilesToNextStageNull = (nextYearStateMilesToReachNextStage) == (null);


                // Bits 0x4 and 0x8 are set only in this local copy of the flags, to decide below
                // whether the supplement list's size must be read.
                if((dirtyFlags & 0x3L) != 0) {
                    if(supplementViewVisible) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read !(nextYearState.milesToNextStage == null)
                nextStageLayoutVisible = !nextYearStateMilesToNextStageNull;
        }
        int supplementTextSize = 0;

        // The size is read only when the list is non-null. Example: an empty list sets 0x8, its
        // size is 0, and supplementTextNotEmpty becomes false.
        if ((dirtyFlags & 0x8L) != 0) {

                if (nextYearStateSupplementText != null) {
                    // read nextYearState.supplementText.size()
                    supplementTextSize = nextYearStateSupplementText.size();
                }


                // read (nextYearState.supplementText.size()) > (0)
                supplementTextNotEmpty = (supplementTextSize) > (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read ((nextYearState.supplementText) != (null)) && ((nextYearState.supplementText.size()) > (0))
                supplementViewVisible = ((supplementViewVisible)) ? (supplementTextNotEmpty) : (false);
        }
        // Font weights do not depend on the state, so they are applied only on a full pass: W6 for
        // the stage text and W3 for the other four text views.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewExtensions.setHiraginoWeight(this.stageText, HiraginoSansWeight.W6);
            TextViewExtensions.setHiraginoWeight(this.supplementView, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.subLabelView, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.milesToNextText, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.amountText, HiraginoSansWeight.W3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewExtensions.setTextColorHex(this.stageText, nextYearStateStageColor);
            TextViewBindingAdapter.setText(this.stageText, nextYearStateStage);
            ViewExt.setVisibleOrGone(this.supplementView, supplementViewVisible);
            // The text comes from the non-null supplement list, while visibility was computed from
            // the nullable one above.
            TextViewExtensions.setDecoratedTexts(this.supplementView, nextYearStateNonNullSupplementText, null);
            // The next-stage layout is shown only when milesToReachNextStage is non-null, so a
            // value of 0 still shows it.
            ViewExt.setVisibleOrGone(this.nextStageLayout, nextStageLayoutVisible);
                this.graphInclude.setImageUrl(nextYearStateStageColor);
                this.graphInclude.setRatio(nextYearStateMileGraphRateFloatValue);
            TextViewBindingAdapter.setText(this.milesToNextText, nextYearStateMilesToReachNextStageText);
            TextViewBindingAdapter.setText(this.amountText, nextYearStateTitle);
        }
        // Runs outside the flag checks, so the include's own pending changes are applied on every
        // pass of this binding.
        ViewDataBinding.executeBindingsOn(graphInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nextYearState
        flag 1 (0x2L): all
        flag 2 (0x4L): (nextYearState.supplementText) == (null)
        flag 3 (0x8L): (nextYearState.supplementText) != (null)
    flag mapping end*/
}
