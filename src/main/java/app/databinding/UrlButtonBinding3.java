/*
 * Binds a URL button DTO and a my-page listener to a ConstraintLayout row with an icon and a text
 * label. The label text follows the DTO. The font weight and the root click listener are set only
 * on full rebinds. A tap reads the DTO and listener at that moment and passes the DTO's URL and
 * catalyst to onSettingSelected, so both must be set before a tap has any effect.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.UrlButton;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.mypage.MypageListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UrlButtonBinding3 extends ButtonItemBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The icon carries no binding marker, so it is located by id instead. This table maps
        // R.id.icon to index 2 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public UrlButtonBinding3(@Nullable DataBindingComponent renderSet, @NonNull View view) {
        // Three slots are mapped: index 0 is the root, index 1 the label and index 2 the icon.
        this(renderSet, view, ViewDataBinding.mapBindings(renderSet, view, 3, sIncludes, sViewsWithIds));
    }
    private UrlButtonBinding3(DataBindingComponent renderSet, View view, Object[] bindings) {
        // The icon and label are passed to the parent constructor, which stores them. Only the
        // label and the root had markers, so only they get their tags cleared.
        super(renderSet, view, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // listeners
        mCallback51 = new ClickHandler(this, 1);
        // The click callback created above carries source id 1, which onClick does not consult.
        // The constructor then starts with a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind and is in every mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 19 and 51 are accepted; any other id returns false.
        if (19 == variableId) {
            setUrlButton((jp.miratia.dto.core.UrlButton) variable);
        }
        else if (51 == variableId) {
            setListener((jp.miratia.kinarinoapp.view.mypage.MypageListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUrlButton(@Nullable jp.miratia.dto.core.UrlButton UrlButton) {
        this.mUrlButton = UrlButton;
        synchronized(this) {
            // Bit 0x1 makes the next pass reload the label text from the DTO.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setListener(@Nullable jp.miratia.kinarinoapp.view.mypage.MypageListener Listener) {
        this.mViewModel = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setter that runs during the
            // pass keeps its bit for the next one.
            mDirtyFlags = 0;
        }
        jp.miratia.dto.core.UrlButton urlButton = mUrlButton;

        java.lang.String urlButtonText = null;

        if ((dirtyFlags & 0x5L) != 0) {
        // A null DTO leaves urlButtonText null, and null is then passed to setText for the label.
        if (urlButton != null) {
            // read urlButton.text
            urlButtonText = urlButton.getText();
        }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewExtensions.setHiraginoWeight(this.label, HiraginoSansWeight.W5);
            // The click listener object never changes, so it is attached only on a full rebind.
            // Bit 0x2 from setListener is not in any mask here, because the handler reads
            // mViewModel at click time.
            this.mboundView0.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.label, urlButtonText);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        UrlButton urlButton = mUrlButton;
        MypageListener listener = mViewModel;

        // A tap that comes before both the DTO and the listener are set does nothing.
        if (listener != null && urlButton != null) {
            listener.onSettingSelected(urlButton.getUrl(), urlButton.getCatalyst());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): urlButton
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
