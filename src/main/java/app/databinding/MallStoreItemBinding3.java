/*
 * Binds a store tile. The store supplies the title text and logo; the tile type supplies the
 * image, aspect ratio, title gravity and paddings; the bookmarked flag shows or hides the bookmark
 * icon; and a card click asks the item model to remove the bookmark. Each setter stores its value,
 * raises one bit (store 0x1, tile type 0x2, bookmarked 0x4, bookmark state 0x8, item model 0x10)
 * and requests a rebind. executeBindings takes and clears the bits under the lock and updates only
 * the views whose mask intersects them, with 0x20 standing for a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class MallStoreItemBinding3 extends PickupStoreBinding implements ClickHandler.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 6 is the view with this id, passed to the base as its ConstraintLayout; slots 0 to
        // 5 are the card, image, title, logo, circle and bookmark icon read in the constructor.
        sViewsWithIds.put(R.id.button_mall_tail, 6);
    }
    // views
    private final androidx.cardview.widget.CardView cardView;
    private final ImageView imageView;
    private final TextView titleText;
    private final ImageView logoImage;
    private final jp.miratia.kinarinoapp.view.custom.CircleView circleView;
    private final ImageView bookmarkIcon;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public MallStoreItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Each located view has its tag cleared once it is held in a field, and the root is tagged
     * with this binding so the binding can be found from the view.
     */
    private MallStoreItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.logoImage = (ImageView) bindings[3];
        this.logoImage.setTag(null);
        this.circleView = (jp.miratia.kinarinoapp.view.custom.CircleView) bindings[4];
        this.circleView.setTag(null);
        this.bookmarkIcon = (ImageView) bindings[5];
        this.bookmarkIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // Replaces the all-ones initial flag value with 0x20; it runs after clickListener exists,
        // because the first pass installs that listener on the card.
        invalidateAll();
    }

    /**
     * Reads the flags under the same lock that the setters and executeBindings use, so a bit
     * raised on another thread is seen.
     */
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
                // Only 0x20 is set, yet every mask in executeBindings includes 0x20, so this one
                // bit makes all view updates run, including the one-time listener and circle
                // setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // store
        jp.miratia.dto.store.MallStoreDTO store = this.store;
        // storeItemModel
        StoreBookmarkListener storeItemModel = this.storeItemModel;
        // bookmarkState
        BookmarkViewState bookmarkState = this.bookmarkState;
        // storeItemModel != null
        boolean storeItemModelJavaLangObjectNull = false;



        // Fields are copied to locals first, so a setter on another thread cannot change them
        // between the null check and the call. Only the item model is checked, so a null store or
        // bookmark state is passed to removeBookmark as is. The source id is ignored because this
        // binding has a single click listener.
        storeItemModelJavaLangObjectNull = (storeItemModel) != (null);
        if (storeItemModelJavaLangObjectNull) {




            storeItemModel.removeBookmark(store, bookmarkState);
        }
    }
    /**
     * The local field count passed to the base is 0, so no observable is registered and there is
     * nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are matched by number, and each value is cast to the setter's type, so a wrong type
        // throws ClassCastException; an unknown id returns false and leaves every field unchanged.
        if (54 == variableId) {
            setStore((jp.miratia.dto.store.MallStoreDTO) variable);
        }
        else if (193 == variableId) {
            setPopupListener((jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsPopupStoresEpoxyController.StoreTileType) variable);
        }
        else if (77 == variableId) {
            setBookmarked((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setBookmarkState((BookmarkViewState) variable);
        }
        else if (51 == variableId) {
            setStoreItemModel((StoreBookmarkListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in no mask in executeBindings, so setting the bookmark state only marks a pass as
     * pending and updates no view; the value is read when the card is clicked.
     */
    @Override
    public void setBookmarkState(@Nullable BookmarkViewState BookmarkState) {
        this.bookmarkState = BookmarkState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x10: the item model affects no view and is used only by onClick.
     */
    @Override
    public void setStoreItemModel(@Nullable StoreBookmarkListener StoreItemModel) {
        this.storeItemModel = StoreItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass raises a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // store
        jp.miratia.dto.store.MallStoreDTO store = this.store;
        // bookmarked
        java.lang.Boolean bookmarked = this.bookmarked;
        // popupListener
        jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsPopupStoresEpoxyController.StoreTileType popupListener = this.popupListener;
        // store.prCatchCopyOrNameWithOpeningTerm
        java.lang.String storePrCatchCopyOrNameWithOpeningTerm = null;
        // store.logoImageUrl
        java.lang.String storeLogoImageUrl = null;
        // safeUnbox(bookmarked)
        boolean bookmarkedBooleanValue = false;
        // popupListener.style.alignment
        float popupListenerStyleAlignment = 0.0f;
        // popupListener.style.bottomSpacing
        float popupListenerStyleBottomSpacing = 0.0f;
        // popupListener.style.topSpacing
        java.lang.String popupListenerStyleTopSpacing = null;
        // popupListener.style
        jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsPopupStoresEpoxyController.StoreTileType.TileAlignment popupListenerStyle = null;
        // popupListener.style.startSpacing
        float popupListenerStyleStartSpacing = 0.0f;
        // popupListener.tileImageUrl
        java.lang.String popupListenerTileImageUrl = null;
        // popupListener.aspectRatio
        java.lang.Float popupListenerAspectRatio = null;

        // Example: after setStore alone the flags are 0x1. Since 0x1 & 0x21 is nonzero, the title
        // and logo are read here; 0x1 & 0x22 and 0x1 & 0x24 are zero, so the tile image and
        // bookmark icon are left alone. A null store leaves both values null.
        if ((dirtyFlags & 0x21L) != 0) {

                // store != null
                boolean storeJavaLangObjectNull = false;



                storeJavaLangObjectNull = (store) != (null);
            if (storeJavaLangObjectNull) {


                    // read store.prCatchCopyOrNameWithOpeningTerm
                    storePrCatchCopyOrNameWithOpeningTerm = store.getPrCatchCopyOrNameWithOpeningTerm();
                    // read store.logoImageUrl
                    storeLogoImageUrl = store.getLogoImageUrl();
            }
        }
        // safeUnbox turns a null Boolean into false, so an unset bookmarked flag hides the icon.
        if ((dirtyFlags & 0x24L) != 0) {



                    // read safeUnbox(bookmarked)
                    bookmarkedBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(bookmarked);
        }
        if ((dirtyFlags & 0x22L) != 0) {



                // popupListener != null
                boolean popupListenerJavaLangObjectNull = false;



                popupListenerJavaLangObjectNull = (popupListener) != (null);
            // A null tile type leaves the URL, aspect ratio and style null and the spacings at
            // 0.0f, and these values are then applied to the views as they are.
            if (popupListenerJavaLangObjectNull) {




                    // read popupListener.tileImageUrl
                    popupListenerTileImageUrl = popupListener.getTileImageUrl();
                    // read popupListener.style
                    popupListenerStyle = popupListener.getStyle();
                    // read popupListener.aspectRatio
                    popupListenerAspectRatio = popupListener.getAspectRatio();


                    // popupListener.style != null
                    boolean popupListenerStyleJavaLangObjectNull = false;



                    popupListenerStyleJavaLangObjectNull = (popupListenerStyle) != (null);
                // The local named popupListenerStyleAlignment receives the top spacing and later
                // feeds the top padding. The local named popupListenerStyleTopSpacing receives the
                // alignment name and feeds the title gravity. A null style leaves all three
                // spacings at 0.0f and the gravity name null.
                if (popupListenerStyleJavaLangObjectNull) {




                        // read popupListener.style.topSpacing
                        popupListenerStyleAlignment = popupListenerStyle.getTopSpacing();
                        // read popupListener.style.bottomSpacing
                        popupListenerStyleBottomSpacing = popupListenerStyle.getBottomSpacing();
                        // read popupListener.style.alignment
                        popupListenerStyleTopSpacing = popupListenerStyle.getAlignment();
                        // read popupListener.style.startSpacing
                        popupListenerStyleStartSpacing = popupListenerStyle.getStartSpacing();
                }
            }
        }
        // 0x20 is raised by invalidateAll and never by a setter, so the card listener and the
        // fixed circle look (filled, white, size 26, stroke 3) are applied on full passes only,
        // not on variable changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.cardView.setOnClickListener(clickListener);

            app.binding.circle.CircleViewAdapter.setFilled(this.circleView, true);
            app.binding.circle.CircleViewAdapter.setColorRes(this.circleView, R.color.white);
            app.binding.circle.CircleViewAdapter.setSize(this.circleView, 26.0f);
            app.binding.circle.CircleViewAdapter.setStrokeWidth(this.circleView, 3.0f);
        }
        // titleText takes its gravity and paddings from the tile type here and its text from the
        // store in the next block, so changing one input does not reset the other.
        if ((dirtyFlags & 0x22L) != 0) {

            app.common2.ImageBindings.loadImage(this.imageView, popupListenerTileImageUrl);
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.imageView, popupListenerAspectRatio);
            app.binding.visibility.TextViewExt.setGravityByName(this.titleText, popupListenerStyleTopSpacing);
                jp.miratia.kinarinoapp.extension.ViewExtensionKt.setStartPaddingDensity(this.titleText, popupListenerStyleStartSpacing);
                jp.miratia.kinarinoapp.extension.ViewExtensionKt.setBottomPaddingDensity(this.titleText, popupListenerStyleBottomSpacing);
                jp.miratia.kinarinoapp.extension.ViewExtensionKt.setTopPaddingDensity(this.titleText, popupListenerStyleAlignment);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, storePrCatchCopyOrNameWithOpeningTerm);
            app.common2.ImageBindings.loadImage(this.logoImage, storeLogoImageUrl);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            app.binding.visibility.ViewExt.setVisibleOrGone(this.bookmarkIcon, bookmarkedBooleanValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/**
	 * Raises 0x4, which only the bookmark icon block reads.
	 */
	@Override
	public void setBookmarked(@Nullable java.lang.Boolean Bookmarked) {
        this.bookmarked = Bookmarked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
	}

    /**
     * Raises 0x2, which refreshes the tile image, aspect ratio and title gravity and paddings, but
     * not the title text.
     */
    @Override
    public void setPopupListener(@Nullable jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsPopupStoresEpoxyController.StoreTileType PopupListener) {
        this.popupListener = PopupListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

	/**
	 * Raises 0x1; the number passed to notifyPropertyChanged is the same id that setVariable maps
	 * to this setter.
	 */
	@Override
	public void setStore(@Nullable jp.miratia.dto.store.MallStoreDTO Store) {
        this.store = Store;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
	}
}
