/*
 * Shows a TopicDTO in a layout with a LinearLayout root: its image URL goes to an image view, and
 * its title, date and description go to three text views. The title view and the topic field live
 * in the superclass TopicItemBinding2, and the rest are held here. setTopic marks bit 0x1 and
 * invalidateAll marks 0x2. executeBindings rewrites all four views when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.ImageBindings;

import jp.miratia.kinarinoapp.BR;

/**
 * Binding of topic_detail: the topic screen's header, its image, title, date and description.
 * Dirty bits: 0x1 topic, 0x2 a full rebind.
 */
public class TopicItemBinding3 extends TopicItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    private long mDirtyFlags = -1L;

    public TopicItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped by tag: 0 root, 1 image, 2 title, 3 date, 4 description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TopicItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title view at index 2 goes to the superclass constructor, which exposes it as
        // titleView; this must happen before its tag is cleared below.
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // titleView is reachable here only because the superclass constructor already stored it.
        this.titleView.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the views are cleared or filled from whatever topic is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only BR.topic; other ids return false and a value of another type fails the
        // cast.
        if (BR.topic == variableId) {
            setTopic((jp.miratia.dto.topic.TopicDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTopic(@Nullable jp.miratia.dto.topic.TopicDTO topic) {
        // Writes the topic field held by the superclass, which executeBindings reads back.
        this.topic = topic;
        synchronized (this) {
            // A single bit covers the whole topic, so any new topic rebinds all four views
            // together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topic);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The topic is read once so every view in this pass comes from the same object.
        jp.miratia.dto.topic.TopicDTO topic = this.topic;
        // Each getter is guarded, so a null topic passes null for the image and for all three
        // texts instead of throwing.
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is set through ImageBindings.loadImage with the topic's image URL, or null
            // when no topic is set.
            ImageBindings.loadImage(this.mboundView1, topic != null ? topic.getImageUrl() : null);
            TextViewBindingAdapter.setText(this.titleView, topic != null ? topic.getTitle() : null);
            TextViewBindingAdapter.setText(this.mboundView3, topic != null ? topic.getDate() : null);
            TextViewBindingAdapter.setText(this.mboundView4, topic != null ? topic.getDescription() : null);
        }
    }
}
