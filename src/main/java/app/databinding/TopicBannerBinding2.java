/*
 * Data binding for a topic banner: a root layout with side margins and an image loaded from the
 * banner DTO. Six setters store variables and each marks its own dirty bit. executeBindings
 * applies margins, aspect ratio and image loading according to which bits are set, and a full
 * refresh (0x40) sets everything plus the click listener. Clicks pass the banner, extras and track
 * action to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Map;

import app.callback.ClickHandler;
import app.common2.AlphaAdapters;
import app.common2.ImageBindings;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.topic.TopicBannerDTO;
import banner.TopicBannerDelegate;
import app.binding.visibility.ViewExt;

public class TopicBannerBinding2 extends TopicBannerBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    // dirty flag
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout root;
    private final ImageView image;
    // listeners
    private final View.OnClickListener mCallback82;

    public TopicBannerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private TopicBannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // mapBindings produced two slots: 0 is the root layout and 1 the image.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new ClickHandler(this, 1);
        // invalidate target instances
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so a full refresh reapplies margins,
            // ratio, image and listener.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        TopicBannerDTO banner = this.topicBanner;
        CatalystTrackActionDTO trackAction = this.trackAction;
        TopicBannerDelegate listener = this.topicPresenter;
        Map extras = this.extras;
        // Only the listener must be set; banner, extras and trackAction are passed even when null.
        if (listener != null) {
            listener.onTopicBannerClick(banner, extras, trackAction);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids are 28 trackAction, 44 position, 54 banner, 101 spanCount, 51 listener and 6 extras;
        // any other id returns false.
        if (28 == variableId) {
            setTrackAction((CatalystTrackActionDTO) variable);
        } else if (44 == variableId) {
            setPosition((Integer) variable);
        } else if (54 == variableId) {
            setBanner((TopicBannerDTO) variable);
        } else if (101 == variableId) {
            setSpanCount((Integer) variable);
        } else if (51 == variableId) {
            setListener((TopicBannerDelegate) variable);
        } else if (6 == variableId) {
            setExtras((Map) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer position = this.position;
        TopicBannerDTO banner = this.topicBanner;
        Integer index = this.index;
        int indexValue = 0;
        String bannerImageUrl = null;
        float bannerImageSizeRatio = 0.0F;
        int positionValue;
        // Bits are 0x1 trackAction, 0x2 position, 0x4 banner, 0x8 spanCount, 0x10 listener, 0x20
        // extras and 0x40 full refresh. Mask 0x46 reloads the image when the position or the
        // banner changes. For example, setPosition(8) alone sets 0x2: positionValue becomes 8, the
        // URL is read, the ratio block is skipped because 0x44 is clear, and the image is reloaded
        // with 8 as the last argument.
        if ((dirtyFlags & 0x46L) != 0L) {
            // A null position unboxes to 0.
            positionValue = ViewDataBinding.safeUnbox(position);
            if (banner != null) {
                bannerImageUrl = banner.getImageUrl();
            }
            // The ratio is read only when the banner changed or on a full refresh, matching the
            // block that applies it.
            if ((dirtyFlags & 0x44L) != 0L && banner != null) {
                bannerImageSizeRatio = banner.getImageSizeRatio();
            }
        } else {
            positionValue = 0;
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            // index holds marginDp (variable 101), set through setSpanCount. A null value unboxes to 0.
            indexValue = ViewDataBinding.safeUnbox(index);
        }
        // setSpanCount(12) sets 0x8, which falls in mask 0x48, so both the start and end margins
        // become 12.
        if ((dirtyFlags & 0x48L) != 0L) {
            // marginDp keeps the banner clear of the list's sides.
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setStartMarginDp(this.root, indexValue);
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setEndMarginDp(this.root, indexValue);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            // The click listener is attached only on a full refresh.
            this.root.setOnClickListener(mCallback82);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            ViewExt.setAspectRatioWidth(this.image, bannerImageSizeRatio);
        }
        if ((dirtyFlags & 0x46L) != 0L) {
            ImageBindings.loadImageWithDpRadius(this.image, bannerImageUrl, positionValue);
        }
    }

    public void setExtras(Map Extras) {
        this.extras = Extras;
        synchronized (this) {
            // Bits 0x1, 0x10 and 0x20 belong to no view mask, so setting trackAction, listener or
            // extras changes no view; onClick reads them when a click arrives.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setTrackAction(CatalystTrackActionDTO TrackAction) {
        this.trackAction = TrackAction;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setListener(TopicBannerDelegate Listener) {
        this.topicPresenter = Listener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setBanner(TopicBannerDTO Banner) {
        this.topicBanner = Banner;
        synchronized (this) {
            // Bit 0x4 is in masks 0x44 and 0x46, so a new banner updates both the aspect ratio and
            // the loaded image.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setSpanCount(Integer SpanCount) {
        this.index = SpanCount;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
}
