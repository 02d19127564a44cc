/*
 * Shows a title and a link text for a mall item and reports a click on the link to an
 * ItemDetailView. Each setter stores its field, sets its own dirty bit and requests a rebind.
 * executeBindings() then updates only the views whose bit, or the full-rebind bit 8, is set. Text
 * sizes and the link's click handler are set once per full rebind, and a click sends the link's
 * url and catalyst.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;
import jp.miratia.dto.item.MallItemDetailDTO;
import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class MallItemDetailBinding extends ItemDetailLinkBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView linkText;
    private final View.OnClickListener mCallback40;
    /**
     * The bits are 1 for the link, 2 for the title, 4 for the listener and 8 for a full rebind.
     * The value stays at -1 until the constructor's invalidateAll() sets it to 8.
     */
    private long dirtyFlags = -1;

    public MallItemDetailBinding(DataBindingComponent _bindingComponent, View _root) {
        // Three views are mapped: 0 is the root layout, 1 the name text and 2 the link text.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    private MallItemDetailBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) _bindings[1];
        this.nameText.setTag(null);
        this.linkText = (TextView) _bindings[2];
        this.linkText.setTag(null);
        setRootTag(_root);
        this.mCallback40 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts BR.link, BR.title and variable id 51. The casts throw ClassCastException if a
        // value of another type is passed.
        if (BR.link == variableId) {
            this.setLink((MallItemDetailDTO.SectionContent.Link) variable);
        } else if (BR.title == variableId) {
            this.setTitle((String) variable);
        } else if (51 == variableId) {
            this.setListener((ItemDetailView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLink(MallItemDetailDTO.SectionContent.Link Link) {
        this.link = Link;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.link);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setListener(ItemDetailView Listener) {
        this.listener = Listener;
        synchronized (this) {
            // executeBindings() does not test bit 4. The listener is read only when the link is clicked.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MallItemDetailDTO.SectionContent.Link link = this.link;
        String linkTitle = null;
        String title = this.title;

        // Mask 9 covers bits 1 and 8, so the link's title is read on a link change or a full
        // rebind. It stays null when the link is null.
        if ((dirtyFlags & 9L) != 0) {
            if (link != null) {
                linkTitle = link.getTitle();
            }
        }

        // Flag 8 is set by invalidateAll() for a full rebind
        if ((dirtyFlags & 8L) != 0) {
            TextViewExtensions.setScaledTextSize(this.nameText, 14.0f);
            TextViewExtensions.setScaledTextSize(this.linkText, 14.0f);
            this.linkText.setOnClickListener(this.mCallback40);
        }
        // Mask 10 covers bits 2 and 8. For example, setTitle() alone leaves 2: 2 & 10 is 2, so the
        // name text updates, while 2 & 9 and 2 & 8 are 0, so the link text and the setup are
        // skipped.
        if ((dirtyFlags & 10L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, title);
        }
        if ((dirtyFlags & 9L) != 0) {
            TextViewBindingAdapter.setText(this.linkText, linkTitle);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ItemDetailView listener = this.listener;
        MallItemDetailDTO.SectionContent.Link link = this.link;
        // A click with no listener or no link does nothing. Otherwise the link's url and catalyst
        // go to trackStoreAction.
        if (listener != null && link != null) {
            listener.trackStoreAction(link.getUrl(), link.getCatalyst());
        }
    }
}
