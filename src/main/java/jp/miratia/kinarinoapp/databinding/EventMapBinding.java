/*
 * Binds the event's map row: the place text comes from the view state, and a click on the row
 * calls the delegate. Each setter stores its variable, sets its own bit (viewState 0x1, dto 0x2,
 * delegate 0x4) and requests a rebind, and invalidateAll sets 0x8. executeBindings only reacts to
 * 0x1 and 0x8. The dto and the delegate are read only when a click arrives, so changing them never
 * rewrites a view. The map view gets an id slot and a public field but no binding.
 */
package jp.miratia.kinarinoapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import com.google.android.gms.maps.MapView;
import jp.miratia.dto.event.EventDetailDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.event.EventDelegate;
import state.EventViewState;

/**
 * Binds the event's map row: the place text, and a row click that opens the map screen with the
 * event's title. The map view itself is set up by the row's setup listener.
 */
public class EventMapBinding extends ViewDataBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 exists only so the map view can be exposed as a public field. No expression
        // touches it.
        sViewsWithIds.put(R.id.map_view, 2);
    }
    // views
    @NonNull
    public final MapView mapView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private EventViewState.MapState mViewState;
    @Nullable
    private EventDetailDTO.Map mDto;
    @Nullable
    private EventDelegate mDelegate;
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EventMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout, the place TextView and the map view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EventMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mapView = (MapView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation sets only 0x8. That bit attaches the click listener, and
                // through the 0x9 mask it also rereads the place.
                mDirtyFlags = 0x8L;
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
        // Accepts the viewState, dto and delegate ids and returns false for any other. Each value
        // is cast to its variable's type.
        if (BR.viewState == variableId) {
            setViewState((EventViewState.MapState) variable);
        }
        else if (BR.dto == variableId) {
            setDto((EventDetailDTO.Map) variable);
        }
        else if (BR.delegate == variableId) {
            setDelegate((EventDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewState(@Nullable EventViewState.MapState viewState) {
        this.mViewState = viewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    public void setDto(@Nullable EventDetailDTO.Map dto) {
        this.mDto = dto;
        synchronized(this) {
            // Bit 0x2 falls outside both masks in executeBindings, so a new dto alone triggers a
            // pass that updates nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

    public void setDelegate(@Nullable EventDelegate delegate) {
        this.mDelegate = delegate;
        synchronized(this) {
            // Bit 0x4 is also outside both masks. The delegate is read at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so setters called during the pass set their
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventViewState.MapState viewState = mViewState;
        java.lang.String viewStatePlace = null;

        // 0x9 is viewState 0x1 plus invalidation 0x8. For example, after only setDto the flags are
        // 0x2, and 0x2 & 0x9 is 0, so the place text is left alone.
        if ((dirtyFlags & 0x9L) != 0) {
                if (viewState != null) {
                    // read viewState.place
                    viewStatePlace = viewState.getPlace();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // The place is rewritten with the same 0x9 test. A null viewState sets null text. The
        // listener above was attached only on the 0x8 pass.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, viewStatePlace);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The fields are copied to locals so that the null check and the call see the same values.
        EventViewState.MapState viewState = mViewState;
        EventDetailDTO.Map dto = mDto;
        EventDelegate delegate = mDelegate;
        // A click before the row is fully bound is ignored.
        if (delegate != null && viewState != null && dto != null) {
            // The title passed on comes from the view state at click time, not from the dto.
            delegate.onMapTap(viewState.getTitle(), dto);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): dto
        flag 2 (0x4L): delegate
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
