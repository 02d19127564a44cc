/*
 * Binds a writer header state to an avatar image and two text views inside a LinearLayout.
 * setState stores the state, sets dirty bit 0x1 and requests a rebind. executeBindings reads the
 * avatar URL, name and profile from the state and applies all three together. Bit 0x2 means a full
 * rebind, which invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.viewstate.writer.WriterHeaderViewState;

public class WriterHeaderBinding2 extends WriterHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView avatar;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView roleView;

    /**
     * The -1 start lasts until invalidateAll in the constructor replaces it with 2.
     */
    private long dirtyFlags = -1;

    public WriterHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Both helpers are null, so mapBindings returns the four views in slot order: root layout,
        // avatar, name view, role view.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WriterHeaderBinding2(DataBindingComponent bindingComponent, View root,
                                 Object[] views) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.avatar = (ImageView) views[1];
        this.avatar.setTag(null);
        this.nameView = (TextView) views[2];
        this.nameView.setTag(null);
        this.roleView = (TextView) views[3];
        this.roleView.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 209 is the one setState notifies. A value that is not a WriterHeaderViewState fails
        // the cast, and any other id returns false.
        if (209 == variableId) {
            setState((WriterHeaderViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setState(@Nullable WriterHeaderViewState state) {
        this.mViewState = state;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags together keeps bits that a concurrent setState adds for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final WriterHeaderViewState state = this.mViewState;

        java.lang.String stateProfile = null;
        java.lang.String stateAvatarUrl = null;
        java.lang.String stateName = null;

        // 0x3 covers a state change or a full rebind. With a null state, all three values stay
        // null and are still pushed, so the avatar and both texts receive null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (state != null) {
                // read state.avatarUrl
                stateAvatarUrl = state.getAvatarUrl();
                // read state.name
                stateName = state.getName();
                // read state.profile
                stateProfile = state.getProfile();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Loads the avatar URL with a fixed radius argument of 30. The role view shows the
            // state's profile, not a separate role value.
            ImageBindings.loadImageWithDpRadius(this.avatar, stateAvatarUrl, 30);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, stateName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roleView, stateProfile);
        }
    }
}
