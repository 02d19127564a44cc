/*
 * Binds a topic row: a TopicWithTrackActionDTO supplies the image, ad badge, date and title, an
 * Integer caps the title's line count, and a tap on the root layout reports the topic to a
 * TopicActionListener. The setters keep their values in inherited fields named mPosition
 * (maxLines), mTopic (content) and mViewModel (listener), and set bits 0x1, 0x2 and 0x4;
 * invalidateAll sets 0x8. executeBindings takes and clears the flags under the lock and rewrites
 * only the groups whose mask matches.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.topic.TopicDTO;
import jp.miratia.dto.topic.TopicDetailDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.topic.TopicActionListener;

public class TopicItemBinding4 extends TopicFooterBinding implements app.callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public TopicItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five bound views, indexed 0 to 4 as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TopicItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind: 0x8 is part of the masks 0x9 and 0xa, so it refreshes every view
                // group and attaches the click handler.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.maxLines is the id setMaxLines reports; 54 and 51 are the ids setContent and
        // setListener report. Unknown ids return false.
        if (BR.maxLines == variableId) {
            setMaxLines((java.lang.Integer) variable);
        }
        else if (54 == variableId) {
            setContent((jp.miratia.dto.topic.TopicDetailDTO.FooterContent.TopicWithTrackActionDTO) variable);
        }
        else if (51 == variableId) {
            setListener((jp.miratia.kinarinoapp.view.topic.TopicActionListener) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs during the pass marks a new pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Integer maxLines = mPosition;
        jp.miratia.dto.topic.TopicDetailDTO.FooterContent.TopicWithTrackActionDTO content = mTopic;
        // 0x9 is a max-lines change or a full rebind; a content-only pass (0x2) leaves the title's
        // line limit alone.
        long maxLinesDirtyFlags = 0x9L & dirtyFlags;
        boolean isAd = false;
        // safeUnbox maps a null Integer to 0, so setting maxLines to null passes 0 to the title's
        // setMaxLines.
        int maxLinesSafeUnboxInt = maxLinesDirtyFlags != 0 ? ViewDataBinding.safeUnbox(maxLines) : 0;
        long contentDirtyFlags = 0xaL & dirtyFlags;
        java.lang.String imageUrl = null;
        java.lang.String contentGetTitle;
        java.lang.String contentGetDate;

        // The content wrapper and its inner TopicDTO may each be null; either way the image URL,
        // date and title become null and the ad badge is hidden.
        if (contentDirtyFlags != 0) {
            TopicDTO topic;
            if (content != null) {
                topic = content.getContent();
            } else {
                topic = null;
            }
            if (topic != null) {
                isAd = topic.isAd();
                imageUrl = topic.getImageUrl();
                contentGetTitle = topic.getTitle();
                contentGetDate = topic.getDate();
            } else {
                contentGetDate = null;
                contentGetTitle = null;
            }
        } else {
            contentGetDate = null;
            contentGetTitle = null;
        }

        // Full rebind only: the click handler and the date and title font weights are set once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback3);
            TextViewExtensions.setFontWeight(this.mboundView3, HiraginoSansWeight.W4);
            TextViewExtensions.setFontWeight(this.mboundView4, HiraginoSansWeight.W6);
        }
        if (contentDirtyFlags != 0) {
            ImageBindings.loadImage(this.mboundView1, imageUrl);
            ViewExt.setVisible(this.mboundView2, isAd);
            TextViewBindingAdapter.setText(this.mboundView3, contentGetDate);
            TextViewBindingAdapter.setText(this.mboundView4, contentGetTitle);
        }
        if (maxLinesDirtyFlags != 0) {
            this.mboundView4.setMaxLines(maxLinesSafeUnboxInt);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg0) {
        TopicDetailDTO.FooterContent.TopicWithTrackActionDTO content = mTopic;
        TopicActionListener topicListener = mViewModel;
        // Both the listener and the content must be set; the inner topic from getContent is passed
        // even if it is null, together with getCatalyst.
        if (topicListener != null && content != null) {
            topicListener.onTopicAction(content.getContent(), content.getCatalyst());
        }
    }

    public void setMaxLines(java.lang.Integer MaxLines) {
        this.mPosition = MaxLines;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.maxLines);
        super.requestRebind();
    }
    public void setContent(jp.miratia.dto.topic.TopicDetailDTO.FooterContent.TopicWithTrackActionDTO Content) {
        this.mTopic = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setListener(jp.miratia.kinarinoapp.view.topic.TopicActionListener Listener) {
        this.mViewModel = Listener;
        synchronized(this) {
            // Listener bit; no view depends on it alone, because onClick reads mViewModel when the
            // tap happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
}
