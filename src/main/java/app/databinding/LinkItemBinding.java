/*
 * Binds a row of up to three store links. Setters hold three Link objects and a presenter; each
 * sets its own dirty bit and requests a rebind. executeBindings writes each link's title into its
 * own TextView. Text sizes and click listeners are applied only on a full invalidation. Clicks on
 * the subtitle, price and link views pass through ClickHandlers with source ids 1, 2 and 3 into
 * onClick. onClick passes the matching link's URL and catalyst to the presenter's
 * trackStoreAction.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LinkItemBinding extends ItemDetailLinksBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id; every slot is found through its layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView linkText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener secondLinkListener;
    @Nullable
    private final android.view.View.OnClickListener thirdLinkListener;
    @Nullable
    private final android.view.View.OnClickListener firstLinkListener;

    public LinkItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 5 slots: slot 0 is the container and slots 1 to 4 are the four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LinkItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view is handed to the superclass; all views are kept in private fields of this class.
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.linkText = (android.widget.TextView) bindings[4];
        this.linkText.setTag(null);
        setRootTag(root);
        // listeners
        secondLinkListener = new app.callback.ClickHandler(this, 2);
        thirdLinkListener = new app.callback.ClickHandler(this, 3);
        firstLinkListener = new app.callback.ClickHandler(this, 1);
        // Full invalidation makes the first pass apply the text sizes and attach the three
        // listeners.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x11, 0x12, 0x18 and
                // 0x10), so everything is rebound.
                mDirtyFlags = 0x10L;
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
        // Ids 25, 26 and 27 are the first, second and third links, and 51 is the presenter; any
        // other id returns false.
        if (26 == variableId) {
            setSecondLink((jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link) variable);
        }
        else if (27 == variableId) {
            setThirdLink((jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link) variable);
        }
        else if (51 == variableId) {
            setPresenter((jp.miratia.kinarinoapp.view.item.detail.ItemDetailView) variable);
        }
        else if (25 == variableId) {
            setFirstLink((jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFirstLink(@Nullable jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link FirstLink) {
        // Stored as primaryLink; bit 0x8 is caught by mask 0x18, which rewrites subtitleText.
        this.primaryLink = FirstLink;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setSecondLink(@Nullable jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link SecondLink) {
        // Bit 0x1 is caught by mask 0x11, which rewrites priceText.
        this.secondaryLink = SecondLink;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setThirdLink(@Nullable jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link ThirdLink) {
        // Bit 0x2 is caught by mask 0x12, which rewrites linkText.
        this.tertiaryLink = ThirdLink;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setPresenter(@Nullable jp.miratia.kinarinoapp.view.item.detail.ItemDetailView Presenter) {
        // Bit 0x4 is part of no mask, so changing the presenter touches no view; onClick reads it
        // when a click happens.
        this.sectionData = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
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
            // Snapshot and reset under the lock, so a setter running during this pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link secondLink = this.secondaryLink;
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link thirdLink = this.tertiaryLink;
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link firstLink = this.primaryLink;
        // The titles default to null, so a link set to null sends null to its TextView's setText
        // when its bit is dirty.
        java.lang.String secondLinkTitle = null;
        java.lang.String thirdLinkTitle = null;
        java.lang.String firstLinkTitle = null;

        // Example: after only setSecondLink, dirtyFlags is 0x1; 0x1 & 0x11 is non-zero, so its
        // title is read, while 0x1 & 0x12 and 0x1 & 0x18 are zero, so only priceText changes.
        if ((dirtyFlags & 0x11L) != 0) {
            if (secondLink != null) {
                // read secondLink.title
                secondLinkTitle = secondLink.getTitle();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            if (thirdLink != null) {
                // read thirdLink.title
                thirdLinkTitle = thirdLink.getTitle();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if (firstLink != null) {
                // read firstLink.title
                firstLinkTitle = firstLink.getTitle();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The size 14f is constant, so it is applied only on a full pass; titleText gets the
            // size but no text and no listener here.
            app.common2.TextViewExtensions.setScaledTextSize(this.titleText, 14f);
            app.common2.TextViewExtensions.setScaledTextSize(this.subtitleText, 14f);
            // Each text view gets the listener whose source id matches the link it displays, so a
            // click tracks the link that is shown.
            this.subtitleText.setOnClickListener(firstLinkListener);
            app.common2.TextViewExtensions.setScaledTextSize(this.priceText, 14f);
            this.priceText.setOnClickListener(secondLinkListener);
            app.common2.TextViewExtensions.setScaledTextSize(this.linkText, 14f);
            this.linkText.setOnClickListener(thirdLinkListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, firstLinkTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, secondLinkTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkText, thirdLinkTitle);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        jp.miratia.kinarinoapp.view.item.detail.ItemDetailView presenter = this.sectionData;
        // secondLink
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link secondLink = this.secondaryLink;
        // firstLink
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link firstLink = this.primaryLink;
        // thirdLink
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link thirdLink = this.tertiaryLink;

        // sourceId comes from the ClickHandler created in the constructor; an id other than 1, 2
        // or 3 does nothing.
        switch(sourceId) {
            case 2: {
                // Tracking is skipped when the presenter or this link is null.
                if (presenter != null && secondLink != null) {
                    presenter.trackStoreAction(secondLink.getUrl(), secondLink.getCatalyst());
                }
                break;
            }
            case 3: {
                if (presenter != null && thirdLink != null) {
                    presenter.trackStoreAction(thirdLink.getUrl(), thirdLink.getCatalyst());
                }
                break;
            }
            case 1: {
                if (presenter != null && firstLink != null) {
                    presenter.trackStoreAction(firstLink.getUrl(), firstLink.getCatalyst());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondLink
        flag 1 (0x2L): thirdLink
        flag 2 (0x4L): presenter
        flag 3 (0x8L): firstLink
        flag 4 (0x10L): all bindings
    flag mapping end*/
}
