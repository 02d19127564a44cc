/*
 * Binds an image entry of a list: a thumbnail with a fixed aspect ratio, a tappable source line
 * and a caption. Setters store a value, OR a dirty bit into dirtyFlags under the instance lock and
 * request a rebind; executeBindings later takes and clears those bits and updates only the views
 * whose mask matches. Bit 1 is the image, bit 2 the view model and bit 4 a full rebind that also
 * applies padding, text sizes and the click listener. A tap on the title goes through ClickHandler
 * to onClick, which passes the image's source URL and catalyst to the view model.
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.CommonBodyParts;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import viewmodel.ViewModel;

public class ImageItemBinding
extends ImageFrameBinding3
implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private final TextView captionText;
    private final FrameLayout imageContainer;
    private final ImageView imageView;
    private final LinearLayout rootLayout;
    private final TextView titleText;

    static {
        // Puts the view with id container into slot 5 of the array mapBindings returns, which the
        // private constructor hands to the superclass as its FrameLayout.
        sViewsWithIds.put(R.id.container, 5);
    }

    public ImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six slots: 0 to 4 are the tagged views stored below, 5 is the container found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (FrameLayout) views[5]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)views[0];
        rootLayout.setTag(null);
        imageContainer = (FrameLayout)views[1];
        imageContainer.setTag(null);
        imageView = (ImageView)views[2];
        imageView.setTag(null);
        titleText = (TextView)views[3];
        titleText.setTag(null);
        captionText = (TextView)views[4];
        captionText.setTag(null);
        setRootTag(view);
        // Source id 1 is passed back to onClick, which ignores it because the title is the only
        // clickable view.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any pending bit counts, including bit 2, which executeBindings never reads.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the -1 set in the constructor; bit 4 is in both
            // masks, so a full rebind still refreshes every view.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Fields are read at tap time, so a tap uses the latest image and view model, and does
        // nothing until both are set.
        CommonBodyParts.Image image = this.image;
        ViewModel viewModel = itemViewModel;
        if (viewModel != null && image != null) {
            viewModel.onImageClick(image.getSourceUrl(), image.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int changeId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Any other id returns false so the caller knows this binding has no such variable.
        if (54 == variableId) {
            setImage((CommonBodyParts.Image) object);
        } else if (51 == variableId) {
            setViewModel((ViewModel) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter that runs during binding
            // leaves its bit for the next pass instead of losing it.
            dirtyBits = dirtyFlags;
            dirtyFlags = 0L;
        }
        CommonBodyParts.Image image = this.image;
        // Mask 5 is bits 1 and 4; for example setImage leaves 1, so 1 & 5 is non-zero and the
        // image views update, while 1 & 4 is zero and the padding block is skipped.
        long imageChanged = dirtyBits & 5L;
        float imageWidth = 0.0f;
        float imageHeight = 0.0f;
        String imageUrl = null;
        String source = null;
        String comment = null;
        boolean sourceVisible = false;
        boolean commentVisible = false;
        if (imageChanged != 0L) {
            if (image != null) {
                comment = image.getComment();
                imageUrl = image.getImageUrl();
                imageWidth = image.getImageWidth();
                imageHeight = image.getImageHeight();
                source = image.getSource();
            }
            // A null string counts as not empty, so with no image both text views stay visible and
            // get null text.
            boolean commentEmpty = comment != null ? comment.isEmpty() : false;
            boolean sourceEmpty = source != null ? source.isEmpty() : false;
            commentVisible = !commentEmpty;
            sourceVisible = !sourceEmpty;
        }
        // Static attributes are applied only on the initial full rebind
        if ((dirtyBits & 4L) != 0L) {
            ViewExtensionKt.setBottomPaddingDp(rootLayout, 30.0f);
            ViewExtensionKt.setTopPaddingDp(rootLayout, 10.0f);
            ViewExtensionKt.setRightPaddingPx(imageContainer, imageContainer.getResources().getDimension(R.dimen.image_margin_16));
            ViewExtensionKt.setStartPaddingPx(imageContainer, imageContainer.getResources().getDimension(R.dimen.image_margin_16));
            TextViewExtensions.setScaledTextSize(titleText, 12.0f);
            TextViewExtensions.setHiraginoWeight(titleText, HiraginoSansWeight.W3);
            titleText.setOnClickListener(clickListener);
            TextViewExtensions.setScaledTextSize(captionText, 14.0f);
        }
        if (imageChanged != 0L) {
            ImageBindings.loadThumbnail(imageView, imageUrl);
            // Width and height stay 0 when the image is null, and that pair is what setAspectRatio
            // receives.
            ViewExt.setAspectRatio(imageView, imageWidth, imageHeight);
            ViewExt.setVisibleOrGone(titleText, sourceVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, source);
            ViewExt.setVisibleOrGone(captionText, commentVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(captionText, comment);
        }
    }

    public void setViewModel(ViewModel viewModel) {
        // Bit 2 is checked by no mask in executeBindings(), so this marks pending work without changing any
        // view.
        itemViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setImage(CommonBodyParts.Image image) {
        this.image = image;
        synchronized (this) {
            // OR keeps any bits already pending until executeBindings clears them.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
