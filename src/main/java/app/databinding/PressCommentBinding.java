/*
 * Binds a comment to an icon, a coloured circle and a text label, and passes a link delegate along
 * for the decorated text. Two flags taken from dirtyFlags split the work: the image and colour
 * depend only on the comment, the decorated text depends on both comment and handler, and fixed
 * circle and text styling runs only on a full rebind. Setters mark their bit, announce the
 * property and request a rebind.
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

import app.common2.ImageBindings;
import app.common2.TextViewExtensions;

import app.binding.circle.CircleViewAdapter;

import java.util.List;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.custom.CircleView;

import app.link.TextLinkDelegate;

public class PressCommentBinding extends CommentBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final CircleView circleView;
    @NonNull
    private final TextView labelView;

    /**
     * Bits: 1 comment, 2 handler, 4 full rebind from invalidateAll.
     */
    private long dirtyFlags = -1L;

    public PressCommentBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Four tagged views fill slots 0 to 3: root, icon, circle and label.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }
    private PressCommentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.circleView = (CircleView) bindings[2];
        this.circleView.setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.comment and id 51 route to the comment and handler setters; other ids return
            // false.
            case BR.comment:
                setComment((PressDetailDTO.Press.Part.Comment) variable);
                break;
            case 51:
                setHandler((TextLinkDelegate) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isUpdate0;
        boolean isUpdate2;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // variables
        PressDetailDTO.Press.Part.Comment comment = this.comment;
        TextLinkDelegate handler = this.presenter;
        // 0x7 covers all three bits and gates the body text; 0x5 covers the comment and
        // full-rebind bits and gates the icon and colour. For example, after only setHandler the
        // mask is 2, so isUpdate0 is true and isUpdate2 false: the label is rebuilt with the new
        // handler but the image is not reloaded.
        isUpdate0 = (dirtyFlags & 0x7L) != 0L;
        isUpdate2 = (dirtyFlags & 0x5L) != 0L;
        // executes
        String circleViewColor = null;
        List bodyImpl = null;
        String dataImpl = null;

        if (isUpdate0) {
            if (isUpdate2 && comment != null) {
                circleViewColor = comment.getColor();
                dataImpl = comment.getImageUrl();
            }
            // The body is read whenever isUpdate0 holds, a handler-only change included, so the
            // label is always redrawn from the current comment.
            if (comment != null) {
                bodyImpl = comment.getBody();
            }
        }
        if (isUpdate2) {
            // A null comment leaves the URL and colour null, and both are still passed on.
            ImageBindings.loadImageWithDpRadius(iconView, dataImpl, 22);
            CircleViewAdapter.setColor(circleView, circleViewColor);
        }
        // fixed styling, applied only on the initial binding pass
        if ((dirtyFlags & 0x4L) != 0L) {
            CircleViewAdapter.setEnableStroke(this.circleView, true);
            CircleViewAdapter.setRadius(this.circleView, 23.0F);
            CircleViewAdapter.setStrokeWidth(this.circleView, 2.0F);
            TextViewExtensions.setScaledTextSize(this.labelView, 15.0F);
        }
        // Runs after the fixed styling, so on a full rebind the scaled text size is already set
        // when the decorated text is applied; a null body is passed on as is.
        if (isUpdate0) {
            TextViewExtensions.setDecoratedText(labelView, bodyImpl, handler);
        }
    }
    public void setComment(PressDetailDTO.Press.Part.Comment comment) {
        this.comment = comment;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    public void setHandler(TextLinkDelegate handler) {
        this.presenter = handler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
}
