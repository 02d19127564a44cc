/*
 * Binds a link DTO's title into an underlined TextView and turns taps on that text into a call to
 * the link listener. The setters store values in inherited fields, set a dirty bit and request a
 * rebind. executeBindings later takes and clears those bits, then touches only the views whose
 * inputs changed. Bit 1 marks the link, bit 2 the listener and bit 4 a full rebind. The listener
 * never reaches a view; onClick reads both fields at tap time.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.cart.CommonLinkDTO;
import link.LinkDetail;

public class CommonLinkBinding extends LinkItemBindingBase implements ClickHandler.Listener {

    private final FrameLayout fl;
    private final TextView textView;
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 4
     * straight away.
     */
    private long mDirtyFlags = -1L;

    public CommonLinkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CommonLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.fl = ((FrameLayout) bindings[0]);
        this.fl.setTag(null);
        this.textView = ((TextView) bindings[1]);
        this.textView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id this binding creates, so onClick does not check it.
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
        CommonLinkDTO commonLinkDTO = this.link;
        LinkDetail linkDetail = this.item;
        // Both values are read at tap time, so a tap before the listener or link is set does
        // nothing instead of failing.
        if (linkDetail == null) {
            return;
        }
        if (commonLinkDTO == null) {
            return;
        }
        linkDetail.onLinkClick(commonLinkDTO.getUrl(), commonLinkDTO.getCatalyst());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (152 == variableId) {
            setCommonLink((CommonLinkDTO) variable);
            return true;
        }
        if (51 == variableId) {
            setListener((LinkDetail) variable);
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
        String commonLinkTitle = null;
        CommonLinkDTO commonLinkDTO = this.link;
        // Mask 0x5 combines the link bit with the full-rebind bit. For example, after
        // setCommonLink the flags are 1 and only the text is replaced; after setListener they are
        // 2, the mask gives 0 and no view changes.
        long commonLinkDirty = 0x5 & dirtyFlags;
        if (commonLinkDirty != 0L && commonLinkDTO != null) {
            String title = commonLinkDTO.getTitle();
            commonLinkTitle = title;
        }
        if ((dirtyFlags & 0x4) != 0L) {
            // Font weight and click listener depend on no variable, so they are applied only on a
            // full rebind.
            TextViewExtensions.setHiraginoWeight(this.textView, HiraginoSansWeight.W4);
            this.textView.setOnClickListener(this.mCallback7);
        }

        if (commonLinkDirty != 0L) {
            // A null link leaves commonLinkTitle null, and that null is passed on as the text.
            TextViewExtensions.setUnderlinedText(this.textView, commonLinkTitle);
        }
    }

    public void setListener(LinkDetail linkDetail) {
        this.item = linkDetail;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setCommonLink(CommonLinkDTO commonLinkDTO) {
        this.link = commonLinkDTO;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }
}
