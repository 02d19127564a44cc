/*
 * Binds a single TextView, used as an affiliate button, to a button DTO and a PressDelegate. The
 * first executeBindings after invalidateAll makes the text bold at scaled size 14 and attaches the
 * ClickHandler created in the constructor. Later passes update only the text, and only when the
 * button DTO changes. A click forwards the current button DTO to the delegate's
 * onAffiliateButtonClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;

import app.callback.ClickHandler;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressButtonBinding extends AbstractPressButtonBinding implements ClickHandler.Listener
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The only ClickHandler, with source id 1; onClick ignores the id because there is only one
     * clickable view.
     */
    private final View.OnClickListener clickListener;
    @NonNull
    private final TextView button;
    /**
     * Bit 0x1 means the button was set, 0x2 the view model was set, and 0x4 a full rebind.
     */
    private long dirtyFlags;
    
    public PressButtonBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Maps 1 view: the root TextView itself is the button, at slot 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, PressButtonBinding.sIncludes, PressButtonBinding.sViewsWithIds));
    }
    
    private PressButtonBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1L;
        (this.button = (TextView)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.clickListener = new ClickHandler(this, 1);
        // Sets dirtyFlags to 0x4, so the first pass applies the style and click listener.
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void onClick(final int sourceId, final View view) {
        // Both are read at click time. The button DTO may be null and is forwarded unchanged
        // whenever a delegate exists.
        final PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Button affiliateButton = this.mButton;
        final PressDelegate viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onAffiliateButtonClick(affiliateButton);
        }
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // 54 selects button and 51 selects viewModel; any other id returns false.
        if (54 == variableId) {
            this.setButton((PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Button)variable);
        }
        else {
            if (51 != variableId) {
                return false;
            }
            this.setViewModel((PressDelegate)variable);
        }
        return true;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Button affiliateButton = this.mButton;
        // Mask 0x5 means the button was set or a full rebind is due. For example, flags of 0x2,
        // where only the view model changed, skip both the text update and the styling.
        final long affiliateButtonDirty = dirtyFlags & 0x5L;
        String text = null;
        if (affiliateButtonDirty != 0L && affiliateButton != null) {
            text = affiliateButton.getText();
        }
        // Styling and the click listener depend on no variable, so they run only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            TextViewExtensions.setBoldStyle(this.button, true);
            TextViewExtensions.setScaledTextSize(this.button, 14.0f);
            this.button.setOnClickListener(this.clickListener);
        }
        if (affiliateButtonDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, text);
        }
    }
    
    @Override
    public void setViewModel(@Nullable final PressDelegate viewModel) {
        // The delegate is read only in onClick, so the rebind requested here changes no views.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(51);
        super.requestRebind();
    }
    
    @Override
    public void setButton(@Nullable final PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Button affiliateButton) {
        this.mButton = affiliateButton;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }
}
