/*
 * Data binding for the mileage card: it fills miles, description, pending miles, user name and
 * next-stage text from a MileageDTO, and routes clicks on the inner card to a MypageListener. This
 * binding owns two nested bindings, the next-year state and the header list. Pending checks,
 * invalidation, the lifecycle owner and each binding pass are all passed down to them. Setters
 * store a value and set a dirty bit. executeBindings takes and clears the bits under the lock,
 * derives the display values once, and writes only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;

import java.util.List;

import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.DecoratableTextDTO;
import jp.miratia.dto.mileage.MileageWrapperDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.mypage.MypageListener;

public class MileageBinding2 extends AbstractMileageBinding  implements ClickHandler.Listener {

    // included layouts: next year state at index 2, next stage at index 13
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    /**
     * Holds views that carry an id but no binding expression; the avatar view lands in slot 16,
     * the last of the 17 slots mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each include's binding is placed in its own slot, 14 and 15, which the constructor later
        // casts to the nested binding types.
        sIncludes.setIncludes(2, new String[] {"mypage_mileage_next_year_state"}, new int[] {14}, new int[] {R.layout.mypage_mileage_next_year_state});
        sIncludes.setIncludes(13, new String[] {"mypage_mileage_next_stage"}, new int[] {15}, new int[] {R.layout.mypage_mileage_next_stage});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_view, 16);
    }

    // views
    private final androidx.cardview.widget.CardView mCard;
    private final android.widget.TextView mTotalMilesText;
    private final android.widget.TextView mMileDescription;
    private final android.widget.FrameLayout mNextStageLayout;
    private final android.widget.LinearLayout mNextYearLayout;
    private final MileageNextYearBinding mNextYearState;
    private final android.widget.LinearLayout mNextStageSupplementLayout;
    private final android.widget.TextView mUserNameText;
    private final androidx.constraintlayout.widget.ConstraintLayout mRootCard;

    // listeners
    private final android.view.View.OnClickListener mCallback;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public MileageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MileageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; onFieldChange handles only field 0, which
        // it treats as a ContentListBinding. The other arguments hand shared views from their
        // slots to the base class fields.
        super(bindingComponent, root, 1
                        , (android.widget.TextView) bindings[5]
                        , (ImageView) bindings[16]
                        , (ContentListBinding) bindings[15]
                        , (android.widget.TextView) bindings[10]
                        , (android.widget.TextView) bindings[11]
                        , (android.widget.TextView) bindings[8]
                        , (android.widget.TextView) bindings[9]
                        , (android.widget.TextView) bindings[4]
        );
        this.nameView.setTag(null);
        this.mCard = (androidx.cardview.widget.CardView) bindings[0];
        this.mCard.setTag(null);
        this.mTotalMilesText = (android.widget.TextView) bindings[1];
        this.mTotalMilesText.setTag(null);
        this.mMileDescription = (android.widget.TextView) bindings[12];
        this.mMileDescription.setTag(null);
        this.mNextStageLayout = (android.widget.FrameLayout) bindings[13];
        this.mNextStageLayout.setTag(null);
        this.mNextYearLayout = (android.widget.LinearLayout) bindings[2];
        this.mNextYearLayout.setTag(null);
        this.mNextYearState = (MileageNextYearBinding) bindings[14];
        // Registering it as a contained binding routes its rebind requests through this binding.
        setContainedBinding(this.mNextYearState);
        this.mNextStageSupplementLayout = (android.widget.LinearLayout) bindings[3];
        this.mNextStageSupplementLayout.setTag(null);
        this.mUserNameText = (android.widget.TextView) bindings[6];
        this.mUserNameText.setTag(null);
        this.mRootCard = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mRootCard.setTag(null);
        setContainedBinding(this.headerBinding);
        this.pointsView.setTag(null);
        this.dateView.setTag(null);
        this.totalView.setTag(null);
        this.usageView.setTag(null);
        this.balanceView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }
// this.mDirtyFlags = [
// headerBinding: 1
// dto: 2
// viewModel: 4
// initial binding: 8
// dto.userName == null: 16
// dto.userName != null: 32
// ]
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either nested binding still has bits set,
        // because a pass here also executes both children.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mNextYearState.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the initial bit only and invalidates both nested bindings, so the next
            // pass redoes every one-time setup, here and in them.
            mDirtyFlags = 8L;
        }
        mNextYearState.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The click reads the current presenter and DTO fields when it fires. Nothing happens
        // unless both are set and the DTO has a TotalMiles, whose URL and catalyst are passed to
        // onSettingSelected.
        final MileageWrapperDTO.MileageDTO mDto1 = this.mileage;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // mDto != null
        boolean mDtoJavaLangObjectNull = false;
        // viewModel
        MypageListener viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);

        mDtoJavaLangObjectNull = (mDto1) != (null);
        if (viewModelJavaLangObjectNull) {
            if (mDtoJavaLangObjectNull) {
                MileageWrapperDTO.MileageDTO.TotalMiles totalMilesError = mDto1.getTotalMiles();
                    if (totalMilesError != null) {
                        viewModel.onSettingSelected(totalMilesError.getUrl(), totalMilesError.getCatalyst());
                    }
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is observed; any other field reports no change.
                return onChangeDto((ContentListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDto(ContentListBinding Dto, int fieldId) {
        // Only a change of the whole object, BR._all, sets bit 1; a single-property change returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Nested bindings get the same owner after the base call, so all three observe under one
        // lifecycle.
        mNextYearState.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int localFieldId, Object variable) {
            boolean variableSet = true;
            if (BR.dto == localFieldId) {
                    setDto((MileageWrapperDTO.MileageDTO) variable);
            }
            else if (51 == localFieldId) {
                    setPresenter((MypageListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MileageWrapperDTO.MileageDTO dto = this.mileage;
        // Mask 0xa combines DTO bit 2 and initial bit 8, so every DTO-derived value is computed on
        // the first pass, even with a null DTO.
        long dirtyDto = dirty & 0xaL;
        String userName = null;
        MileageWrapperDTO.MileageDTO.NextYearState nextYearStage;
        String mileDescription;
        String totalMilesText;
        String pendingMilesText;
        boolean nextStageNotNull;
        boolean userNameNotNull;
        List<DecoratableTextDTO.Rich> nextStageSupplementText;
        if (dirtyDto != 0) {
            MileageWrapperDTO.MileageDTO.TotalMiles totalMiles;
            String name;
            MileageWrapperDTO.MileageDTO.NextStage nextStage;
            // A null DTO leaves every derived value null, which clears the texts and hides the
            // next-stage layout.
            if (dto != null) {
                totalMiles = dto.getTotalMiles();
                nextYearStage = dto.getNextYearStage();
                pendingMilesText = dto.getPendingMilesText();
                name = dto.getUserName();
                nextStageSupplementText = dto.getNextStageSupplementText();
                nextStage = dto.getNextStage();
                mileDescription = dto.getMileDescription();
            } else {
                mileDescription = null;
                totalMiles = null;
                nextYearStage = null;
                pendingMilesText = null;
                name = null;
                nextStageSupplementText = null;
                nextStage = null;
            }
            // totalMilesText stays null when the DTO has no TotalMiles, so the usage view is
            // cleared rather than keeping old text.
            totalMilesText = null;
            if (totalMiles != null) {
                totalMilesText = totalMiles.getMilesText();
            }
            userNameNotNull = name != null;
            nextStageNotNull = nextStage != null;
            // Records whether the name was null as bit 0x20 or 0x10 in the local dirty copy only,
            // leaving mDirtyFlags untouched. Bit 0x20 is what allows the empty-name check below to
            // run.
            if (dirtyDto != 0) {
                if (userNameNotNull) {
                    dirty |= 0x20L;
                } else {
                    dirty |= 0x10L;
                }
            }
            userName = name;
        } else {
            mileDescription = null;
            pendingMilesText = null;
            totalMilesText = null;
            nextStageSupplementText = null;
            nextYearStage = null;
            userNameNotNull = false;
            nextStageNotNull = false;
        }
        // the supplement is shown only for a user name that is set and not empty
        boolean userNameNotEmpty = (dirty & 0x20L) != 0 ? !(userName != null ? userName.isEmpty() : false) : false;
        long dirtyBindings = dirty & 0xaL;
        // Worked through: a name "ab" sets 0x20, isEmpty is false, so showSupplement is true. An
        // empty name sets 0x20 but isEmpty is true, giving false. A null name sets 0x10 with 0x20
        // clear, giving false.
        boolean showSupplement = dirtyBindings != 0 ? userNameNotNull ? userNameNotEmpty : false : false;

        // Bit 8 comes only from invalidateAll, so fonts and the click listener are applied once
        // per full invalidation, not on every DTO change. The total view gets the heavier W6
        // weight.
        if ((dirty & 8L) != 0) {
            TextViewExtensions.setHiraginoWeight(this.nameView, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.mTotalMilesText, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.mMileDescription, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.mUserNameText, HiraginoSansWeight.W3);
            this.mRootCard.setOnClickListener(mCallback);
            TextViewExtensions.setHiraginoWeight(this.pointsView, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.dateView, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.totalView, HiraginoSansWeight.W6);
            TextViewExtensions.setHiraginoWeight(this.usageView, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.balanceView, HiraginoSansWeight.W3);
        }

        // Uses the same 0xa mask as the computation, so the values written here are never the
        // placeholders from the else branch.
        if (dirtyBindings != 0) {
            TextViewBindingAdapter.setText(this.mMileDescription, mileDescription);
            ViewExt.setVisibleOrGone(this.mNextStageLayout, nextStageNotNull);
            this.mNextYearState.setNextYearState(nextYearStage);
            ViewExt.setVisibleOrGone(this.mNextStageSupplementLayout, showSupplement);
            this.headerBinding.setItems(nextStageSupplementText);
            TextViewBindingAdapter.setText(this.dateView, pendingMilesText);
            TextViewBindingAdapter.setText(this.usageView, totalMilesText);
            TextViewBindingAdapter.setText(this.balanceView, userName);
        }
        // Runs the nested bindings after their inputs were set above, so they reflect values from
        // this same pass.
        executeBindingsOn(mNextYearState);
        executeBindingsOn(headerBinding);
    }
    public void setPresenter(MypageListener Presenter) {
        this.viewModel = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setDto(MileageWrapperDTO.MileageDTO Dto) {
        this.mileage = Dto;
        synchronized (this) {
            // Bit 2 lies inside the 0xa mask, so the next pass recomputes and rewrites every
            // DTO-driven view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }
}
