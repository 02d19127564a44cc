/*
 * Shows a profile's image, name and decorated profile text from a PressInterviewProfileViewState.
 * setViewState stores the state, marks bit 0x1 and requests a rebind. executeBindings then reads
 * the state's InterviewProfile and text-link delegate and pushes them to the views. The fixed text
 * sizes apply only on full invalidation (bit 0x2), which the constructor triggers once through
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.link.TextLinkDelegate;
import jp.miratia.dto.core.DecoratableTextDTO;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.viewstate.press.PressInterviewProfileViewState;

public class InterviewProfileBinding extends PressViewBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView profileView;
    // dirty flags
    private long mDirtyFlags = -1L;

    public InterviewProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped from the root, indexes 0 to 3, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InterviewProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.profileView = (TextView) bindings[3];
        this.profileView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewState returns false and leaves the stored state unchanged.
        if (BR.viewState == variableId) {
            setViewState((PressInterviewProfileViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewState(@Nullable PressInterviewProfileViewState viewState) {
        this.viewState = viewState;
        // The bit is set under the same lock that executeBindings uses to take and clear the
        // flags, so a change made during a binding pass is not wiped out.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the flags in one locked step; changes made after this point mark new
            // bits and get their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextLinkDelegate viewStateTextLinkDelegate = null;
        PressInterviewProfileViewState viewState = this.viewState;
        PressDetailDTO.InterviewProfile viewStateInterviewProfile = null;
        String viewStateInterviewProfileImageUrl = null;
        List<DecoratableTextDTO.Normal> viewStateInterviewProfileProfile = null;
        String viewStateInterviewProfileName = null;

        // 0x3 is the view-state bit 0x1 or the full bit 0x2; in either case the values are read
        // again from the current state.
        if ((dirtyFlags & 0x3L) != 0) {

                    // A null view state or a null profile leaves every extracted value null, so
                    // the views below are bound with nulls rather than skipped.
                    if (viewState != null) {
                        viewStateTextLinkDelegate = viewState.getTextLinkDelegate();
                        viewStateInterviewProfile = viewState.getInterviewProfile();
                    }


                        if (viewStateInterviewProfile != null) {
                            viewStateInterviewProfileImageUrl = viewStateInterviewProfile.getImageUrl();
                            viewStateInterviewProfileProfile = viewStateInterviewProfile.getProfile();
                            viewStateInterviewProfileName = viewStateInterviewProfile.getName();
                        }
        }
        // The same 0x3 test repeats so the view updates use the values gathered above, nulls
        // included.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImageWithDpRadius(this.imageView, viewStateInterviewProfileImageUrl, 30);
            TextViewBindingAdapter.setText(this.nameView, viewStateInterviewProfileName);
            TextViewExtensions.setDecoratedTexts(this.profileView, viewStateInterviewProfileProfile, viewStateTextLinkDelegate);
        }
        // Text sizes are constants, so they are set only on full invalidation (0x2) and not on
        // each view-state change.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setScaledTextSize(this.nameView, 14.0f);
            TextViewExtensions.setScaledTextSize(this.profileView, 12.0f);
        }
    }
}
