/*
 * Binds two strings to a title view and a subtitle view inside a LinearLayout. Each setter stores
 * its string, sets its dirty bit and requests a rebind. executeBindings copies and clears the bits
 * and sets a scaled text size of 14 on both views only on a full rebind. It writes each text only
 * when that text's own bit or the full-rebind bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.miratia.kinarinoapp.BR;

/**
 * Dirty bits: 0x1 title, 0x2 subtitle, 0x4 full rebind. The title is stored in the field text and
 * the subtitle in subtitle.
 */
public class TitleSubtitleBinding extends TextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;
    // variables
    private long pendingFlags = -1L;
    @Nullable
    private java.lang.String subtitle;

    public TitleSubtitleBinding(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots: the root, the title view and the subtitle view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Full rebind first, so the text sizes are set on the initial pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is 0x4, which every mask includes.
                pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The title id comes from BR while the subtitle id is the literal 172. Both lead to a
        // setter, and any other id returns false.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (172 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.text = Title;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // The subtitle goes into the field subtitle, which executeBindings reads for
        // subtitleView.
        this.subtitle = Subtitle;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock keeps setters called during binding from losing
        // their bits.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String title = this.text;
        java.lang.String value = this.subtitle;

        // The text size does not depend on data, so it is set only on the full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            app.common2.TextViewExtensions.setScaledTextSize(this.titleView, 14f);
            app.common2.TextViewExtensions.setScaledTextSize(this.subtitleView, 14f);
        }
        // Example: setTitle("A") makes dirty 0x1, and 0x1 & 0x5 is nonzero, so only the title text
        // changes; the subtitle and the sizes are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        // 0x6 is the subtitle bit or the full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, value);
        }
    }
}
