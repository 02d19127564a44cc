/*
 * Binds one weather forecast item to a clickable tile: an image, a name with an icon, and start
 * and end margins on the inner container that depend on the badge and highlight flags. Setters
 * store into inherited fields (weatherForecastItem, forecastIndex, isSelected, isToday,
 * viewModel), each setting one dirty bit: 0x1 item, 0x2 position, 0x4 highlighted, 0x8 badge, 0x10
 * presenter; invalidateAll sets 0x20. executeBindings snapshots and clears the bits under the
 * lock, derives the text, URL and margin values, then applies each only when its mask overlaps the
 * snapshot. A tap calls the presenter with the current item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.weatherforecast.WeatherForecastItem;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;

public class WeatherForecastItemBinding4 extends WeatherForecastItemBinding3 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    private final ShapeableImageView imageView;

    private final TextView nameView;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout root;
    private final LinearLayout container;

    public WeatherForecastItemBinding4(DataBindingComponent bindingComponent, View root) {
        // Four tagged views: the root ConstraintLayout, the inner container, the image and the
        // name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WeatherForecastItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        container = (LinearLayout) bindings[1];
        container.setTag(null);
        imageView = (ShapeableImageView) bindings[2];
        imageView.setTag(null);
        nameView = (TextView) bindings[3];
        nameView.setTag(null);
        // Here root is the constructor parameter, which shadows the field of the same name.
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        // The first pass runs with only 0x20 set, and 0x20 is in every mask below, so margins,
        // listener, weight, image and both text calls all run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        WeatherForecastItem item = this.weatherForecastItem;
        WeatherForecastDetailView presenter = this.viewModel;
        // The item may be null; only a missing presenter drops the tap.
        if (presenter != null) {
            presenter.showForecastItem(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids route to item, position (53), highlighted (83), badge (82) and presenter (51);
        // others return false.
        if (BR.item == variableId) {
            setItem((WeatherForecastItem) variable);
        } else if (53 == variableId) {
            setPosition((Integer) variable);
        } else if (83 == variableId) {
            setHighlighted((Boolean) variable);
        } else if (82 == variableId) {
            setBadgeVisible((Boolean) variable);
        } else if (51 == variableId) {
            setPresenter((WeatherForecastDetailView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeatherForecastItem item = this.weatherForecastItem;
        // The position, highlighted and badgeVisible values live in the inherited forecastIndex,
        // isSelected and isToday fields.
        Integer position = forecastIndex;
        Boolean highlighted = isSelected;
        Boolean badgeVisible = isToday;
        String imageViewJavaLangObjectNullR3 = null;
        String itemName = null;
        String imageUrl = null;
        // 0x23 is the item, position and full bits; it gates reading the name and URL and the
        // icon-text call, which also uses the position.
        long dirtyFlagsLocal = 0x23L & dirtyFlags;
        if (dirtyFlagsLocal != 0) {
            long imgJavaLangObjectNullSt2 = dirtyFlags & 0x21L;
            if (imgJavaLangObjectNullSt2 != 0) {
                // The URL needs both a non-null item and a non-null image; otherwise it stays
                // null.
                ImageDTO image = item != null ? item.getImage() : null;
                if (image != null) {
                    imageUrl = image.getUrl();
                }
            }
            if (item != null) {
                itemName = item.getName();
            }
            imageViewJavaLangObjectNullR3 = imageUrl;
        }
        long isPinned2 = 0x24L & dirtyFlags;
        Boolean isNew2 = null;
        int containerIsPinnedDp151R2 = 0;
        int containerIsPinnedDp151R21 = 0;
        if (isPinned2 != 0) {
            isNew2 = highlighted;
            // A null highlighted value unboxes to false, giving an end margin of 0; true gives 15.
            boolean isPinned3 = ViewDataBinding.safeUnbox(isNew2);
            if ((0x24L & dirtyFlags) != 0) {
                dirtyFlags |= isPinned3 ? 0x200L : 0x100L;
            }
            containerIsPinnedDp151R2 = isPinned3 ? 15 : 0;
        }
        long badgeVisible2 = dirtyFlags & 0x28L;
        if (badgeVisible2 != 0) {
            isNew2 = badgeVisible;
            boolean isNew3 = ViewDataBinding.safeUnbox(isNew2);
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= isNew3 ? 0x80L : 0x40L;
            }
            // A true badge flag gives a start margin of 15; false or null gives 10.
            containerIsPinnedDp151R21 = isNew3 ? 15 : 10;
        }
        if ((0x24L & dirtyFlags) != 0) {
            // The end margin changes only on a highlight change or a full invalidation, and the
            // start margin only on a badge change or a full invalidation.
            ViewExtensionKt.setEndMarginDensity(container, containerIsPinnedDp151R2);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewExtensionKt.setStartMarginDensity(container, containerIsPinnedDp151R21);
        }
        if ((0x20L & dirtyFlags) != 0) {
            container.setOnClickListener(this.clickListener);
            TextViewExtensions.setHiraginoWeight(this.nameView, HiraginoSansWeight.W3);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Image and plain name text refresh on an item change or a full invalidation; a
            // position change alone skips them.
            ImageBindings.loadImage(this.imageView, imageViewJavaLangObjectNullR3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemName);
        }
        if (dirtyFlagsLocal != 0) {
            // Runs after the plain setText, so whatever setIconText writes is applied last; a
            // position-only change (0x2) reaches only this call, with fixed arguments 12, 12 and
            // the gray_dark color.
            TextViewExtensions.setIconText(this.nameView, itemName, position, 12, 12, R.color.gray_dark);
        }
    }

    public void setPresenter(@Nullable WeatherForecastDetailView Presenter) {
        this.viewModel = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        this.forecastIndex = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public void setBadgeVisible(@Nullable Boolean BadgeVisible) {
        this.isToday = BadgeVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.isSelected = Highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public void setItem(@Nullable WeatherForecastItem Item) {
        this.weatherForecastItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
