package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.callback.ClickHandler;
import jp.miratia.dto.core.SerializationMoreButtonDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.navigation2.NavigationEvent;
import app.binding.visibility.ViewExt;

/**
 * A list with an optional more button below it. Dirty bits: 1 the button DTO, 2 the catalyst, 4
 * the view model, 8 a full rebind.
 */
public class TodayMoreButtonBinding extends RecyclerViewBindingBase implements ClickHandler.Listener {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout ll;
    private final FrameLayout moreButtonLayout;
    private final TextHandlerBindingBase moreButton;
    private final View.OnClickListener mCallback17;
    private long mDirtyFlags = -1L;

    static {
        // The included button layout sits inside slot 2 and fills slot 3. No views are looked up
        // by id.
        sIncludes.setIncludes(2, new String[]{"today_more_button_large"}, new int[]{3}, new int[]{R.layout.today_more_button_large});
        sViewsWithIds = null;
    }

    public TodayMoreButtonBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
    }

    private TodayMoreButtonBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
        // Slot 1 is the list, kept by the base class as recyclerView.
        super(paramDataBindingComponent, paramView, 0, (EpoxyRecyclerView) paramArrayOfObject[1]);
        this.ll = ((LinearLayout) paramArrayOfObject[0]);
        this.ll.setTag(null);
        this.moreButtonLayout = ((FrameLayout) paramArrayOfObject[2]);
        this.moreButtonLayout.setTag(null);
        this.moreButton = ((TextHandlerBindingBase) paramArrayOfObject[3]);
        setContainedBinding(this.moreButton);
        this.recyclerView.setTag(null);
        setRootTag(paramView);
        this.mCallback17 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        // The include counts as pending because it is flushed inside this executeBindings.
        if (this.moreButton.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // Cascades so the include rebinds fully along with this one.
        this.moreButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int paramInt, View paramView) {
        SerializationMoreButtonDTO moreButtonDTO = this.dto;
        NavigationEvent navigationEvent = this.extraState;
        TodayCallbacks todayViewModel = this.listState;
        if (todayViewModel == null) {
            return;
        }
        if (moreButtonDTO == null) {
            return;
        }
        todayViewModel.onBannerClick(navigationEvent, moreButtonDTO.getCatalyst());
    }

    @Override
    protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner) {
        super.setLifecycleOwner(paramLifecycleOwner);
        this.moreButton.setLifecycleOwner(paramLifecycleOwner);
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        if (108 == paramInt) {
            setMoreButton((SerializationMoreButtonDTO) paramObject);
            return true;
        }
        if (114 == paramInt) {
            setCatalyst((NavigationEvent) paramObject);
            return true;
        }
        if (51 == paramInt) {
            setTodayViewModel((TodayCallbacks) paramObject);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long l1;
        synchronized (this) {
            l1 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SerializationMoreButtonDTO serializationMoreButtonDTO = this.dto;
        // Only the DTO (1) and full rebind (8) touch views. The catalyst and view model are read
        // at click time.
        long l2 = l1 & 0x9;
        boolean bool = false;
        float f2 = 0.0F;
        String localObject = null;
        if (l2 != 0L) {
            if (serializationMoreButtonDTO != null) {
                String title = serializationMoreButtonDTO.getTitle();
                localObject = title;
            }
            // bool records whether a button DTO is present.
            if (serializationMoreButtonDTO != null) {
                bool = true;
            }
            if (l2 != 0L) {
                if (bool) {
                    l1 |= 0x20;
                } else {
                    l1 |= 0x10;
                }
            }
            // Without a more button the list gets extra bottom padding instead.
            if (!bool) {
                f2 = 15.0F;
            }
        }

        if ((l1 & 0x9) != 0L) {
            // For example, with a null DTO the layout is gone and the padding is 15. With a DTO
            // set it is visible and the padding is 0.
            ViewExt.setVisibleOrGone(this.moreButtonLayout, bool);
            // The text goes to the included binding, which applies it in executeBindingsOn below.
            this.moreButton.setText(localObject);
            ViewExtensionKt.setBottomPaddingDensity(this.recyclerView, f2);
        }
        if ((l1 & 0x8) != 0L) {
            // The listener is attached once, on a full rebind. Clicks with no DTO do nothing.
            this.moreButtonLayout.setOnClickListener(this.mCallback17);
        }
        executeBindingsOn(this.moreButton);
    }

    public void setTodayViewModel(TodayCallbacks todayViewModel) {
        this.listState = todayViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setMoreButton(SerializationMoreButtonDTO serializationMoreButtonDTO) {
        this.dto = serializationMoreButtonDTO;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    public void setCatalyst(NavigationEvent navigationEvent) {
        this.extraState = navigationEvent;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
}
