/*
 * Binds a label, a caption, a key and a MypageView to a layout holding one button. The setters set
 * dirty bits 0x1 for label, 0x2 for caption, 0x4 for key and 0x8 for the view, and invalidateAll
 * sets 0x10. executeBindings writes label and caption into the same button text, so the one
 * written last wins. The key and the view are not bound to any view. onClick reads them when the
 * click happens and passes the key to the view's showMessage.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;

public class MypageButtonBinding
        extends MypageItemBindingBase
        implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton button;
    @NonNull
    private final android.view.View.OnClickListener click; 

    /**
     * The constructor's invalidateAll replaces this value with 0x10 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public MypageButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MypageButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.button = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // The handler is created before invalidateAll, so the first pass can attach it to the
        // button.
        click = new ClickHandler(this, 1);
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
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The key and view are read at click time, so values set after the last binding pass are
        // still used. The key may be null.
        java.lang.String key = mKey;
        jp.miratia.kinarinoapp.view.mypage.MypageView mypageView = mypageItemState;

        boolean mypageViewNull = false;

        // Holds true when the view is present, and only then is showMessage called.
        mypageViewNull = (mypageView) != (null);
        if (mypageViewNull) {



            mypageView.showMessage(key);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any unknown id returns false. A value of the wrong type for a known id fails its
            // cast.
            if (192 == variableId) {
                setLabel((java.lang.String) variable);
        }
        else if (199 == variableId) {
                setKey((java.lang.String) variable);
        }
        else if (194 == variableId) {
                setCaption((java.lang.String) variable);
        }
        else if (51 == variableId) {
                setMypageView((jp.miratia.kinarinoapp.view.mypage.MypageView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which no binding block tests, because only onClick uses this value.
     */
    public void setMypageView(@Nullable jp.miratia.kinarinoapp.view.mypage.MypageView MypageView) {
        this.mypageItemState = MypageView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    public void setCaption(@Nullable java.lang.String Caption) {
        this.mCaption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which also has no binding block. The key is only passed along when a click
     * happens.
     */
    public void setKey(@Nullable java.lang.String Key) {
        this.mKey = Key;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = mLabel;
        java.lang.String caption = mCaption;
        // Mask 0x11 means the label changed or a full invalidate. On invalidate the caption block
        // below also runs, so the button ends up showing the caption.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, label);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(click);
        }
        // Mask 0x12 means the caption changed or a full invalidate. If only the label changed,
        // this block is skipped and the label stays visible.
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.button, caption);
        }
    }
}
