/*
 * Binds a subtitle and a MoreButton onto a title TextView and an action TextView, and forwards
 * action taps to TodayCallbacks. Setters record dirty bits (0x1 moreButton, 0x2 catalyst, 0x4
 * today listener, 0x8 subtitle, 0x10 full invalidate) and then request a rebind. executeBindings
 * applies the W5 font weight and click listener only on a full pass. It writes the subtitle to
 * titleText on 0x8 or 0x10, and the button title to actionText on 0x1 or 0x10. The catalyst and
 * listener are read only in onClick at tap time.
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
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import app.navigation2.NavigationEvent;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.MoreButton;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public class MoreButtonBinding3 extends TodayItemBindingBase implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // views
    private final LinearLayout rootLayout;
    private final TextView titleText;
    // listeners
    private final View.OnClickListener clickListener;

    static {
        includedLayouts = null;
        // Index 3 is assigned by view id rather than by tag, which is why the constructor never
        // clears a tag on that view.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.frame_2, 3);
    }

    private long dirtyFlags = -1L;

    public MoreButtonBinding3(final DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: 0 is the root LinearLayout, 1 is the title text, 2 is the action
        // text and 3 is the frame_2 view. The last two are passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private MoreButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (FrameLayout) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        // actionText is the field the superclass set from bindings[2]; its tag is cleared like
        // those of the two views above.
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside every mask in executeBindings (0x11, 0x10 and 0x18), so a full pass
            // reapplies all of them.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.moreButton == variableId) {
            setMoreButton(
                    (MoreButton) variable
            );
        } else if (114 == variableId) {
            setCatalyst(
                    (NavigationEvent) variable
            );
        } else if (51 == variableId) {
            setTodayListener(
                    (TodayCallbacks) variable
            );
        } else if (58 == variableId) {
            setSubtitle(
                    (java.lang.String) variable
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Declared outside the lock so it stays null when the 0x11 bits are clear; it is only read
        // under that same mask.
        java.lang.String moreButtonTitle = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MoreButton moreButton = this.moreButton;
        java.lang.String subtitle = this.subtitle;
        // A null MoreButton leaves moreButtonTitle null, so actionText is set to null text rather
        // than keeping its old title.
        if ((dirtyFlags & 0x11L) != 0) {
            if (moreButton != null) {
                moreButtonTitle = moreButton.getTitle();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            HiraginoSansWeight weight = HiraginoSansWeight.W5;
            TextViewExtensions.setHiraginoWeight(this.titleText, weight);
            TextViewExtensions.setHiraginoWeight(this.actionText, weight);
            this.actionText.setOnClickListener(this.clickListener);
        }
        // Example: setSubtitle sets 0x8. 0x8 & 0x18 = 0x8 updates titleText, while 0x8 & 0x11 and
        // 0x8 & 0x10 are both zero.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, moreButtonTitle);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        MoreButton moreButton = this.moreButton;
        boolean moreButtonJavaLangObjectNull = false;
        NavigationEvent catalyst = this.catalyst;
        TodayCallbacks todayListener = this.todayListener;
        boolean todayListenerJavaLangObjectNull = false;

        // A tap reaches onBannerClick only when both the listener and the MoreButton are non-null.
        // The catalyst field is passed as is, even when null, alongside the button's own catalyst.
        todayListenerJavaLangObjectNull = (todayListener) != (null);
        if (todayListenerJavaLangObjectNull) {
            moreButtonJavaLangObjectNull = (moreButton) != (null);
            if (moreButtonJavaLangObjectNull) {
                todayListener.onBannerClick(catalyst, moreButton.getCatalyst());
            }
        }
    }

    // setters
    public void setTodayListener(TodayCallbacks TodayListener) {
        this.todayListener = TodayListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setSubtitle(java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setMoreButton(MoreButton moreButton) {
        this.moreButton = moreButton;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moreButton);
        super.requestRebind();
    }
    public void setCatalyst(NavigationEvent catalyst) {
        this.catalyst = catalyst;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
}
