/*
 * Shows a footer link as a clickable card with an image, supervisor text and title, and opens the
 * linked content when the card is tapped. Setters store a value, set its dirty bit under the lock
 * and schedule a rebind. executeBindings reads and clears the bits and refreshes the card from the
 * link only when the link changed or a full rebind is due. The delegate and bookmark state are not
 * shown; onClick reads them, together with the link.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.ImageBindings;

import jp.miratia.kinarinoapp.BR;

/**
 * Binding of weather_forecast_detail_footer_content_link: a weather detail footer link. Dirty
 * bits: 0x1 bookmarkViewState, 0x2 delegate, 0x4 link, 0x8 a full rebind.
 */
public class FooterLinkBinding extends ViewDataBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView supervisor;
    @NonNull
    private final TextView title;
    /**
     * Created once in the constructor with source id 1 and attached to the container on a full
     * rebind.
     */
    private final View.OnClickListener mCallback;
    @Nullable
    private jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState mBookmarkViewState;
    @Nullable
    private jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView mDelegate;
    @Nullable
    private jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link mLink;
    /**
     * Replaced with 0x8 by invalidateAll in the constructor, and 0x8 matches both masks in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FooterLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views are collected and read by index in the private constructor: frame,
        // container, image, supervisor and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FooterLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.supervisor = (TextView) bindings[3];
        this.supervisor.setTag(null);
        this.title = (TextView) bindings[4];
        this.title.setTag(null);
        setRootTag(root);
        mCallback = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, leaving the binding unchanged.
        boolean variableSet = true;
        if (BR.bookmarkViewState == variableId) {
            setBookmarkViewState((jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState) variable);
        }
        else if (BR.delegate == variableId) {
            setDelegate((jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView) variable);
        }
        else if (BR.link == variableId) {
            setLink((jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBookmarkViewState(@Nullable jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkViewState) {
        this.mBookmarkViewState = bookmarkViewState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bookmarkViewState);
        super.requestRebind();
    }

    public void setDelegate(@Nullable jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView delegate) {
        this.mDelegate = delegate;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    public void setLink(@Nullable jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link link) {
        this.mLink = link;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.link);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and zeroed in one locked step, so a setter that fires during the
        // pass leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link link = mLink;
        String imageUrl = null;
        String supervisorText = null;
        String titleText = null;
        // 0xc is link (0x4) or full rebind (0x8). Changing only the delegate (0x2) or the bookmark
        // state (0x1) skips this block, since neither is shown. A null link, or a link with no
        // content, leaves the image URL and title null; the supervisor text needs only the link.
        if ((dirtyFlags & 0xcL) != 0) {
            if (link != null) {
                supervisorText = link.getSupervisor();
                if (link.getContent() != null) {
                    imageUrl = link.getContent().getImageUrl();
                    titleText = link.getContent().getTitle();
                }
            }
            // Null values are still passed, so the card is cleared instead of keeping an earlier
            // link's image and text.
            ImageBindings.loadImage(this.image, imageUrl);
            TextViewBindingAdapter.setText(this.supervisor, supervisorText);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        // The listener goes on the container, not the root frame, so only taps inside the
        // container open the link.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(mCallback);
        }
    }

    // Opens the link's content with its bookmark state and tracking action.
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView delegate = mDelegate;
        jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link link = mLink;
        // Only the delegate and the link are checked. The bookmark state and the link's content
        // are passed even when null, and all three are read at tap time.
        if (delegate != null && link != null) {
            delegate.openLink(link.getContent(), mBookmarkViewState, link.getCatalyst());
        }
    }
}
