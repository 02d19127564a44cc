/*
 * Binds one item in a linear list. The root and an inner frame take an alpha from a float weight.
 * A price text takes its color, bold style and text from the item view state. An included
 * image-part binding receives its own view state and an alpha read from a dimension resource. Each
 * setter stores its value, sets a dirty bit and requests a rebind; executeBindings applies only
 * the dirty groups and then runs the included binding's pending work. A click on the root hands
 * the view state's current item to the listener.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import jp.miratia.kinarinoapp.R;

public class ItemListElementBinding extends LinearListBindingBase  implements app.callback.ClickHandler.Listener {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static{
        // The layout at slot 1 includes one item_image_part layout, whose binding lands in slot 3
        // of the four-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[] {"item_image_part"},
                new int[] {3}, new int[] {R.layout.item_image_part});
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: 0x1 viewState, 0x2 weight, 0x4 priceModel, 0x8 listener, 0x10 first pass.
     */
    private long mDirtyFlags = -1L;
    private final ItemTextBinding itemImageBinding;
    private final android.widget.LinearLayout mboundView0;

    private final android.widget.FrameLayout mboundView1;

    private final android.widget.TextView mboundView3;

    private final View.OnClickListener mCallback1;

    public ItemListElementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private ItemListElementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);

        // included layout
        this.itemImageBinding = (ItemTextBinding) bindings[3];
        // Links the included binding to this binding as its container.
        setContainedBinding(this.itemImageBinding);
        this.mboundView3 = (android.widget.TextView) bindings[2];
        this.mboundView3.setTag(null);
        setRootTag(root);

        // Built once, with this binding as its listener and the id 1. It is attached to the root
        // on the first pass.
        this.mCallback1 = new app.callback.ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because this binding's executeBindings
        // runs it.
        if (itemImageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // invalidateAll() also resets the included binding, so both rebind together on the next pass.
        itemImageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

@Override
public final void onClick(int callbackArg_0, android.view.View view) {
    // localize variables for thread safety
    // viewState
    jp.miratia.kinarinoapp.viewstate.item.ItemLinearListElementViewState viewState = this.viewState;
    // handler
    jp.miratia.kinarinoapp.view.items.MallItemListener handler = this.handler;


    // handler != null && viewState != null
    boolean viewStateJavaLangObjectNull = false;


    // The handler and the view state are each read once into locals, and the click is dropped if
    // either is null. The item passed on is read at click time, not at bind time.
    viewStateJavaLangObjectNull = (handler) != (null) && (viewState) != (null);
    if (viewStateJavaLangObjectNull) {


        handler.onMallItemClicked(viewState.getItem());
    }
}
/**
 * Bit 0x8 is tested by no block in executeBindings. The new handler takes effect from the next
 * click, because onClick reads the field then.
 */
public void setListener(jp.miratia.kinarinoapp.view.items.MallItemListener Listener) {
    this.handler = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
}

/**
 * Stores the view state under bit 0x1. The next pass then rebinds the price color, the bold style
 * and the price text.
 */
public void setViewState(jp.miratia.kinarinoapp.viewstate.item.ItemLinearListElementViewState ViewState) {
    this.viewState = ViewState;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
}

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged: 56 view state, 69
        // weight, 94 price model, 51 listener.
        if (56 == variableId) {
            setViewState((jp.miratia.kinarinoapp.viewstate.item.ItemLinearListElementViewState) variable);
        }
        else if (69 == variableId) {
            setWeight((java.lang.Float) variable);
        }
        else if (94 == variableId) {
            setPriceModel((app.model.cart.ItemImagePartViewState) variable);
        }
        else if (51 == variableId) {
            setListener((jp.miratia.kinarinoapp.view.items.MallItemListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

/**
 * Stored as ratio. In executeBindings() it sets the alpha of the root and the frame.
 */
public void setWeight(java.lang.Float Weight) {
    this.ratio = Weight;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
}

/**
 * Stored as viewModel. In executeBindings() it is forwarded to the included binding.
 */
public void setPriceModel(app.model.cart.ItemImagePartViewState PriceModel) {
    this.viewModel = PriceModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.mDirtyFlags;
        this.mDirtyFlags = 0;
    }
    jp.miratia.kinarinoapp.viewstate.item.ItemLinearListElementViewState viewState = this.viewState;
    java.lang.Float weight = this.ratio;
    app.model.cart.ItemImagePartViewState priceModel = this.viewModel;

    jp.miratia.dto.item.MallItemDTO item = null;
    boolean viewStateIsBold = false;
    int viewStateColor = 0;
    java.lang.String itemPrice = null;
    float weightfloatValue = 0;

    // Mask 0x11 reads the view state when it was set or on the first pass. With a null view state
    // the color stays 0, bold stays false and the price stays null.
    long viewStateDP = dirtyFlags & 0x11L;
    if (viewStateDP != 0) {
        if (viewState!=null) {
            // read viewState.priceColorId
            viewStateColor = viewState.getPriceColorId();
            // read viewState.isBoldPriceText
            viewStateIsBold = viewState.isBoldPriceText();
            // read viewState.item
            item = viewState.getItem();
        }
        if (item != null) {
            // read viewState.item.price
            itemPrice = item.getPrice();
        }
    }
    long weightDP = dirtyFlags & 0x12L;
    // safeUnbox turns a null weight into 0f, so an unset weight passes 0f to the alpha adapters
    // for both layouts.
    if (weightDP != 0) {
        // read safeUnbox(weight)
        weightfloatValue = ViewDataBinding.safeUnbox(weight);
    }
    boolean priceModelDP = (dirtyFlags & 0x14L) != 0;

    if ((dirtyFlags & 0x12L) != 0) {
            app.common2.AlphaAdapters.setAlpha(this.mboundView0, weightfloatValue);
            app.common2.AlphaAdapters.setAlpha(this.mboundView1, weightfloatValue);
            app.common2.AlphaAdapters.setAlphaIfSet(this.mboundView1, weightfloatValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {
            // The click listener and the included binding's alpha are set only on the first pass.
            // getDimension returns the resource value in pixels as a float.
            this.mboundView0.setOnClickListener(mCallback1);

            this.itemImageBinding.setAlphaValue(getRoot().getResources().getDimension(R.dimen.image_part_alpha));
    }
    if (priceModelDP) {
            // The price model is pushed into the included binding only when it changed (0x4) or on
            // the first pass. A null model is passed through as is.
            this.itemImageBinding.setViewState(priceModel);
    }
    if ((dirtyFlags & 0x11L) != 0) {
            app.common2.TextViewExtensions.setTextColorRes(this.mboundView3, viewStateColor);
            app.common2.TextViewExtensions.setBoldStyle(this.mboundView3, viewStateIsBold);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemPrice);
    }

    // Runs the included binding's own pending bindings after its variables were set above, so they
    // are applied within this same pass.
    ViewDataBinding.executeBindingsOn(this.itemImageBinding);
}
}
