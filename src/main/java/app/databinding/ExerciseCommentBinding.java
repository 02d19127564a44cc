/*
 * Binds one exercise comment onto a comment row: body text, an image loaded from the comment's
 * image URL, a credit name, and an action button titled from the comment's button. The credit
 * view's visibility follows the comment's showCredit flag. setComment stores the comment, marks it
 * dirty and schedules a rebind. executeBindings later copies and clears the dirty bits under the
 * lock and writes only the view groups whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.BR;

public class ExerciseCommentBinding extends ExerciseCommentBindingBase {
    private static final IncludedLayouts sIncludes =null;

    /**
     * Maps the comment container id to slot 5 so mapBindings finds that view by id. Slots 0 to 4
     * are found by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds;static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.miratia.kinarinoapp.R.id.commentContainer,    5);
    }

    /**
     * Dirty bits: 0x1 means the comment changed and 0x2 means a full first pass. invalidateAll()
     * at the end of the constructor replaces the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout mboundView0;

    private final ImageView mboundView1;

    public ExerciseCommentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns six slots, indexed the same way as the
        // casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExerciseCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[2]
        );
        // Clearing the tags after mapping leaves no binding tag on these views. setRootTag then
        // tags the root with this binding.
        this.actionButton.setTag(null);
        this.nameView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.bodyView.setTag(null);
        setRootTag(root);
        // Forces one full pass, so font weights and the comment views are set even if setComment
        // is never called.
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
            mDirtyFlags  = 0x2L;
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
        // Unknown variable ids return false, so the caller can tell the variable does not belong
        // to this layout.
        if (BR.comment == variableId) {
            setComment((jp.miratia.dto.exercise.ExerciseDoneDTO.Comment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A setComment call made while the views
        // are being written adds its bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final jp.miratia.dto.exercise.ExerciseDoneDTO.Comment comment = this.comment;

        jp.miratia.dto.core.MoreButton commentButton = null;
        java.lang.String commentButtonTitle = null;
        java.lang.String commentText = null;
        boolean showCredit = false;
        jp.miratia.dto.core.ImageDTO commentImage = null;
        java.lang.String commentImageUrl = null;
        java.lang.String commentCredit = null;

        // Mask 0x3 covers both the comment bit and the first-pass bit. Example: after
        // invalidateAll() the flags are 0x2, and 0x2 & 0x3 is nonzero, so the comment is read on
        // the first pass too.
        long commentDP = dirtyFlags & 0x3L;
        if (commentDP != 0) {
            // With a null comment every value keeps its default: the texts and image URL stay null
            // and showCredit stays false, so the name view is passed false.
            if (comment!=null) {
                // read comment.text
                commentText = comment.getText();
                // read comment.image
                commentImage = comment.getImage();
                // read comment.showCredit
                showCredit = comment.isShowCredit();
                // read comment.button
                commentButton = comment.getButton();
                // read comment.credit
                commentCredit = comment.getCredit();
            }
            // The nested reads are guarded separately, so a comment without an image or button
            // still binds its text. Only the URL or the button title stays null.
            if (commentImage!=null) {
                // read comment.image.url
                commentImageUrl = commentImage.getUrl();
            }
            if (commentButton!=null) {
                // read comment.button.title
                commentButtonTitle = commentButton.getTitle();
            }
        }
        // Font weights depend on no variable, so they are applied only on the first pass. Example:
        // a later setComment sets 0x1, and 0x1 & 0x2 is 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            app.common2.TextViewExtensions.setHiraginoWeight(this.actionButton, jp.miratia.component.core.util.HiraginoSansWeight.W6);
            app.common2.TextViewExtensions.setHiraginoWeight(this.nameView, jp.miratia.component.core.util.HiraginoSansWeight.W5);
            app.common2.TextViewExtensions.setHiraginoWeight(this.bodyView, jp.miratia.component.core.util.HiraginoSansWeight.W6);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, commentButtonTitle);
            // The name view's visibility follows showCredit, while its text is set to the credit
            // either way.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.nameView, showCredit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, commentCredit);
            app.common2.ImageBindings.loadImage(this.mboundView1, commentImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyView, commentText);
        }
    }
    @Override
    public void setComment(jp.miratia.dto.exercise.ExerciseDoneDTO.Comment Comment) {
        this.comment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
}
