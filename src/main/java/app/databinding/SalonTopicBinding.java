/*
 * Binds a salon topic row. The eye-catch image and title come from the topic's press, the subtitle
 * from the additional info, and the bookmark icon from the bookmark state. Each setter stores its
 * value, raises its dirty bit under the lock and requests a rebind, and executeBindings updates
 * only the views whose inputs changed, with bit 0x10 marking the first bind. Row taps,
 * bookmark-area taps and bookmark-area long presses reach onClick and onLongClick through three
 * listener objects. Those methods read the current variables and hand them to the
 * SalonContentListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ImageViewExt;
import app.callback.ClickHandler;
import app.callback.LongClickListener;
import app.common2.ImageBindings;
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.dto.press.AdditionalInfo;
import jp.miratia.dto.press.PressListItemDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class SalonTopicBinding extends BookmarkSalonBinding implements LongClickListener.Listener, ClickHandler.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout topicLayout; private final ImageView eyeCatchImage; private final LinearLayout bookmarkLayout; private final ImageView bookmarkIcon;
    /**
     * These are created once in the constructor and attached only on the first bind. They read the
     * variables at click time, so they never need to be replaced.
     */
    private final View.OnLongClickListener longClickListener;
    private final View.OnClickListener openListener;
    private final View.OnClickListener bookmarkListener;
    private long dirtyFlags = -1;

    public SalonTopicBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SalonTopicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views at indexes 3 and 2 go to BookmarkSalonBinding, which holds them as
        // titleView and subtitleView; the other four mapped views are kept here.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2]);
        this.topicLayout = (LinearLayout) bindings[0];
        this.topicLayout.setTag(null);
        this.eyeCatchImage = (ImageView) bindings[1];
        this.eyeCatchImage.setTag(null);
        this.bookmarkLayout = (LinearLayout) bindings[4];
        this.bookmarkLayout.setTag(null);
        this.bookmarkIcon = (ImageView) bindings[5];
        this.bookmarkIcon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        this.longClickListener = new LongClickListener(this, 3);
        // 1 and 2 are the source ids that onClick switches on: 1 for opening the content and 2 for
        // the bookmark callback. The long-click listener's id is not checked, since onLongClick
        // serves a single source.
        this.openListener = new ClickHandler(this, 1);
        this.bookmarkListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 158, 17 and 51 are the ids that setTopic, setBookmarkState and setListener report; an
        // unknown id returns false.
        if (158 == variableId) {
            setTopic((SalonDTO.SalonObject.Content.SalonTopic) variable);
        }
        else if (17 == variableId) {
            setBookmarkState((BookmarkViewState) variable);
        }
        else if (BR.additionalInfo == variableId) {
            setAdditionalInfo((AdditionalInfo.SalonPressNormalAdditionalInfo) variable);
        }
        else if (51 == variableId) {
            setListener((SalonContentListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setAdditionalInfo(AdditionalInfo.SalonPressNormalAdditionalInfo AdditionalInfo) {
        this.salonPressInfo = AdditionalInfo;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.additionalInfo);
        super.requestRebind();
    }
    public void setListener(SalonContentListener Listener) {
        // Bit 0x8 is part of no mask in executeBindings, because no view shows the listener; it is
        // read only when a click arrives.
        this.salonDetailViewState = Listener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setBookmarkState(BookmarkViewState BookmarkState) {
        this.bookmarkViewState = BookmarkState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setTopic(SalonDTO.SalonObject.Content.SalonTopic Topic) {
        this.salonTopic = Topic;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear happen under the lock, so a setter called during the pass raises
            // its bit for the next pass.
            this.dirtyFlags = 0;
        }
        // dirty bits: 0x1 topic, 0x2 bookmarkState, 0x4 additionalInfo, 0x8 listener, 0x10 initial bind
        SalonDTO.SalonObject.Content.SalonTopic topic = this.salonTopic;
        BookmarkViewState bookmarkState = this.bookmarkViewState;
        AdditionalInfo.SalonPressNormalAdditionalInfo additionalInfo = this.salonPressInfo;
        String additionalInfoSalonDetailTitle = null;
        String topicPressUserName = null;
        String topicPressEyeCatchUrl = null;

        if ((dirtyFlags & 0x11L) != 0) {
            PressListItemDTO topicPress = null;
            if (topic != null) {
                // A null topic or a null press leaves the user name and image url null, so the
                // title is cleared and the image gets a null url.
                topicPress = topic.getPress();
            }
            if (topicPress != null) {
                topicPressUserName = topicPress.getUserName();
                topicPressEyeCatchUrl = topicPress.getEyeCatchUrl();
            }
        }

        boolean bookmarkStateIsBookmarked = false;
        int bookmarkIconTint = 0;
        int bookmarkIconResource = 0;
        if ((dirtyFlags & 0x12L) != 0) {
            if (bookmarkState != null) {
                bookmarkStateIsBookmarked = bookmarkState.isBookmarked();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= bookmarkStateIsBookmarked ? 0x140L : 0xA0L;
            }
            // Example: isBookmarked true gives the filled icon tinted blue. False, or a null
            // bookmark state, gives the outline icon tinted gray.
            bookmarkIconTint = bookmarkStateIsBookmarked ? R.color.blue : R.color.gray;
            bookmarkIconResource = bookmarkStateIsBookmarked ? R.drawable.ic_bookmark_filled : R.drawable.ic_bookmark;
        }

        // A null additionalInfo leaves the subtitle text null, which clears the subtitle.
        if ((dirtyFlags & 0x14L) != 0 && additionalInfo != null) {
            additionalInfoSalonDetailTitle = additionalInfo.getSalonDetailTitle();
        }

        // The listeners depend on no variable, so they are attached once, on the first bind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.topicLayout.setOnClickListener(this.openListener);
            this.bookmarkLayout.setOnClickListener(this.bookmarkListener);
            this.bookmarkLayout.setOnLongClickListener(this.longClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // getDimension returns the dimension in pixels, and that value is passed as the
            // radius.
            ImageBindings.loadImageWithRadius(this.eyeCatchImage, topicPressEyeCatchUrl, this.eyeCatchImage.getResources().getDimension(R.dimen.press_detail_list_item_img_width));
            TextViewBindingAdapter.setText(this.titleView, topicPressUserName);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ImageViewExt.setImageResourceId(this.bookmarkIcon, bookmarkIconResource);
            ImageBindings.setTintColor(this.bookmarkIcon, bookmarkIconTint);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, additionalInfoSalonDetailTitle);
        }
    }
    @Override
    public final boolean onLongClick(int callbackArg_0, View callbackArg_1) {
        SalonDTO.SalonObject.Content.SalonTopic topic = this.salonTopic;
        SalonContentListener listener = this.salonDetailViewState;
        BookmarkViewState bookmarkState = this.bookmarkViewState;
        // Without a listener the long press returns false, so it is not consumed; otherwise the
        // listener's result decides.
        return listener != null ? listener.onContentLongPress(topic, bookmarkState) : false;
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // An unknown source id matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                SalonDTO.SalonObject.Content.SalonTopic topic = this.salonTopic;
                SalonContentListener listener = this.salonDetailViewState;
                BookmarkViewState bookmarkState = this.bookmarkViewState;
                // Without a listener the click is ignored. The topic and bookmark state are passed
                // as currently set, and either may be null.
                if (listener != null) {
                    listener.onContentBookmarkClick(topic, bookmarkState);
                }
                break;
            }
            case 1: {
                SalonDTO.SalonObject.Content.SalonTopic topic = this.salonTopic;
                SalonContentListener listener = this.salonDetailViewState;
                BookmarkViewState bookmarkState = this.bookmarkViewState;
                if (listener != null) {
                    listener.onContentClick(topic, bookmarkState);
                }
                break;
            }
        }
    }
}
