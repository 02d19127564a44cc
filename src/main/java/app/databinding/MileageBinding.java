/*
 * Shows last year's mileage stage: the stage name in its own colour, the total miles, a stage row
 * shown only when a coupon link exists, and three included layouts for the term title, a bottom
 * attention text and a coupon button. setStage() sets bit 1. executeBindings() then derives every
 * value from the stage and its stage info, hands the term, attention and constraint info to the
 * included bindings, and runs them in the same pass. Fonts, the coupon button type and the coupon
 * frame's click handler are set only on a full rebind (bit 4). A click on the coupon frame sends
 * the coupon link's url and catalyst to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.binding.visibility.ViewExt;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.UrlButton;
import jp.miratia.dto.core.coupon.CouponConstraintInfo;
import jp.miratia.dto.mileage.MileageWrapperDTO;
import jp.miratia.kinarinoapp.R;
import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.view.mypage.MypageListener;
import jp.miratia.kinarinoapp.viewstate.coupon.MiratiaCouponButtonType;

public class MileageBinding extends MypageStageBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine binding slots in all. Under slot 0 (the root), the title and bottom attention
        // layouts fill slots 6 and 8. Under slot 5 (the coupon frame), the coupon button layout
        // fills slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"mypage_mileage_last_year_title", "mypage_mileage_last_year_bottom_attention"}, new int[]{6, 8}, new int[]{R.layout.mypage_mileage_last_year_title, R.layout.mypage_mileage_last_year_bottom_attention});
        sIncludes.setIncludes(5, new String[]{"receive_miratia_coupon_button"}, new int[]{7}, new int[]{R.layout.receive_miratia_coupon_button});
        sViewsWithIds = null;
    }

    private final StringHeaderBinding lastYearTitle;
    private final LinearLayout rootLayout;
    private final TitleBindingBase bottomAttention;
    private final TextView stageText;
    private final TextView totalMilesText;
    private final LinearLayout stageRow;
    private final TextView termText;
    private final FrameLayout couponFrame;
    private final CouponButtonBinding couponButton;
    private final View.OnClickListener clickListener;
    /**
     * The bits are 1 for the stage, 2 for the listener and 4 for a full rebind. The value holds -1
     * until the constructor's invalidateAll() sets it to 4.
     */
    private long dirtyFlags = -1L;

    public MileageBinding(DataBindingComponent _bindingComponent, View _root) {
        // Slots 1 to 5 are the stage text, total miles text, stage row, term text and coupon
        // frame. Slots 6 to 8 are the included bindings.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }

    private MileageBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0);
        this.lastYearTitle = (StringHeaderBinding) _bindings[6];
        // Each contained binding has to be forwarded in hasPendingBindings(), invalidateAll() and setLifecycleOwner() and
        // executed in executeBindings().
        setContainedBinding(this.lastYearTitle);
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.bottomAttention = (TitleBindingBase) _bindings[8];
        setContainedBinding(this.bottomAttention);
        this.stageText = (TextView) _bindings[1];
        this.stageText.setTag(null);
        this.totalMilesText = (TextView) _bindings[2];
        this.totalMilesText.setTag(null);
        this.stageRow = (LinearLayout) _bindings[3];
        this.stageRow.setTag(null);
        this.termText = (TextView) _bindings[4];
        this.termText.setTag(null);
        this.couponFrame = (FrameLayout) _bindings[5];
        this.couponFrame.setTag(null);
        this.couponButton = (CouponButtonBinding) _bindings[7];
        setContainedBinding(this.couponButton);
        setRootTag(_root);
        // Source id 1. The handler is attached to the coupon frame on full rebinds.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * This binding's own bits are checked under the lock. The included bindings are then asked in
     * order outside it, and any one with pending work makes the result true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.dirtyFlags != 0)) {
                return true;
            }
        }
        if (this.lastYearTitle.hasPendingBindings()) {
            return true;
        }
        if (this.couponButton.hasPendingBindings()) {
            return true;
        }
        if (this.bottomAttention.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.lastYearTitle.invalidateAll();
        this.couponButton.invalidateAll();
        this.bottomAttention.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 54 sets the stage and id 51 the listener. Other ids return false.
        if (54 == variableId) {
            this.setStage((MileageWrapperDTO.MileageDTO.LastYearStage.Normal) variable);
        } else if (51 == variableId) {
            this.setListener((MypageListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStage(MileageWrapperDTO.MileageDTO.LastYearStage.Normal Stage) {
        this.normalStage = Stage;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // This only notifies observers of id 54. The views change in the rebind requested next.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setListener(MypageListener Listener) {
        // The listener is kept in the viewModel field, which onClick reads.
        this.viewModel = Listener;
        synchronized (this) {
            // executeBindings() does not test bit 2. The listener is read only when the coupon frame is clicked.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.lastYearTitle.setLifecycleOwner(lifecycleOwner);
        this.couponButton.setLifecycleOwner(lifecycleOwner);
        this.bottomAttention.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MileageWrapperDTO.MileageDTO.LastYearStage.Normal stage = this.normalStage;
        String stageMileAttention = null;
        String stageStageInfoTotalMilesText = null;
        String stageStageInfoStageColor = null;
        String stageStageInfoStage = null;
        CouponConstraintInfo stageStageInfoConstraintInfo = null;
        String stageTerm = null;
        boolean stageStageInfoCouponLinkJavaLangObjectNull = false;
        UrlButton stageStageInfoCouponLink = null;
        MileageWrapperDTO.MileageDTO.LastYearStage.Normal.StageInfo stageStageInfo = null;

        // Flag 1 marks a changed stage, flag 4 a full rebind
        if ((dirtyFlags & 5L) != 0) {
            // A null stage or stage info leaves every derived value null or false.
            if (stage != null) {
                stageStageInfo = stage.getStageInfo();
                stageMileAttention = stage.getMileAttention();
                stageTerm = stage.getTerm();
            }
            if (stageStageInfo != null) {
                stageStageInfoStage = stageStageInfo.getStage();
                stageStageInfoConstraintInfo = stageStageInfo.getConstraintInfo();
                stageStageInfoCouponLink = stageStageInfo.getCouponLink();
                stageStageInfoTotalMilesText = stageStageInfo.getTotalMilesText();
                stageStageInfoStageColor = stageStageInfo.getStageColor();
            }
            // True only when the coupon link is non-null. For example, stage info without a coupon
            // link yields false, and the stage row receives false below.
            stageStageInfoCouponLinkJavaLangObjectNull = (stageStageInfoCouponLink) != (null);
        }
        if ((dirtyFlags & 5L) != 0) {
            // These are set before executeBindingsOn() at the end, so the included bindings bind
            // the new values in this same pass.
            this.lastYearTitle.setTitle(stageTerm);
            this.bottomAttention.setTitle(stageMileAttention);
            TextViewExtensions.setTextColorHex(this.stageText, stageStageInfoStageColor);
            TextViewBindingAdapter.setText(this.stageText, stageStageInfoStage);
            TextViewBindingAdapter.setText(this.totalMilesText, stageStageInfoTotalMilesText);
            ViewExt.setVisibleOrGone(this.stageRow, stageStageInfoCouponLinkJavaLangObjectNull);
            this.couponButton.setConstraintInfo(stageStageInfoConstraintInfo);
        }
        // These values do not depend on the stage, so a stage change alone (1 & 4 is 0) skips
        // them.
        if ((dirtyFlags & 4L) != 0) {
            TextViewExtensions.setHiraginoWeight(this.stageText, HiraginoSansWeight.W6);
            TextViewExtensions.setHiraginoWeight(this.totalMilesText, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.termText, HiraginoSansWeight.W4);
            this.couponFrame.setOnClickListener(this.clickListener);
            this.couponButton.setButtonType(MiratiaCouponButtonType.Normal);
        }
        // Called on every pass, whatever bits were set, so the included bindings update together
        // with this one.
        ViewDataBinding.executeBindingsOn(this.lastYearTitle);
        ViewDataBinding.executeBindingsOn(this.couponButton);
        ViewDataBinding.executeBindingsOn(this.bottomAttention);
    }

    // Opens the coupon link of the stage when the coupon frame is clicked
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        MileageWrapperDTO.MileageDTO.LastYearStage.Normal stage = this.normalStage;
        MypageListener viewModel = this.viewModel;
        // Each link in the chain is checked. If the listener, stage, stage info or coupon link is
        // missing, the click does nothing.
        if (viewModel != null && stage != null) {
            MileageWrapperDTO.MileageDTO.LastYearStage.Normal.StageInfo stageStageInfo = stage.getStageInfo();
            if (stageStageInfo != null) {
                UrlButton stageStageInfoCouponLink = stageStageInfo.getCouponLink();
                if (stageStageInfoCouponLink != null) {
                    viewModel.onSettingSelected(stageStageInfoCouponLink.getUrl(), stageStageInfoCouponLink.getCatalyst());
                }
            }
        }
    }
}
