/*
 * Binds a coupon constraint row. The info object supplies a message and an action-button label,
 * and its type picks background, ribbon and text-colour resources through
 * MiratiaCouponButtonType.ReceiveMini. Setters store a variable, set its dirty bit and request a
 * rebind. executeBindings later snapshots and clears the bits under the object's lock and writes
 * only the affected values into the six views. The handler is bound to no view; a tap on the
 * action container reads it and the info at that moment and passes the info to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.coupon.CouponConstraintInfo;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.coupon.CouponView;
import jp.miratia.kinarinoapp.viewstate.coupon.MiratiaCouponButtonType;

public class CouponItemBinding extends CouponBaseBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout actionContainer;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView messageText;
    @NonNull
    private final TextView actionLabel;
    @NonNull
    private final ImageView actionIcon;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit mask of pending work: 1 is info, 2 is handler and 4 is a full rebind. It starts with
     * every bit set, and the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1L;

    public CouponItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the views' binding tags, with no id map and no
        // includes; the private constructor then unpacks that array.
        this(
            bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 6, includes, viewsWithIds
            )
        );
    }

    private CouponItemBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings) {
        // Passes 0 observed fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag mapBindings used to find the view once the reference is
        // held in a field.
        rootLayout.setTag(null);
        actionContainer = (FrameLayout) bindings[1];
        actionContainer.setTag(null);
        iconView = (ImageView) bindings[2];
        iconView.setTag(null);
        actionLabel = (TextView) bindings[3];
        actionLabel.setTag(null);
        actionIcon = (ImageView) bindings[4];
        actionIcon.setTag(null);
        messageText = (TextView) bindings[5];
        messageText.setTag(null);
        // Links root to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // A single listener with source id 1 serves the action container; onClick ignores the id
        // because this is the only click source.
        clickListener = new ClickHandler(this, 1);
        // Makes the first executeBindings run every block, including the one-time click listener
        // and font weights.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means executeBindings still has work.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 alone triggers a full pass because both masks tested in executeBindings,
            // 5 and 4, include it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, @NonNull View view) {
        // Both values are read when the tap happens, so a handler set after binding is still used.
        // With no handler the tap does nothing, while a null info is passed on as it is.
        CouponConstraintInfo couponViewModelInfoJavaLangObjectNull = this.couponInfo;
        CouponView couponViewModelJavaLangObjectNull = this.couponViewModel;
        if (couponViewModelJavaLangObjectNull != null) {
            couponViewModelJavaLangObjectNull.onConstraintInfoLoaded(
                couponViewModelInfoJavaLangObjectNull
            );
        }
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable was not taken. A value of
        // the wrong type throws ClassCastException in the cast.
        if (42 == variableId) {
            setInfo((CouponConstraintInfo) variable);
        } else if (51 == variableId) {
            setHandler((CouponView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock so that a setter running during
            // binding sets fresh bits and triggers another pass instead of being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CouponConstraintInfo infoJavaLangObjectNull = this.couponInfo;
        CouponConstraintInfo.Type infoTypeJavaLangObjectNull = null;
        String infoMessageJavaLangObjectNull = null;
        CouponConstraintInfo.ActionButton infoActionButtonJavaLangObjectNull = null;
        boolean infoExistMessage = false;
        int miratiaCouponButtonTypeReceiveMiniGetRibbonResourceIdAction_buttonButtonTypeJavaLangObjectNull = 0;
        int miratiaCouponButtonTypeReceiveMiniGetTextColorResourceIdAction_buttonButtonTypeJavaLangObjectNull = 0;
        int miratiaCouponButtonTypeReceiveMiniGetBackgroundResourceIdAction_buttonButtonTypeJavaLangObjectNull = 0;
        boolean miratiaCouponButtonTypeReceiveMiniIsNormalAndReceivableAction_buttonButtonTypeJavaLangObjectNull = false;
        String infoActionButtonTextJavaLangObjectNull = null;

        // Mask 5 means info (1) or full (4). After setInfo alone the flags are 1: 1 & 5 = 1, so
        // this block runs, but 1 & 4 = 0, so the listener and weights are not reapplied. After
        // setHandler alone the flags are 2 and neither mask matches, so no view changes.
        if ((dirtyFlags & 5) != 0) {

            if (infoJavaLangObjectNull != null) {
                infoTypeJavaLangObjectNull = infoJavaLangObjectNull.getType();
                infoMessageJavaLangObjectNull = infoJavaLangObjectNull.getMessage();
                infoActionButtonJavaLangObjectNull = infoJavaLangObjectNull.getActionButton();
                infoExistMessage = infoJavaLangObjectNull.getExistMessage();
            }

            // These calls run even when info is null, in which case the type passed is null.
            miratiaCouponButtonTypeReceiveMiniGetRibbonResourceIdAction_buttonButtonTypeJavaLangObjectNull = MiratiaCouponButtonType.ReceiveMini.getRibbonResourceId(
                infoTypeJavaLangObjectNull
            );
            miratiaCouponButtonTypeReceiveMiniGetTextColorResourceIdAction_buttonButtonTypeJavaLangObjectNull = MiratiaCouponButtonType.ReceiveMini.getTextColorResourceId(
                infoTypeJavaLangObjectNull
            );
            miratiaCouponButtonTypeReceiveMiniGetBackgroundResourceIdAction_buttonButtonTypeJavaLangObjectNull = MiratiaCouponButtonType.ReceiveMini.getBackgroundResourceId(
                infoTypeJavaLangObjectNull
            );
            miratiaCouponButtonTypeReceiveMiniIsNormalAndReceivableAction_buttonButtonTypeJavaLangObjectNull = MiratiaCouponButtonType.ReceiveMini.isNormalAndReceivable(
                infoTypeJavaLangObjectNull
            );

            // A missing action button leaves the label text null.
            if (infoActionButtonJavaLangObjectNull != null) {
                infoActionButtonTextJavaLangObjectNull = infoActionButtonJavaLangObjectNull.getText();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            ViewExtensionKt.setBackgroundDrawableRes(
                this.actionContainer,
                miratiaCouponButtonTypeReceiveMiniGetBackgroundResourceIdAction_buttonButtonTypeJavaLangObjectNull
            );
            ViewExtensionKt.setBackgroundDrawableRes(
                this.iconView,
                miratiaCouponButtonTypeReceiveMiniGetRibbonResourceIdAction_buttonButtonTypeJavaLangObjectNull
            );
            // The same text-colour resource colours the label here and tints the action icon
            // below.
            TextViewExtensions.setTextColorRes(
                this.actionLabel,
                miratiaCouponButtonTypeReceiveMiniGetTextColorResourceIdAction_buttonButtonTypeJavaLangObjectNull
            );
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                this.actionLabel, infoActionButtonTextJavaLangObjectNull
            );
            // The action icon is shown only when ReceiveMini reports the type as normal and
            // receivable.
            ViewExt.setVisibleOrGone(
                this.actionIcon,
                miratiaCouponButtonTypeReceiveMiniIsNormalAndReceivableAction_buttonButtonTypeJavaLangObjectNull
            );
            ImageBindings.setTintColor(
                this.actionIcon,
                miratiaCouponButtonTypeReceiveMiniGetTextColorResourceIdAction_buttonButtonTypeJavaLangObjectNull
            );
            // Visibility follows getExistMessage, which stays false when info is null.
            ViewExt.setVisibleOrGone(
                this.messageText, infoExistMessage
            );
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                this.messageText, infoMessageJavaLangObjectNull
            );
        }
        // Runs only on a full rebind, since the listener and font weights do not depend on any
        // variable.
        if ((dirtyFlags & 4) != 0) {
            this.actionContainer.setOnClickListener(clickListener);
            TextViewExtensions.setHiraginoWeight(
                this.actionLabel,
                HiraginoSansWeight.W5
            );
            TextViewExtensions.setHiraginoWeight(
                this.messageText,
                HiraginoSansWeight.W3
            );
        }
    }

    public void setInfo(@Nullable CouponConstraintInfo Info) {
        // Stores the value, marks bit 1, notifies observers of property id 42 and schedules a
        // rebind; the view updates happen later in executeBindings.
        this.couponInfo = Info;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public void setHandler(@Nullable CouponView Handler) {
        // Marks bit 2, which no block in executeBindings tests; the handler matters only when
        // onClick reads it.
        this.couponViewModel = Handler;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
}
