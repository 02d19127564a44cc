/*
 * Binds a category entry to a circular container holding an image and a title, and turns a tap on
 * the container into a category-click call on the bound action handler. Each setter stores its
 * value in an inherited field, sets one dirty bit and requests a rebind. executeBindings later
 * reads and clears the bits under the lock and refreshes only the views those bits cover. Bit 0x1
 * is the category, 0x2 the handler and 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import category.CategoryActionHandler;
import jp.miratia.dto.readings.CategoryDTO;
import jp.miratia.kinarinoapp.view.util.CircleFrameLayout;

public class CategoryItemBinding2 extends CategoryItemBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView imageView;
    private final TextView titleView;
    private final View.OnClickListener clickListener;
    /**
     * Dirty bits, guarded by synchronized(this) and reset to 0 each time executeBindings runs, so
     * a nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    private final CircleFrameLayout container;

    public CategoryItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's three tagged views into an array indexed by binding
        // tag, which the private constructor then reads by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (CircleFrameLayout) bindings[0];
        // Each view's tag is cleared once the view is held in a field.
        container.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        setRootTag(root);
        // Built once and installed on the container; the tap comes back through onClick below,
        // which ignores the source id.
        clickListener = new ClickHandler(this, 1);
        // Sets only the full-invalidation bit, which every mask in executeBindings includes, so
        // the first pass attaches the listener and sets the image and title.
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        CategoryDTO category = this.category;
        CategoryActionHandler handler = this.actionHandler;
        // A tap with no category or no handler bound is dropped without effect.
        if (handler != null && category != null) {
            handler.onCategoryClick(category.getContent(), category.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 54 and 51 go to the category and handler setters; any other id returns false so the
        // caller knows this binding did not take it.
        if (54 == variableId) {
            setCategory((CategoryDTO) variable);
        } else if (51 == variableId) {
            setHandler((CategoryActionHandler) variable);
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
        CategoryDTO category = this.category;
        String imgJavaLangObjectNullCategoryGetImageUrl = null;
        String title = null;

        // Mask 0x5 is the category bit plus the full bit: after setCategory alone the snapshot is
        // 0x1, 0x1 & 0x5 is nonzero, so image and title refresh; a null category passes null to
        // both.
        if ((dirtyFlags & 0x5L) != 0) {
            if (category != null) {
                imgJavaLangObjectNullCategoryGetImageUrl = category.getImageUrl();
                title = category.getTitle();
            }
        }
        // The listener is attached only on a full invalidation; later category changes leave it in
        // place.
        if ((dirtyFlags & 0x4L) != 0) {
            container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindings.loadImage(this.imageView, imgJavaLangObjectNullCategoryGetImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    public void setHandler(@Nullable CategoryActionHandler Handler) {
        this.actionHandler = Handler;
        synchronized (this) {
            // onClick reads the handler field at tap time, so a new handler takes effect on the
            // next tap without any view refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setCategory(@Nullable CategoryDTO Category) {
        this.category = Category;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
