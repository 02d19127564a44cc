/*
 * Holds a prefecture and a selection delegate and shows the prefecture's name. Setters record a
 * dirty bit and request a rebind. executeBindings snapshots and clears the bits under the lock and
 * writes only what they cover. The row's tap is routed through a ClickHandler to onClick, which
 * hands the current prefecture to the delegate, so swapping the delegate needs no view work.
 */
package app.city.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;

import jp.miratia.component.city.BindingVariables;
import jp.miratia.component.city.prefecure.PrefectureSelectionListener;
import jp.miratia.dto.city.Prefecture;

/**
 * Binds one prefecture row of an area: the prefecture name, and a tap that opens its cities.
 * Dirty bits: 0x1 prefecture, 0x2 delegate, 0x4 full refresh.
 */
public class WeatherForecastPrefectureListItemBinding extends ViewDataBinding implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIndex = null;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final TextView nameText;

    @Nullable
    private final View.OnClickListener clickListener;

    @Nullable
    private Prefecture prefecture;

    @Nullable
    private PrefectureSelectionListener delegate;

    /**
     * The -1 is replaced by the constructor's invalidateAll, so the first bind is a full refresh
     * (0x4).
     */
    private long dirtyFlags = -1L;

    public WeatherForecastPrefectureListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings[0] the row, [1] the prefecture name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsIndex));
    }

    private WeatherForecastPrefectureListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // mapBindings located the views by their tags, and the tags are cleared once the views are
        // held in fields.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True after construction and after any setter, until executeBindings clears the bits.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.PREFECTURE == variableId) {
            this.setPrefecture((Prefecture) variable);
        } else if (BindingVariables.DELEGATE == variableId) {
            this.setDelegate((PrefectureSelectionListener) variable);
        } else {
            // Any other id is left for the caller to report as not set.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPrefecture(@Nullable Prefecture prefecture) {
        this.prefecture = prefecture;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.PREFECTURE);
        super.requestRebind();
    }

    public void setDelegate(@Nullable PrefectureSelectionListener delegate) {
        this.delegate = delegate;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.DELEGATE);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setter that runs during binding marks its bit again
            // and asks for another pass.
            this.dirtyFlags = 0;
        }
        Prefecture prefecture = this.prefecture;
        String prefectureName = null;
        // 0x5 is prefecture (0x1) or full refresh (0x4). setDelegate alone gives 0x2, so the name
        // is neither read again nor rewritten. A null prefecture clears the text.
        if ((dirtyFlags & 0x5L) != 0L) {
            if (prefecture != null) {
                prefectureName = prefecture.getName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // The listener is the same object for the binding's lifetime, so attaching it once per
            // full refresh is enough.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, prefectureName);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        Prefecture prefecture = this.prefecture;
        PrefectureSelectionListener delegate = this.delegate;
        // The delegate and prefecture are read when the row is tapped. If either is null, the tap
        // is dropped.
        if (delegate != null && prefecture != null) {
            delegate.onPrefectureSelected(prefecture);
        }
    }
}
