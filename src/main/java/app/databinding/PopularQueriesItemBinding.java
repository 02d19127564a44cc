/*
 * Binds a popular-query item: a clickable ConstraintLayout, an image sized by aspect ratio and
 * loaded with rounded corners, and a text showing the query. setQuery, setListener and setItem
 * each store a field, set one dirty bit and request a rebind. Only the item bit and full-rebind
 * bit 8 change views; the query string and listener are read when the layout is clicked. onClick
 * then passes the item's query, the separately set query and the item's catalyst to the
 * FindActionListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.itemsearch.PopularQueriesItemDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.find.FindActionListener;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.binding.visibility.ViewExt;

public class PopularQueriesItemBinding extends PopularQueriesBinding implements ClickHandler.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout container;
    private final ConstraintLayout layout;
    private final AppCompatImageView imageView;
    private final TextView queryView;

    // click listeners
    private final View.OnClickListener clickListener;

    // bindings
    private long mDirtyFlags = -1;

    public PopularQueriesItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four tagged views map to indexes 0 to 3: container, clickable layout, image and query
        // text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PopularQueriesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.layout = (ConstraintLayout) bindings[1];
        this.layout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[2];
        this.imageView.setTag(null);
        this.queryView = (TextView) bindings[3];
        this.queryView.setTag(null);
        setRootTag(root);

        clickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind flag; bits 1, 2 and 4 belong to setQuery, setListener and
            // setItem.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setQuery((String) variable);
        } else if (51 == variableId) {
            setListener((FindActionListener) variable);
        } else if (133 == variableId) {
            setItem((PopularQueriesItemDTO) variable);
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

        // variables
        PopularQueriesItemDTO item = this.item;
        // Mask 12 is item bit 4 plus full bit 8. For example, after only setQuery, dirtyFlags is
        // 1, 1 & 12 is 0, and no view is touched.
        long itemFlags = dirtyFlags & 12L;
        String imageUrl = null;
        // These defaults apply when the item or its image is null: a null URL and a ratio of 0.0f
        // are passed on to the image setters.
        float ratio = 0.0f;
        String query;

        if (itemFlags != 0) {
            ImageDTO image;
            if (item != null) {
                image = item.getImage();
                query = item.getQuery();
            } else {
                query = null;
                image = null;
            }
            // A non-null item with a null image still sets the query text but keeps the null URL
            // and the 0.0f ratio.
            if (image != null) {
                imageUrl = image.getUrl();
                ratio = image.getAspectRatio();
            }
        } else {
            query = null;
        }
        if ((dirtyFlags & 8L) != 0) {
            // The listener is attached once on a full rebind, because ClickHandler routes to
            // onClick, which reads the current fields itself.
            this.layout.setOnClickListener(this.clickListener);
        }
        if (itemFlags != 0) {
            ViewExt.setAspectRatioWidth(this.imageView, ratio);
            // The corner radius is read from the default_radius dimension each time the item
            // changes.
            ImageBindings.loadImageWithRadius(this.imageView, imageUrl, this.imageView.getResources().getDimension(R.dimen.default_radius));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queryView, query);
        }
    }

    public void setQuery(String query) {
        this.query = query;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setListener(FindActionListener listener) {
        this.handler = listener;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setItem(PopularQueriesItemDTO item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _internalCallbackNotUsed, View callbackArg_0) {
        String str_query = this.query;
        FindActionListener findActionListener = this.handler;
        PopularQueriesItemDTO popularQueriesItemDTO = this.item;
        // Nothing is sent unless both the listener and the item are set; the separately set query
        // may still be null.
        if (findActionListener != null && popularQueriesItemDTO != null) {
            findActionListener.onFindAction(popularQueriesItemDTO.getQuery(), str_query, popularQueriesItemDTO.getCatalyst());
        }
    }
}
