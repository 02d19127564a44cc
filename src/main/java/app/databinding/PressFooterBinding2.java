/*
 * Binds a PressDetailDTO.Press to a footer row showing the user's avatar with a corner radius,
 * name and profile, and turns a tap on the row into a share request through a PressDelegate.
 * setPress sets dirty bit 0x1, setPresenter 0x2 and invalidateAll 0x4; executeBindings refreshes
 * the user data on 0x5 and sets the click listener and fixed text sizes only on 0x4. The delegate
 * is consulted only inside onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.kinarinoapp.BR;

public class PressFooterBinding2 extends PressDetailBaseBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final View.OnClickListener mCallback233;

    public PressFooterBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PressFooterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback233 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.press routes to setPress and id 51 to setPresenter; a value of the wrong type throws
        // ClassCastException and any other id returns false.
        if (BR.press == variableId) {
            setPress((jp.miratia.dto.pressdetail.PressDetailDTO.Press) variable);
        }
        else if (51 == variableId) {
            setPresenter((jp.miratia.kinarinoapp.view.press.PressDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pressAvatar = null;
        java.lang.String pressUserName = null;
        java.lang.String pressUserProfile = null;
        jp.miratia.dto.pressdetail.PressDetailDTO.Press press = this.press;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null press leaves all three strings null, which clears both texts and hands a
                // null URL to the image loader.
                if (press != null) {
                    // read press.userProfile
                    pressUserProfile = press.getUserProfile();
                    // read press.userName
                    pressUserName = press.getUserName();
                    // read press.userAvatar
                    pressAvatar = press.getUserAvatar();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener and the literal sizes 13 and 12 do not depend on the press, so they are
            // set only when the whole binding is invalidated.
            this.mboundView0.setOnClickListener(mCallback233);
            TextViewExtensions.setScaledTextSize(this.mboundView2, 13.0f);
            TextViewExtensions.setScaledTextSize(this.mboundView3, 12.0f);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Avatar, name and profile are re-applied together whenever a press change or a full
            // invalidation is pending.
            ImageBindings.loadImageWithDpRadius(this.mboundView1, pressAvatar, 19);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, pressUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, pressUserProfile);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // press
        jp.miratia.dto.pressdetail.PressDetailDTO.Press press = this.press;
        // presenter
        jp.miratia.kinarinoapp.view.press.PressDelegate presenter = pressDelegate;

        // Both delegate and press must be set or the tap is dropped; the user fields are read from
        // the press at tap time and sent with the literal source "footer".
        if (presenter != null && press != null) {
            presenter.onShareRequested(press.getUserId(), press.getUserName(), press.getUserProfile(), press.getUserAvatar(), "footer");
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): press
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
    public void setPresenter(@Nullable jp.miratia.kinarinoapp.view.press.PressDelegate Presenter) {
        this.pressDelegate = Presenter;
        synchronized(this) {
            // Bit 0x2 matches no update block, so a new delegate changes no view and is only
            // picked up by the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setPress(@Nullable jp.miratia.dto.pressdetail.PressDetailDTO.Press Press) {
        this.press = Press;
        synchronized(this) {
            // Bit 0x1 is inside the 0x5 mask, so the next pass reloads avatar, name and profile.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.press);
        super.requestRebind();
    }
}
