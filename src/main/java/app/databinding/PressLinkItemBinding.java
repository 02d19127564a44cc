/*
 * Data binding that shows a link's title, description and comment in a LinearLayout with three
 * TextViews and sends row clicks to a press delegate. Each setter stores a value, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears the bits, refreshes the
 * views from the link when its bit or the full-refresh bit is set, and applies fixed text styling
 * only on a full refresh. The pinned flag and the delegate appear in no view; they are read when
 * the row is clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ClickBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import app.binding.visibility.ViewExt;

public class PressLinkItemBinding extends PressLinkBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView descriptionText;
    private final TextView commentText;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 link, 0x2 pinned, 0x4 delegate, 0x8 full refresh. Starting at -1 makes
     * hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public PressLinkItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's four views into an array: index 0 is the root, and 1
        // to 3 are the title, description and comment texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));


    }

    private PressLinkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.commentText = (TextView) bindings[3];
        this.commentText.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();

    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        PressDetailDTO.Press.Part.Link link = this.mLink;
        Boolean pinned = mDisplayFlag;
        PressDelegate delegate = this.mViewModel;
        // The click is dropped unless both a delegate and a link are set. pinned is passed as it
        // is and may be null.
        if (delegate != null && link != null) {
            delegate.onPocketToggled(link.getUrl(), link.getCatalyst(), pinned);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Each id matches the one its setter sends to notifyPropertyChanged. An unknown id returns
        // false and stores nothing.
        if (54 == variableId) {
            setLink((PressDetailDTO.Press.Part.Link) value);
        }
        else if (81 == variableId) {
            setPinned((Boolean) value);
        }
        else if (51 == variableId) {
            setPressListener((PressDelegate) value);
        }
        else {
            return false;
        }
        return true;
    }

    public void setLink(PressDetailDTO.Press.Part.Link link) {
        this.mLink = link;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setPinned(Boolean pinned) {
        this.mDisplayFlag = pinned;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    public void setPressListener(PressDelegate pressListener) {
        this.mViewModel = pressListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during the view
        // updates sets its bit again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PressDetailDTO.Press.Part.Link link = this.mLink;

        String comment = null;
        String title = null;
        String description = null;
        int titleMargin = 0;
        boolean commentExists = false;
        boolean titleExists = false;
        boolean urlExists = false;
        boolean descriptionExists = false;

        // 0x9 is the link bit or the full-refresh bit, so setting only pinned or the delegate
        // (0x2, 0x4) skips all view work. With no link, the texts stay null, every visibility flag
        // is false, the margin is 0 and urlExists is false.
        if ((dirtyFlags & 0x9L) != 0) {
            if (link != null) {
                comment = link.getComment();
                title = link.getTitle();
                commentExists = link.getExistsComment();
                titleExists = link.getExistsTitle();
                urlExists = link.getExistsUrl();
                description = link.getDescription();
                titleMargin = link.getTitleMarginBottomDp();
                descriptionExists = link.getExistsDescription();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ClickBindingAdapter.setOnClick(this.rootLayout, clickListener, urlExists);
            ViewExt.setVisible(this.titleText, titleExists);
            ViewExtensionKt.setBottomMarginDensity(this.titleText, titleMargin);
            TextViewExtensions.setTitleText(this.titleText, title);
            ViewExt.setVisible(this.descriptionText, descriptionExists);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            ViewExt.setVisible(this.commentText, commentExists);
            TextViewBindingAdapter.setText(this.commentText, comment);
        }
        // No setter sets 0x8, so this fixed styling runs only after invalidateAll, including the
        // call in the constructor. It makes the title bold at size 15 and sets the description to
        // 13 and the comment to 14.
        if ((dirtyFlags & 0x8l) != 0) {
            TextViewExtensions.setBold(this.titleText, true);
            TextViewExtensions.setTextSize(this.titleText, 15f);
            TextViewExtensions.setTextSize(this.descriptionText, 13f);
            TextViewExtensions.setTextSize(this.commentText, 14f);
        }
    }
}
