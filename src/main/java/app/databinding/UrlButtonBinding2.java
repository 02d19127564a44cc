/*
 * Binds a row with a title, an action button and a body text view to a URL button DTO and a
 * listener. Only the body text depends on the DTO, and executeBindings sets it when bit 0 or the
 * full-rebind bit is present. On a full rebind it also applies font weights and two click
 * listeners. A click on the action button calls onRetry, and a click on the body text passes the
 * DTO's URL and catalyst to onSettingSelected. Both clicks read the fields at click time and do
 * nothing when a value they need is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.UrlButton;
import jp.miratia.kinarinoapp.view.mypage.MypageListener;

public class UrlButtonBinding2 extends UrlButtonBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    // bit 0: url button, bit 1: handler, bit 2: full rebind
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final AppCompatButton actionButton;
    private final TextView bodyTextView;
    /**
     * The two listeners differ only in their id, 1 or 2, which onClick uses to tell the action
     * button from the body text.
     */
    private final View.OnClickListener dismissClickListener;
    private final View.OnClickListener linkClickListener;

    public UrlButtonBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
    }

    private UrlButtonBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        actionButton = (AppCompatButton) bindings[2];
        actionButton.setTag(null);
        bodyTextView = (TextView) bindings[3];
        bodyTextView.setTag(null);
        setRootTag(view);
        dismissClickListener = new ClickHandler(this, 1);
        linkClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Id 97 selects the URL button and 51 the listener; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = false;
        if (97 == variableId) {
            setUrlButton((UrlButton) value);
            handled = true;
        } else if (51 == variableId) {
            setHandler((MypageListener) value);
            handled = true;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        String buttonText = null;
        UrlButton primaryButton = urlButton;
        // Mask 5 selects bit 0 (URL button) and bit 2 (full rebind). After setUrlButton alone
        // dirty is 1, so 1 & 5 = 1 rebinds the body text while 1 & 4 = 0 skips the listener setup;
        // a null DTO sets the text to null.
        long buttonBits = dirty & 5L;
        if (buttonBits != 0 && primaryButton != null) {
            buttonText = primaryButton.getText();
        }

        // Weights and listeners depend on neither variable, so they are applied once per full
        // rebind; the title view gets a weight here but no text from this binding.
        if ((dirty & 0x4L) != 0) {
            HiraginoSansWeight mediumWeight = HiraginoSansWeight.W4;
            TextViewExtensions.setHiraginoWeight(titleView, mediumWeight);
            app.common2.TextViewExtensions.setHiraginoWeight(actionButton, HiraginoSansWeight.W3);
            actionButton.setOnClickListener(dismissClickListener);
            TextViewExtensions.setHiraginoWeight(bodyTextView, mediumWeight);
            bodyTextView.setOnClickListener(linkClickListener);
        }
        if (buttonBits != 0) {
            TextViewBindingAdapter.setText(bodyTextView, buttonText);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        // Any id other than 1 or 2 is ignored.
        if (id == 1) {
            MypageListener handler = mypageViewState;
            if (handler != null) {
                handler.onRetry();
            }
        } else if (id == 2) {
            UrlButton urlButton = this.urlButton;
            MypageListener mypageListener = mypageViewState;
            if (mypageListener != null && urlButton != null) {
                mypageListener.onSettingSelected(urlButton.getUrl(), urlButton.getCatalyst());
            }
        }
    }

    /**
     * Stores the listener in the inherited mypageViewState field and sets bit 1, which no branch
     * of executeBindings tests alone, so only later clicks pick up the new listener.
     */
    @Override
    public void setHandler(@Nullable MypageListener handler) {
        this.mypageViewState = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setUrlButton(@Nullable UrlButton urlButton) {
        this.urlButton = urlButton;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
}
