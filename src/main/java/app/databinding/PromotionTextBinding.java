/*
 * Shows a promotion title in a TextView and, on tap, asks the promotion view to show its
 * promotion. setTitle and setPromotion store inherited fields and set dirty bits 1 and 2, and
 * invalidateAll sets bit 4. executeBindings writes the title when bit 1 or 4 is set and attaches
 * the click listener only on a full rebind. The promotion never reaches a view; it is read when
 * the text is tapped.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public class PromotionTextBinding extends PromotionModalBinding4 implements ClickHandler.Listener {

    private final LinearLayout rootView;
    private final TextView textView;
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Starts all-ones until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public PromotionTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private PromotionTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootView = ((LinearLayout) bindings[0]);
        this.rootView.setTag(null);
        this.textView = ((TextView) bindings[1]);
        this.textView.setTag(null);
        setRootTag(root);
        this.mCallback7 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Read at tap time, so a tap before setPromotion does nothing; sourceId is not checked
        // because only one handler, with id 1, exists.
        PromotionModalView localPromotionModalView = this.mPromotion;

        if (localPromotionModalView != null)
            localPromotionModalView.showPromotion();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        // Any other id returns false and leaves both fields untouched.
        if (51 == variableId) {
            setPromotion((PromotionModalView) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.mTitle;
        // Mask 0x5 is the title bit plus the full-rebind bit, so after setPromotion alone (flags
        // 2) nothing is rewritten.
        long titleDirty = 0x5 & dirtyFlags;
        if ((dirtyFlags & 0x4) != 0L)
            this.textView.setOnClickListener(this.mCallback7);
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }

    @Override
    public void setPromotion(PromotionModalView promotionModalView) {
        this.mPromotion = promotionModalView;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
}
