package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.BR;

/**
 * Binding of weather_forecast_detail_footer_content_link: a weather detail footer link. Dirty
 * bits: 0x1 bookmarkViewState, 0x2 delegate, 0x4 link, 0x8 a full rebind.
 */
public class FooterLinkBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState mBookmarkViewState;
    @Nullable
    private jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView mDelegate;
    @Nullable
    private jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link mLink;
    private long mDirtyFlags = -1L;

    public FooterLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FooterLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
