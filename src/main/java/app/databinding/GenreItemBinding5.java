/*
 * Data binding for a genre tile: it shows a genre's image and title, styles a circular outline,
 * and reports clicks on the frame to a GenreDelegate. Three variables, the genre, a title label
 * and the delegate, are stored in inherited fields by setters that each set their own dirty bit
 * (0x1, 0x2, 0x4) and request a rebind; 0x8 marks a full invalidation. executeBindings redraws
 * only from the genre and the full bit, while the label and delegate are read at click time in
 * onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.common2.ImageBindings;
import app.callback.ClickHandler;
import genre.GenreDelegate;
import jp.miratia.dto.item.GenreDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.util.CircularView;
import jp.miratia.kinarinoapp.view.util.CircularViewKt;

public class GenreItemBinding5 extends GenreHeaderBinding implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout frameView;
    private final CircularView circularView;
    private final android.widget.ImageView imageView;
    private final android.widget.TextView titleView;
    // Listener
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public GenreItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GenreItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameView = (android.widget.FrameLayout) bindings[0];
        this.frameView.setTag(null);
        this.circularView = (CircularView) bindings[1];
        this.circularView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        // Ids 54 and 51 are matched as literals and the title through BR; an unmatched id returns
        // false.
        if (54 == variableId) {
            setGenre((jp.miratia.dto.item.GenreDTO) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (51 == variableId) {
            setListener((GenreDelegate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declaration period
        java.lang.String itemImageUrl = null;
        jp.miratia.dto.item.GenreDTO genre = this.genre;
        java.lang.String itemTitle = null;

        // Mask 0x9 covers a genre change or a full rebind; with a null genre both locals stay null
        // and are still passed to the views below.
        if (((dirtyFlags & 0x9L) != 0) && (genre != null)) {
            // read genre?.imageUrl
            itemImageUrl = genre.getImageUrl();
            // read genre?.title
            itemTitle = genre.getTitle();
        }
        // The click listener and outline styling depend on no variable, so they run only on a full
        // rebind, such as the first pass after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.frameView.setOnClickListener(this.clickListener);
            CircularViewKt.setColor2(this.circularView, androidx.databinding.ViewDataBinding.getColorFromResource(this.circularView, R.color.gray));
            CircularViewKt.setStrokeWidth(this.circularView, 1);
        }
        // A title or delegate change alone sets 0x2 or 0x4, and 0x2 & 0x9 and 0x4 & 0x9 are both
        // zero, so neither redraws the image or text.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindings.loadImage(this.imageView, itemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }

    @Override
    public final void onClick(int mListenerSetValue, android.view.View callbackArg_0) {
        // mLabel
        java.lang.String mLabel = label;
        // item
        jp.miratia.dto.item.GenreDTO genre = this.genre;
        // delegate != null
        boolean delegateJavaLangObjectNull = false;
        // delegate
        GenreDelegate item = this.item;


        delegateJavaLangObjectNull = (item) != (null);
        // With no delegate set, the click is ignored.
        if (delegateJavaLangObjectNull) {


            item.onGenreSelected(genre, mLabel);
        }
    }

    public void setListener(GenreDelegate Listener) {
        this.item = Listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setGenre(GenreDTO Genre) {
        this.genre = Genre;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.label = Title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
}
