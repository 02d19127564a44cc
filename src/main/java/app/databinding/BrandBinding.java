/*
 * Binds a brand entry to a header layout that has a title, a "more" caption and six image tiles.
 * It also turns clicks on that layout and on the tiles into listener calls. Setters store a
 * variable, set a bit in dirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views whose inputs changed. Click handlers are attached
 * once, on the full-invalidate bit. Each ClickHandler carries a source id that onClick switches
 * on, and onClick reads the current brand and listener when the click happens, not when the views
 * are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.ImageBindings;
import app.callback.ClickHandler;
import jp.miratia.dto.mall.MallTopDTO.MoreItemsButtonForBrand;
import jp.miratia.dto.mall.MallTopDTO.SortableContent.Brands.Brand;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.pickupitems.MallItemFavoriteListener;
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener;

public class BrandBinding extends BaseBrandBinding implements ClickHandler.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsIds;
    private final LinearLayout topLayout;
    private final LinearLayout brandsLayout;
    private final FrameLayout firstItemContainer;
    private final ImageView firstItemImage;
    private final FrameLayout secondItemContainer;
    private final ImageView secondItemImage;
    private final FrameLayout thirdItemContainer;
    private final ImageView thirdItemImage;
    private final TextView brandTitle;
    private final TextView moreButtonTitle;
    private final FrameLayout fourthItemContainer;
    private final ImageView fourthItemImage;
    private final FrameLayout fifthItemContainer;
    private final ImageView fifthItemImage;
    private final FrameLayout sixthItemContainer;
    private final ImageView sixthItemImage;
    private final OnClickListener item0Listener;
    private final OnClickListener item4Listener;
    private final OnClickListener item2Listener;
    private final OnClickListener item3Listener;
    private final OnClickListener moreButtonListener;
    private final OnClickListener item5Listener;
    private final OnClickListener item1Listener;
    /**
     * Pending-work bit set: 1 means the brand changed, 2 means the pickup listener changed and 4
     * means a full invalidation. It is read and written only under the instance lock.
     */
    private long dirtyFlags;

    public BrandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The 16 is the size of the view array that mapBindings fills; the private constructor
        // reads entries 0 through 15 from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsIds));
    }

    private BrandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.topLayout = (LinearLayout)bindings[0];
        this.topLayout.setTag(null);
        this.brandsLayout = (LinearLayout)bindings[1];
        this.brandsLayout.setTag(null);
        this.firstItemContainer = (FrameLayout)bindings[10];
        this.firstItemContainer.setTag(null);
        this.firstItemImage = (ImageView)bindings[11];
        this.firstItemImage.setTag(null);
        this.secondItemContainer = (FrameLayout)bindings[12];
        this.secondItemContainer.setTag(null);
        this.secondItemImage = (ImageView)bindings[13];
        this.secondItemImage.setTag(null);
        this.thirdItemContainer = (FrameLayout)bindings[14];
        this.thirdItemContainer.setTag(null);
        this.thirdItemImage = (ImageView)bindings[15];
        this.thirdItemImage.setTag(null);
        this.brandTitle = (TextView)bindings[2];
        this.brandTitle.setTag(null);
        this.moreButtonTitle = (TextView)bindings[3];
        this.moreButtonTitle.setTag(null);
        this.fourthItemContainer = (FrameLayout)bindings[4];
        this.fourthItemContainer.setTag(null);
        this.fourthItemImage = (ImageView)bindings[5];
        this.fourthItemImage.setTag(null);
        this.fifthItemContainer = (FrameLayout)bindings[6];
        this.fifthItemContainer.setTag(null);
        this.fifthItemImage = (ImageView)bindings[7];
        this.fifthItemImage.setTag(null);
        this.sixthItemContainer = (FrameLayout)bindings[8];
        this.sixthItemContainer.setTag(null);
        this.sixthItemImage = (ImageView)bindings[9];
        this.sixthItemImage.setTag(null);
        this.setRootTag(root);
        // The second argument is the sourceId that onClick later receives. Id 1 goes to the brand
        // layout for the "more" action, and ids 2 to 7 go to the tiles for item indices 0 to 5, so
        // item0Listener is id 2 and item5Listener is id 7.
        this.item0Listener = new ClickHandler((ClickHandler.Listener)this, 2);
        this.item4Listener = new ClickHandler((ClickHandler.Listener)this, 6);
        this.item2Listener = new ClickHandler((ClickHandler.Listener)this, 4);
        this.item3Listener = new ClickHandler((ClickHandler.Listener)this, 5);
        this.moreButtonListener = new ClickHandler((ClickHandler.Listener)this, 1);
        this.item5Listener = new ClickHandler((ClickHandler.Listener)this, 7);
        this.item1Listener = new ClickHandler((ClickHandler.Listener)this, 3);
        // Replaces the initial -1 with 4 and requests a rebind, so the first executeBindings pass
        // both attaches the click handlers and loads the brand views (4 & 5 is non-zero).
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Assigns rather than ORs: bit 4 alone makes executeBindings redo both the listener
            // wiring and every brand-derived view.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view)
    {
        Brand brand;
        PickupItemsListener pickupListener;
        Brand brand1;
        MallItemFavoriteListener mallItemFavoriteListener;
        Brand brand2;
        MallItemFavoriteListener mallItemFavoriteListener1;
        Brand brand3;
        MallItemFavoriteListener mallItemFavoriteListener2;
        Brand brand4;
        MallItemFavoriteListener mallItemFavoriteListener3;
        Brand brand5;
        MallItemFavoriteListener mallItemFavoriteListener4;
        Brand brand6;
        MallItemFavoriteListener mallItemFavoriteListener5;
        // Every case copies the fields to locals and does nothing when either the brand or the
        // listener is null, so a click that comes before both are set is ignored.
        switch(sourceId)
        {
            // Id 1 is attached to brandsLayout and reports the brand's more-items button.
            case 1:
                brand = this.brand;
                pickupListener = this.pickupListener;
                if (pickupListener != null && brand != null)
                {
                    pickupListener.onMoreItemsBrandShown(brand.getMoreItemsButton());
                }

                return;
            // Ids 2 to 7 report the item at brand index (id minus 2), and whatever getItemOrNull
            // returns is passed on unchecked. For example, tapping firstItemContainer fires
            // item3Listener (id 5), so case 5 sends getItemOrNull(3), the same index whose image
            // is loaded into firstItemImage.
            case 2:
                brand1 = this.brand;
                mallItemFavoriteListener = this.pickupListener;
                if (mallItemFavoriteListener != null && brand1 != null)
                {
                    mallItemFavoriteListener.onMallItemFavorited(brand1.getItemOrNull(0));
                }

                return;
            case 3:
                brand2 = this.brand;
                mallItemFavoriteListener1 = this.pickupListener;
                if (mallItemFavoriteListener1 != null && brand2 != null)
                {
                    mallItemFavoriteListener1.onMallItemFavorited(brand2.getItemOrNull(1));
                }

                return;
            case 4:
                brand3 = this.brand;
                mallItemFavoriteListener2 = this.pickupListener;
                if (mallItemFavoriteListener2 != null && brand3 != null)
                {
                    mallItemFavoriteListener2.onMallItemFavorited(brand3.getItemOrNull(2));
                }

                return;
            case 5:
                brand4 = this.brand;
                mallItemFavoriteListener3 = this.pickupListener;
                if (mallItemFavoriteListener3 != null && brand4 != null)
                {
                    mallItemFavoriteListener3.onMallItemFavorited(brand4.getItemOrNull(3));
                }

                return;
            case 6:
                brand5 = this.brand;
                mallItemFavoriteListener4 = this.pickupListener;
                if (mallItemFavoriteListener4 != null && brand5 != null)
                {
                    mallItemFavoriteListener4.onMallItemFavorited(brand5.getItemOrNull(4));
                }

                return;
            case 7:
                brand6 = this.brand;
                mallItemFavoriteListener5 = this.pickupListener;
                if (mallItemFavoriteListener5 != null && brand6 != null)
                {
                    mallItemFavoriteListener5.onMallItemFavorited(brand6.getItemOrNull(5));
                }

            default:
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The constructor declares no observable local fields (count 0), so field changes never
        // trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value)
    {
        // Returns true only for the two variables this layout declares. A value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.brand == variableId)
        {
            this.setBrand((Brand)value);
        }
        else
        {
            // 51 is the same id that setPickupHandler passes to notifyPropertyChanged.
            if (51 != variableId)
            {
                return false;
            }

            this.setPickupHandler((PickupItemsListener)value);
        }

        return true;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Brand brand = this.brand;

        // This is bit 1 (setBrand) or bit 4 (invalidateAll). Bit 2 on its own, from
        // setPickupHandler, changes no view, because onClick reads the listener when the click
        // happens.
        long brandChanged = dirtyFlags & 5L;
        String firstItemImageUrl = null;
        String secondItemImageUrl = null;
        String thirdItemImageUrl = null;
        String fourthItemImageUrl = null;
        String fifthItemImageUrl = null;
        String sixthItemImageUrl = null;
        String title = null;
        String moreButtonTitle = null;
        // With a null brand every URL and both titles stay null, and moreButtonTitle also stays
        // null when the brand has no more-items button. The setters below then receive null.
        if (brandChanged != 0L) {
            MoreItemsButtonForBrand moreItemsButton = null;
            if (brand != null)
            {
                // Index-to-view mapping: images 3, 4 and 5 go to the first, second and third
                // tiles, and images 0, 1 and 2 go to the fourth, fifth and sixth. The click wiring
                // below uses the same mapping.
                thirdItemImageUrl = brand.getImageUrlOrNull(5);
                fourthItemImageUrl = brand.getImageUrlOrNull(0);
                secondItemImageUrl = brand.getImageUrlOrNull(4);
                firstItemImageUrl = brand.getImageUrlOrNull(3);
                moreItemsButton = brand.getMoreItemsButton();
                fifthItemImageUrl = brand.getImageUrlOrNull(1);
                sixthItemImageUrl = brand.getImageUrlOrNull(2);
                title = brand.getTitle();
            }

            if (moreItemsButton != null)
            {
                moreButtonTitle = moreItemsButton.getTitle();
            }
        }

        // Handlers are attached only on a full invalidation, which the constructor requests. They
        // never need reattaching, because they read the brand and the listener at click time.
        if ((dirtyFlags & 4L) != 0L) {
            this.brandsLayout.setOnClickListener(this.moreButtonListener);
            this.firstItemContainer.setOnClickListener(this.item3Listener);
            this.secondItemContainer.setOnClickListener(this.item4Listener);
            this.thirdItemContainer.setOnClickListener(this.item5Listener);
            this.fourthItemContainer.setOnClickListener(this.item0Listener);
            this.fifthItemContainer.setOnClickListener(this.item1Listener);
            this.sixthItemContainer.setOnClickListener(this.item2Listener);
        }

        if (brandChanged != 0L) {
            ImageBindings.loadImage(this.firstItemImage, firstItemImageUrl);
            ImageBindings.loadImage(this.secondItemImage, secondItemImageUrl);
            ImageBindings.loadImage(this.thirdItemImage, thirdItemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreButtonTitle, moreButtonTitle);
            ImageBindings.loadImage(this.fourthItemImage, fourthItemImageUrl);
            ImageBindings.loadImage(this.fifthItemImage, fifthItemImageUrl);
            ImageBindings.loadImage(this.sixthItemImage, sixthItemImageUrl);
        }
    }

    /**
     * Sets bit 1 so the next pass reloads all six images and both titles;
     * notifyPropertyChanged(BR.brand) informs observers of this binding.
     */
    public void setBrand(@Nullable Brand brand) {
        this.brand = brand;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.brand);
        super.requestRebind();
    }

    /**
     * Sets bit 2 only. executeBindings updates no view for it, but a pass is still scheduled, and
     * the new listener takes effect on the next click.
     */
    public void setPickupHandler(@Nullable PickupItemsListener listener) {
        this.pickupListener = listener;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    static {
        // Both tables are null because this layout has no included layouts and no views captured
        // by id alone, so mapBindings receives null for both.
        includes = null;
        viewsIds = null;
    }
}
