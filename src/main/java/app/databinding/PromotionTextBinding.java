package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

/**
 * A clickable text that opens the promotion. Dirty bits: 1 the title, 2 the promotion, 4 a full
 * rebind.
 */
public class PromotionTextBinding extends PromotionModalBinding4 implements ClickHandler.Listener {

    private final LinearLayout rootView;
    private final TextView textView;
    private final android.view.View.OnClickListener mCallback7;
    private long mDirtyFlags = -1L;

    public PromotionTextBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, null, null));
    }

    private PromotionTextBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
        super(paramDataBindingComponent, paramView, 0);
        this.rootView = ((LinearLayout) paramArrayOfObject[0]);
        this.rootView.setTag(null);
        this.textView = ((TextView) paramArrayOfObject[1]);
        this.textView.setTag(null);
        setRootTag(paramView);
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
    public final void onClick(int paramInt, View paramView) {
        PromotionModalView localPromotionModalView = this.mPromotion;

        if (localPromotionModalView != null)
            localPromotionModalView.showPromotion();
    }

    @Override
    protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        if (194 == paramInt) {
            setTitle((String) paramObject);
            return true;
        }
        if (51 == paramInt) {
            setPromotion((PromotionModalView) paramObject);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long l1;
        synchronized (this) {
            l1 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.mTitle;
        // The promotion bit (2) is outside the mask, so setting it changes no view; onClick reads
        // the field at tap time.
        long l2 = 0x5 & l1;
        // The listener is attached once, on a full rebind.
        if ((l1 & 0x4) != 0L)
            this.textView.setOnClickListener(this.mCallback7);
        if (l2 != 0L) {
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
        notifyPropertyChanged(194);
        super.requestRebind();
    }
}
