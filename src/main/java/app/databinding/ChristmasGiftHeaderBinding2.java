/*
 * Binds a ChristmasGiftDTO.Header to a layout with a cover image, a title text and an overview
 * text. setHeader stores the header in the inherited field, marks bit 0x1 and requests a rebind,
 * while invalidateAll marks bit 0x2. executeBindings later reads the header and its cover image,
 * if there is one, and pushes all four values to the views in one pass. BR.header is the only
 * variable this binding accepts.
 */
package app.databinding;

import android.view.View;
import jp.miratia.kinarinoapp.BR;

public class ChristmasGiftHeaderBinding2 extends ChristmasGiftHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.ImageView coverImage;
    @androidx.annotation.NonNull
    private final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    private final android.widget.TextView overviewView;

    // runtime
    @androidx.annotation.NonNull
    private long mDirtyFlags = -1L;

    public ChristmasGiftHeaderBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a four-slot array, indexes 0 to 3, from the root's tagged views. Both
        // lookup tables are null because there are no included layouts and no views found by id
        // alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChristmasGiftHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // mapBindings located each view through its tag. Each view is cast from its slot, and its
        // tag is cleared once the view is held in a field.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.overviewView = (android.widget.TextView) bindings[3];
        this.overviewView.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidate bit set, so the first executeBindings fills every view
        // even before a header is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the flags instead of OR-ing them. Bit 0x2 alone is enough because
            // executeBindings tests 0x3, which covers both a header change and a full refresh.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable was not taken here. An
        // object of the wrong type under BR.header fails at the cast.
        if (BR.header == variableId) {
            setHeader((jp.miratia.dto.gift.ChristmasGiftDTO.Header) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. executeBindings then clears the title and overview and passes a null URL
     * and a 0f aspect ratio to the image view.
     */
    public void setHeader(@androidx.annotation.Nullable jp.miratia.dto.gift.ChristmasGiftDTO.Header Header) {
        this.header = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock. A setHeader that arrives during binding
        // sets a new bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.gift.ChristmasGiftDTO.Header header = this.header;
        java.lang.String overviewHeaderHeader = null;
        java.lang.String titleHeader = null;
        jp.miratia.dto.core.ImageDTO headerCoverImage = null;
        float headerCoverImageAspectRatio = 0f;
        java.lang.String headerCoverImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (header != null) {
                    // read header.overview
                    overviewHeaderHeader = header.getOverview();
                    // read header.coverImage
                    headerCoverImage = header.getCoverImage();
                    // read header.title
                    titleHeader = header.getTitle();
                }

                // This check runs even when the header was null, because headerCoverImage then
                // stays null and the defaults remain. Example: for a header without a cover image,
                // the URL is null and the ratio is 0f.
                if (headerCoverImage != null) {
                    // read header.coverImage.aspectRatio
                    headerCoverImageAspectRatio = headerCoverImage.getAspectRatio();
                    // read header.coverImage.url
                    headerCoverImageUrl = headerCoverImage.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.common2.ImageBindings.loadImage(this.coverImage, headerCoverImageUrl);
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.coverImage, headerCoverImageAspectRatio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overviewView, overviewHeaderHeader);
        }
    }
}
