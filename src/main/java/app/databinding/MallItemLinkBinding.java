/*
 * Binds a section link to a LinearLayout row: the link's title goes into a heading TextView, and a
 * tap on the row is forwarded to an item detail view handler. The setters store the link or
 * handler on the base class and mark bits 0x1 and 0x2 of mDirtyFlags, while a full invalidation
 * marks 0x4. executeBindings then rewrites only what those bits cover. onClick reads the handler
 * and link again at click time instead of capturing them during binding, so a later setHandler
 * takes effect without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MallItemLinkBinding extends MallItemSectionLinkBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
        @NonNull
    private final android.widget.TextView titlePrimaryHeading;
    // listeners
    private final android.view.View.OnClickListener mCallback122;

    /**
     * Bit 0x1 is the link, 0x2 the handler and 0x4 a full invalidation; the initial -1 sets all of
     * them.
     */
    private long mDirtyFlags = -1;

    public MallItemLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MallItemLinkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titlePrimaryHeading = (android.widget.TextView) bindings[1];
        this.titlePrimaryHeading.setTag(null);
        setRootTag(root);
        // listeners
        mCallback122 = new app.callback.ClickHandler(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 75 and 51 match the ones setLink and setHandler pass to notifyPropertyChanged;
            // any other id returns false and changes nothing.
            if (75 == variableId) {
                setLink((jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link) variable);
            }
            else if (51 == variableId) {
                setHandler((jp.miratia.kinarinoapp.view.item.detail.ItemDetailView) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setLink(@Nullable jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link Link) {
        this.link = Link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setHandler(@Nullable jp.miratia.kinarinoapp.view.item.detail.ItemDetailView Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
            case 1 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link link = this.link;
        java.lang.String linkTitle = null;

        // Mask 0x5 means the link changed or everything was invalidated; if link is null, the
        // title stays null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (link != null) {
                    // read link.title
                    linkTitle = link.getTitle();
                }
        }
        // The click listener is attached only on a full invalidation, since the same listener
        // object serves every later link and handler.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback122);
        }
        // Example: setHandler alone leaves the mask at 0x2; 0x2 & 0x5 and 0x2 & 0x4 are both zero,
        // so no view is touched.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titlePrimaryHeading, linkTitle);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // link.getUrl()
        java.lang.String linkUrl = null;
        // handler
        jp.miratia.kinarinoapp.view.item.detail.ItemDetailView handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler != null && link != null
        boolean handlerJavaLangObjectNullLinkJavaLangObjectNull = false;
        // link != null
        boolean linkJavaLangObjectNull = false;
        // link
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link link = this.link;
        // link.getCatalyst()
        jp.miratia.dto.core.catalyst.CatalystTrackActionDTO linkCatalyst = null;



        handlerJavaLangObjectNull = (handler) != (null);
        linkJavaLangObjectNull = (link) != (null);
        handlerJavaLangObjectNullLinkJavaLangObjectNull = (handlerJavaLangObjectNull) && (linkJavaLangObjectNull);
        // Both the handler and the link must be non-null before the link's url and catalyst are
        // read; a tap with either one missing does nothing.
        if (handlerJavaLangObjectNullLinkJavaLangObjectNull) {

            linkUrl = link.getUrl();
            linkCatalyst = link.getCatalyst();


            handler.trackStoreAction(linkUrl, linkCatalyst);
        }
    }
}
