package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;

/**
 * Binds a single string into a TextView inside a FrameLayout. Dirty bits: 1 is the text, 2 a full
 * rebind.
 */
public class TextOnlyBinding extends TextBinding2 {

    private final FrameLayout mboundView0;
    private final TextView textView;
    private long mDirtyFlags = -1L;


    public TextOnlyBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, null, null));
    }

    private TextOnlyBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
        super(paramDataBindingComponent, paramView, 0);
        this.mboundView0 = ((FrameLayout) paramArrayOfObject[0]);
        this.mboundView0.setTag(null);
        this.textView = ((TextView) paramArrayOfObject[1]);
        this.textView.setTag(null);
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, but the 0x3 mask in executeBindings makes a full rebind reset the
            // text too.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        boolean bool = true;
        // Only id 106 is accepted; anything else returns false.
        if (106 == paramInt) {
            setText((String) paramObject);
        } else {
            bool = false;
        }
        return bool;
    }

    @Override
    protected void executeBindings() {
        long l1;
        synchronized (this) {
            l1 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = this.mText;
        // For example, after setText l1 = 1, so only the text changes. After invalidateAll l1 = 2,
        // so size and text are both applied, size first.
        long l2 = 0x3 & l1;
        if ((l1 & 0x2) != 0L)
            TextViewExtensions.setScaledTextSize(this.textView, 14.0F);
        if (l2 != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    public void setText(String paramString) {
        this.mText = paramString;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
}
