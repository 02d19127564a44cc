/*
 * Binds a title and a subtitle string to two TextViews in a LinearLayout. setTitle and setSubtitle
 * store into the base's caption and text fields, set bit 1 or bit 2 of dirtyFlags and request a
 * rebind, while invalidateAll sets bit 4. executeBindings snapshots and clears the bits and sets
 * only the TextViews whose own bit, or bit 4, is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.BR;

public class TwoTextBinding extends BaseTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsIds = null;
    private final LinearLayout container;
    private final TextView subtitleView;
    private final TextView titleView;
    private long dirtyFlags;

    public TwoTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 3 is the size of the view array; the private constructor reads entries 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsIds));
    }

    private TwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.subtitleView = (TextView)bindings[1];
        this.subtitleView.setTag(null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag(null);
        this.setRootTag(root);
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
            // Bit 4 is included in both masks in executeBindings (5 and 6), so one full
            // invalidation refreshes both TextViews.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value)
    {
        // BR.title and 119 are the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a non-String value throws ClassCastException.
        if (BR.title == variableId)
        {
            this.setTitle((String)value);
        }
        else
        {
            if (119 != variableId)
            {
                return false;
            }

            this.setSubtitle((String)value);
        }

        return true;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The title is kept in caption and the subtitle in text; those are the fields the two
        // setters below write.
        String caption = this.caption;
        String subtitle = this.text;

        // Mask 5 means title or full invalidation, and mask 6 means subtitle or full invalidation.
        // For example, setTitle("A") alone leaves flags at 1: 1 & 5 updates titleView, and 1 & 6
        // is zero, so subtitleView is left untouched.
        long dirtyFlagsLeft1 = dirtyFlags & 5L;
        if ((dirtyFlags & 6L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }

        if (dirtyFlagsLeft1 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, caption);
        }
    }

    public void setTitle(@Nullable String title) {
        this.caption = title;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.text = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(119);
        super.requestRebind();
    }
}
