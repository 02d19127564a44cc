/*
 * Binds one table-of-contents entry to a container and to a text view held by the parent binding.
 * The entry sets the title, a fraction sets a start margin, a fixed scaled text size is applied,
 * and an expanded flag goes with the click listener setup. Four setters each store a value, set
 * their own dirty bit and request a rebind. executeBindings takes the bits and re-applies only the
 * affected properties. A click forwards the current entry to the press delegate, which is read at
 * click time rather than bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.BR;

public class PressContentBinding extends PressTableOfContentsBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;

    // views
    @NonNull
    private final FrameLayout container;
    // listeners
    @Nullable
    private final View.OnClickListener callback;

    // dirty flag
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public PressContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 2 tagged views. Index 1 goes to the parent constructor as its
        // text view and index 0 becomes the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INCLUDES));
    }

    private PressContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // textView is the parent's field, already assigned by the super call, so its tag can be
        // cleared here.
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.callback = new ClickHandler(this, 1);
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
        synchronized (this) {
            // Only 0x10 is set, but every apply test (0x11, 0x12, 0x14 and 0x10) includes it, so
            // one full rebind re-applies every property.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable ids of the generated BR class
        if (BR.content == variableId) {
            setContent((jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.TableOfContents.Content) variable);
        }
        else if (103 == variableId) {
            setFraction((java.lang.Float) variable);
        }
        else if (34 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setPressItem((jp.miratia.kinarinoapp.view.press.PressDelegate) variable);
        }
        else {
            // Any other id returns false without touching any field.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.TableOfContents.Content Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    @Override
    public void setPressItem(@Nullable jp.miratia.kinarinoapp.view.press.PressDelegate PressItem) {
        this.mPressItem = PressItem;
        synchronized(this) {
            // Bit 0x8 appears in no test in executeBindings, so setting the delegate changes only
            // what onClick reads.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setFraction(@Nullable java.lang.Float Fraction) {
        this.mFraction = Fraction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // content
        jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.TableOfContents.Content content = this.mContent;
        // fraction
        java.lang.Float fraction = this.mFraction;
        // expanded
        java.lang.Boolean expanded = this.mExpanded;
        float getFraction = 0.0f;
        java.lang.String contentTitle = null;
        boolean castedExpanded = false;

        if (((dirtyFlags & 0x11L) != 0)) {
            if (content != null) {
                // read content.title
                contentTitle = content.getTitle();
            }
        }
        // safeUnbox turns a null fraction into 0.0f and a null expanded into false, so missing
        // values still apply a zero margin and the false case of the click setup. Example:
        // setFraction(2.0f) sets 0x2, 0x2 & 0x12 is non-zero, and only the margin is re-applied
        // with 2.0.
        if (((dirtyFlags & 0x12L) != 0)) {
            // read fraction
            getFraction = safeUnbox(fraction);
        }
        if (((dirtyFlags & 0x14L) != 0)) {
            // read expanded
            castedExpanded = safeUnbox(expanded);
        }
        // Text size 14 is applied only on a full rebind, since no setter sets 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            app.common2.TextViewExtensions.scaledTextSize(this.textView, 14.0f);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setStartMarginDensity(this.textView, getFraction);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, contentTitle);
        }
        // The same callback instance is passed on every pass; only the expanded value that goes
        // with it changes.
        if ((dirtyFlags & 0x14L) != 0) {
            app.binding.adapter.ClickBindingAdapter.setClickListener(this.textView, this.callback, castedExpanded);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // pressItem
        jp.miratia.kinarinoapp.view.press.PressDelegate pressItem = this.mPressItem;
        // content
        jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.TableOfContents.Content content = this.mContent;
        // pressItem != null
        boolean pressItemJavaLangObjectNull = false;

        // Only the delegate must be non-null; content may be null and is forwarded as it is.
        pressItemJavaLangObjectNull = (pressItem) != (null);
        if (pressItemJavaLangObjectNull) {

            pressItem.onContentClick(content);
        }
    }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): fraction
        flag 2 (0x4L): expanded
        flag 3 (0x8L): pressItem
        flag 4 (0x10L): null
    flag mapping end*/
}
