/*
 * Binds a topic footer entry and a topic detail listener onto a card with an image, an ad badge
 * and a title. setData and setListener store their values in inherited fields and set dirty bits.
 * executeBindings derives the card width from the topic's image size at a fixed height of 160,
 * then pushes the image, the badge visibility and the title. Tapping the card passes the current
 * entry to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.AlphaAdapters;
import app.common2.ImageBindings;
import jp.miratia.dto.topic.TopicDTO;
import jp.miratia.dto.topic.TopicDetailDTO;
import jp.miratia.kinarinoapp.view.itemsearch.TopicDetailListener;

public class TopicItemBinding extends TopicDetailFooterBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsById = null;

    @NonNull
    private final CardView cardView;

    @NonNull
    private final ImageView imageView;

    @NonNull
    private final ImageView adBadge;

    @NonNull
    private final TextView titleText;

    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks new data, 0x2 a new listener and 0x4 a full rebind.
     */
    private long dirtyFlags = -1L;

    public TopicItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: card, image, ad badge and title, in the order the constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsById));
    }

    private TopicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        adBadge = (ImageView) bindings[2];
        adBadge.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
    protected void executeBindings() {
        long dirtyFlags;
        String titleTextContent = null;
        float imageWidth = 0.0f;
        float imageHeight;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopicDetailDTO.FooterContent.TopicWithTrackActionDTO footer = mTopic;
        String footerImageURL = null;
        boolean isAd = false;
        // Runs on new data or a full rebind. A null entry or null content leaves the title and URL
        // null, the badge hidden and the width 0.
        if ((dirtyFlags & 0x5L) != 0) {
            TopicDTO data = null;
            if (footer != null) {
                data = footer.getContent();
            }
            if (data != null) {
                imageWidth = data.getImageWidth();
                titleTextContent = data.getTitle();
                isAd = data.isAd();
                footerImageURL = data.getImageUrl();
                imageHeight = data.getImageHeight();
            } else {
                imageHeight = 0.0f;
            }

            // width that keeps the image's aspect ratio at a height of 160
            imageWidth = imageHeight != 0.0f ? imageWidth * 160.0f / imageHeight : 0.0f;
        }
        // The fixed height and the click wrapper depend on no variable, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            AlphaAdapters.setHeightDp(cardView, 160.0f);
            cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: an image of 300 by 200 gives 300 * 160 / 200 = 240 as the width beside the
            // height of 160. An image height of 0 gives width 0 instead of dividing by zero.
            AlphaAdapters.setWidthDp(cardView, imageWidth);
            ImageBindings.loadImage(imageView, footerImageURL);
            ViewExt.setVisible(adBadge, isAd);
            TextViewBindingAdapter.setText(titleText, titleTextContent);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 196 and 51 are accepted. The listener bit 0x2 drives no view update, because onClick
        // reads the listener directly.
        if (196 == variableId) {
            setData((TopicDetailDTO.FooterContent.TopicWithTrackActionDTO) variable);
        } else if (51 == variableId) {
            setListener((TopicDetailListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable TopicDetailDTO.FooterContent.TopicWithTrackActionDTO Data) {
        this.mTopic = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    public void setListener(@Nullable TopicDetailListener Listener) {
        this.mHandler = Listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void onClick(int clickId, View view) {
        // Both values are read at tap time. A null listener drops the tap, while a null entry is
        // still passed on.
        TopicDetailDTO.FooterContent.TopicWithTrackActionDTO data = this.mTopic;

        TopicDetailListener listener = this.mHandler;
        if (listener != null) {
            listener.onTopicFooterClicked(data);
        }
    }
}
