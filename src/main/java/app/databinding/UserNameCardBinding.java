/*
 * Binds a card that embeds the included user_name_with_pr_icon layout and hands its work to the
 * contained headerBinding. Invalidation, pending checks, the lifecycle owner and each rebind pass
 * are all forwarded to it. The card binds no variables and writes nothing to its own views, which
 * are only captured and untagged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

public class UserNameCardBinding extends HeaderBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Seven slots: 0 to 2 are the tagged card and frames, 3, 5 and 6 are found by id, and 4 is
        // the binding of the layout included inside slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"user_name_with_pr_icon"}, new int[] {4}, new int[] {R.layout.user_name_with_pr_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentFrame, 3);
        sViewsWithIds.put(R.id.profileImageView, 5);
        sViewsWithIds.put(R.id.userNameLabel, 6);
    }
    
    
    private long mDirtyFlags = -1L;
    
    @NonNull
    private final CardView cardView;
    
    @NonNull
    private final FrameLayout contentFrame;
    
    @NonNull
    private final FrameLayout footerFrame;

    public UserNameCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UserNameCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 may be absent, so it is bound as a SimpleIconTextBinding only when present;
        // otherwise null is passed.
        super(bindingComponent, root, 1
            , bindings[3] != null ? SimpleIconTextBinding.bind((View) bindings[3]) : null
            , (ShapeableImageView) bindings[5]
            , (TextView) bindings[6]
            , (BooleanStringBinding) bindings[4]
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.footerFrame = (FrameLayout) bindings[2];
        this.footerFrame.setTag(null);
        setContainedBinding(headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding also counts as pending for the card.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind refreshes it even though the
        // card sets only its own bit 0x2.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onUserNameChanged((BooleanStringBinding) object, fieldId);
        }
        return false;
    }
    private boolean onUserNameChanged(BooleanStringBinding UserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled but nothing is stored or forwarded to the included
        // binding.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared without being tested; each pass only runs the included binding through
        // executeBindingsOn.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
    }
}
