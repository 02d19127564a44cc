/*
 * Data binding for a card that shows one image and reports taps to a callbacks object. setItem and
 * setListener store their values and set separate dirty bits. executeBindings() loads the item's
 * image URL into the ImageView, sizes it from the aspect ratio, and attaches the click listener on
 * a full rebind. Taps go through a ClickHandler back to onClick, which reads the current item and
 * callbacks at tap time and forwards the item's navigation and catalyst to onBannerClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.ImageBindings;
import app.binding.visibility.ViewExt;
import app.model.mall.TodayFullWidthLargeMagazineViewState;
import app.callback.ClickHandler;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public class ImageCardBinding3 extends TodayBinding3 implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final ImageView imageView;

    // variables
    @NonNull
    private final View.OnClickListener clickListener;

    /**
     * All bits are set until the constructor's invalidateAll() replaces them with 0x4. After that,
     * 0x1 is the item, 0x2 the callbacks and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ImageCardBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills 2 slots, the root CardView at 0 and the ImageView at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2,
                sIncludes, sViewsWithIds));
    }

    private ImageCardBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);

        // views
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);

        // set root
        setRootTag(view);

        // create click listener
        clickListener = new ClickHandler(this, 1);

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
            // 0x4 is the full-rebind bit: it attaches the click listener and, inside mask 0x5,
            // reloads the image.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 205 maps to the item and 51 to the callbacks; any other id returns false.
        if (205 == variableId) {
            setItem((TodayFullWidthLargeMagazineViewState) variable);
        } else if (51 == variableId) {
            setListener((TodayCallbacks) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable TodayFullWidthLargeMagazineViewState item) {
        this.magazine = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    public void setListener(@Nullable TodayCallbacks callbacks) {
        this.mViewModel = callbacks;
        synchronized (this) {
            // No view depends on the callbacks, because onClick reads this.mViewModel at tap time,
            // so bit 0x2 lies outside both masks in executeBindings().
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * The ClickHandler is built with source id 1 in the constructor, and this method ignores that
     * id. Both values are read at tap time, so a tap before the item and callbacks are both set
     * does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // item
        final TodayFullWidthLargeMagazineViewState item = this.magazine;
        // listener
        final TodayCallbacks callbacks = this.mViewModel;

        if (callbacks != null && item != null) {
            callbacks.onBannerClick(item.getNavigation(), item.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final TodayFullWidthLargeMagazineViewState item = this.magazine;

        // items
        final ImageDTO image;
        final ImageDTO image1;
        final String url;
        final float aspectRatio;
        // Mask 0x5 is item bit 0x1 or full-rebind bit 0x4. With no item or no image, url is null
        // and aspectRatio is 0.0f, and those values are still pushed to the view below.
        if ((dirtyFlags & 0x5L) != 0) {
            image = item != null ? item.getImage() : null;
            image1 = image;

            url = image1 != null ? image1.getUrl() : null;
            aspectRatio = image1 != null ? image1.getAspectRatio() : 0.0f;
        } else {
            aspectRatio = 0.0f;
            image1 = null;
            image = null;
            url = null;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The same listener instance is set on each full rebind; an item change does not touch
            // it.
            cardView.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The URL is loaded before the aspect ratio is applied, and both run on every item
            // change. For example, after setItem dirtyFlags is 0x1, and 0x1 & 0x5 is non-zero.
            ImageBindings.loadImage(this.imageView, url);
            ViewExt.setAspectRatioWidth(this.imageView, aspectRatio);
        }
    }
}
