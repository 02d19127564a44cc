/*
 * Binds a link entry to a clickable FrameLayout holding a title TextView and an ImageView
 * inherited from LinkBindingBase. setLink and setListener store their values and mark dirty bits.
 * executeBindings writes the link title and, on a pass after invalidation, applies the tint, font
 * weight and click listener. A click goes through the ClickHandler built in the constructor back
 * to onClick, which reads the current link and LinkDetail and opens the link only when both are
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.R;
import link.LinkDetail;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.CommonBodyParts;

public class LinkItemBinding2 extends LinkBindingBase implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout frame;
    @NonNull
    private final android.widget.TextView titleText;
    private final android.view.View.OnClickListener clickListener;

    public LinkItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the frame at 0, the title TextView at 1 and the image at 2, which is handed
        // to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LinkItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
        );
        this.imageView.setTag(null);
        this.frame = (android.widget.FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Built from this binding and callback index 1, and created before invalidateAll so the
        // static part of the first pass can attach it to the frame.
        this.clickListener = new ClickHandler(this, 1);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reads both fields at click time rather than bind time, so the latest values are used even
     * before a rebind runs; if either the listener or the link is null, the click does nothing.
     */
    @Override
    public final void onClick(int __internalCallbackIndex, android.view.View view) {
        CommonBodyParts.Link link = this.link;
        LinkDetail listener = this.extra;


        boolean linkJavaLangObjectNull = false;
        linkJavaLangObjectNull = (listener) != (null);
        boolean listenerLinkJavaLangObjectNull = false;
        listenerLinkJavaLangObjectNull = linkJavaLangObjectNull && (link != null);




        if (listenerLinkJavaLangObjectNull) {
            listener.openLink(link.getUrl(), link.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 54 and 51 are literals; any other id returns false and leaves the binding unchanged.
        if (54 == variableId) {
            setLink((CommonBodyParts.Link) variable);
        }
        else if (51 == variableId) {
            setListener((LinkDetail) variable);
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
        java.lang.String linkTitle = null;
        CommonBodyParts.Link link = this.link;


        // Mask 0x5 covers the link and static bits, so the title is read on the first pass too;
        // with a null link it stays null and the TextView is given null text.
        if((dirtyFlags & 0x5L) != 0) {
                if(link != null) {
                        linkTitle = link.getTitle();
                }
        }
        // Bit 0x4 is set only by invalidateAll, so tint, click listener and font weight are
        // applied on the first pass and after later invalidations, not on each link change.
        if ((dirtyFlags & 0x4L) != 0) {
            ImageBindings.setTintColor(this.imageView, R.color.blue);
            this.frame.setOnClickListener(clickListener);
            TextViewExtensions.setHiraginoWeight(this.titleText, HiraginoSansWeight.W3);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, linkTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): link
        flag 1 (0x2L): listener
        flag 2 (0x4L): static bindings
    flag mapping end*/
    public void setListener(@Nullable LinkDetail Listener) {
        // Bit 0x2 is never tested in executeBindings because the listener is read only in onClick,
        // yet setting it still requests a rebind.
        this.extra = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setLink(@Nullable CommonBodyParts.Link Link) {
        this.link = Link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
