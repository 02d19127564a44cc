/*
 * Shows a press quote's body and source text in two text views. When the source text is tapped, it
 * hands the quote's url and catalyst to the press delegate, but only if the quote reports a url.
 * Setters store the delegate, the quote and the external-browser flag in inherited fields, raise
 * their bits and request a rebind. executeBindings re-reads the quote whenever its bit or the
 * full-rebind bit is set; only the quote affects the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;

import jp.miratia.kinarinoapp.BR;

/**
 * Binding of press_body_quote: a press body quote, its body and its source; a tap on the source
 * passes the quote's url and catalyst to delegate.onUrlClick. Dirty bits: 0x1 delegate, 0x2 dto, 0x4
 * isExternalBrowser, 0x8 a full rebind.
 */
public class PressQuoteBinding2 extends PressQuoteBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public PressQuoteBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout, the body text and the source text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PressQuoteBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The handler is built once with this binding as its listener and source id 1, then
        // attached in the first full-rebind pass.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the only bit that attaches the click listener to the source text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known id goes to its setter, and any other id returns false; the isExternalBrowser
        // value must be a Boolean or the cast fails.
        if (BR.delegate == variableId) {
            setDelegate((jp.miratia.kinarinoapp.view.press.PressDelegate) variable);
        }
        else if (BR.dto == variableId) {
            setDto((jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Quote) variable);
        }
        else if (BR.isExternalBrowser == variableId) {
            setIsExternalBrowser((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDelegate(@Nullable jp.miratia.kinarinoapp.view.press.PressDelegate delegate) {
        // The delegate is stored in the inherited mViewModel field and is read only when the
        // source is tapped.
        this.mViewModel = delegate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    public void setDto(@Nullable jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Quote dto) {
        this.mQuote = dto;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

    public void setIsExternalBrowser(@Nullable java.lang.Boolean isExternalBrowser) {
        this.mEnabled = isExternalBrowser;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isExternalBrowser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets setter calls made during the pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Quote dto = this.mQuote;
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener goes on the source text view, not the root, so only taps on the source
            // are handled.
            this.mboundView2.setOnClickListener(mCallback);
        }
        // 0xa is dto (0x2) or the full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            // A null quote clears both texts.
            TextViewBindingAdapter.setText(this.mboundView1, dto != null ? dto.getBody() : null);
            TextViewBindingAdapter.setText(this.mboundView2, dto != null ? dto.getSourceText() : null);
        }
    }

    @Override
    public final void onClick(int callbackArg, View view) {
        jp.miratia.kinarinoapp.view.press.PressDelegate delegate = this.mViewModel;
        jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Quote dto = this.mQuote;
        // The tap is ignored unless a delegate is set, a quote is set and getExistsUrl is true.
        // For example, a quote without a url still shows its texts, but tapping its source does
        // nothing.
        if (delegate != null && dto != null && dto.getExistsUrl()) {
            delegate.onUrlClick(dto.getUrl(), dto.getCatalyst());
        }
    }
}
