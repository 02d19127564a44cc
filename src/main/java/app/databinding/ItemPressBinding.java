/*
 * Binds a title, a badge value and a PressDelegate onto a press header row made of a LinearLayout,
 * a FrameLayout and a TextView. Each setter stores its value in an inherited field, sets a dirty
 * bit and requests a rebind. The bits are 1 for the title, 2 for the count, 4 for the listener and
 * 8 for a full rebind. executeBindings consumes the bits and updates only the matching views.
 * Clicks on the frame reach onClick through a ClickHandler, which reads the current PressDelegate
 * at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class ItemPressBinding extends TextValueBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

    @Nullable
    private static final SparseIntArray NO_VIEW_IDS = null;

    @NonNull
    private final LinearLayout containerLayout;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    private final TextView titleText;

    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to the full-rebind bit
     * 8, so hasPendingBindings stays true until the first pass.
     */
    private long dirtyFlags = -1L;

    public ItemPressBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, NO_INCLUDES, NO_VIEW_IDS));
    }

    private ItemPressBinding(DataBindingComponent component, View view, Object[] params) {
        super(component, view, 0);
        containerLayout = (LinearLayout) params[0];
        containerLayout.setTag((Object)null);
        frameLayout = (FrameLayout) params[1];
        frameLayout.setTag((Object)null);
        titleText = (TextView) params[2];
        titleText.setTag((Object)null);

        setRootTag(view);
        // The handler is given source ID 1; onClick ignores the ID because the row has only this
        // one click target.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        // A null delegate makes the click do nothing. Because the delegate is read here and not
        // bound into a view, the listener bit 4 set by setPressListener matches no mask in
        // executeBindings and needs none.
        PressDelegate pressListener = mViewModel;
        if (pressListener != null) {
            pressListener.onHeaderClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean processed = true;

        // IDs 13 and 51 are matched as literals and the title uses BR.title. Any other ID leaves
        // the binding unchanged and returns false.
        switch (variableId) {
            case BR.title:
                setTitle((String) object);
                break;

            case 13:
                setCount((Integer) object);
                break;

            case 51:
                setPressListener((PressDelegate) object);
                break;

            default:
                processed = false;
                break;
        }

        return processed;
    }

    public void setPressListener(PressDelegate pressListener) {
        this.mViewModel = pressListener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setCount(@Nullable Integer unreadCount) {
        this.mBadgeCount = unreadCount;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setTitle(@Nullable String title) {
        this.mText = title;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String titleText = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // TITLE_MASK is the title bit 1 plus the full bit 8, and BADGE_MASK is the count bit 2
        // plus 8. For example, flags of 0x2 from setCount alone update only the frame background.
        final long TITLE_MASK = 0x9L;
        final long BADGE_MASK = 0xaL;
        titleText = mText;

        Integer unreadCount = mBadgeCount;
        int badgeResId = 0;
        if ((dirtyFlags & BADGE_MASK) != 0) {
            // safeUnbox turns a null count into 0, and the resulting int is passed as the frame's
            // background drawable resource.
            badgeResId = safeUnbox(unreadCount);
        }

        if ((dirtyFlags & BADGE_MASK) != 0) {
            ViewExtensionKt.setBackgroundDrawableRes(frameLayout, badgeResId);
        }

        // Bit 8 is set only by invalidateAll, so the debounced click listener, the bold style and
        // the 14f text size are applied once per full rebind, not on every change.
        if ((dirtyFlags & 8L) != 0) {
            ViewExt.setDebouncedClickListener(frameLayout, clickListener);
            TextViewExtensions.setBoldStyle(this.titleText, true);
            TextViewExtensions.setScaledTextSize(this.titleText, 14f);
        }

        if ((dirtyFlags & TITLE_MASK) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleText);
        }
    }

}
