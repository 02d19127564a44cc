/*
 * Renders one text part of a topic body into a single TextView, which is also the layout's root.
 * setBody sets dirty bit 0x1, setStyle sets 0x2, and invalidateAll sets 0x4. The bold flag and
 * size come from the body, and the text is drawn from the body's list together with the style
 * delegate. Style, size and weight are refreshed under mask 0x5. The decorated text is refreshed
 * under 0x7 because it depends on both variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.common2.TextViewExtensions;
import app.link.TextLinkDelegate;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.topic.TopicDetailDTO;

public class TopicBodyTextBinding extends TopicTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id, so the single mapped slot is the root TextView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView mText;

    private long mDirtyFlags = -1;

    public TopicBodyTextBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TopicBodyTextBinding(DataBindingComponent bindingComponent, View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
        );

        this.mText = (TextView) bindings[0];
        this.mText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both masks 0x5 and 0x7, so a full rebind reapplies everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {

            // Id 54 carries the body DTO and id 51 the style delegate. Any other id returns false.
            setBody((TopicDetailDTO.TopicBodyParts.Text) variable);

        } else if (51 == variableId) {

            setStyle((TextLinkDelegate) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean dtoIsBold = false;
        int dtoSize = 0;
        List body = null;
        HiraginoSansWeight textWeight = null;

        TopicDetailDTO.TopicBodyParts.Text dto = this.text;
        // Despite their names, text holds the body DTO and bodyParts holds the style delegate, as
        // the setters below assign them.
        TextLinkDelegate style = this.bodyParts;

        if ((dirtyFlags & 0x7L) != 0) {

            // Bold and size are read only when the body changed or a full rebind is due. A
            // style-only change skips them and leaves the view's weight and size as they were.
            if ((dirtyFlags & 0x5L) != 0) {

                // A null body leaves bold false and size 0, so the weight falls to W3 and size 0
                // is passed to setScaledTextSize.
                if (dto != null) {
                    dtoIsBold = dto.isBold();
                    dtoSize = dto.getSize();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (dtoIsBold) {
                        // Bits 0x10 and 0x8 are set only on the local copy of the flags, to record
                        // which weight branch was taken. Nothing later reads them.
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // For example, a body with isBold true gets W6 and bold style, and one with isBold
                // false gets W3 and no bold.
                textWeight = dtoIsBold ? HiraginoSansWeight.W6 : HiraginoSansWeight.W3;
            }
            // The body list is read on any change, including a style-only change, because
            // setDecoratedTexts needs the current list together with the current style.
            if (dto != null) {
                body = dto.getBody();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewExtensions.setBoldStyle(this.mText, dtoIsBold);
            TextViewExtensions.setScaledTextSize(this.mText, dtoSize);
            TextViewExtensions.setHiraginoWeight(this.mText, textWeight);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs under mask 0x7, so a change to either variable or a full rebind redraws
            // the text. A null body passes a null list.
            TextViewExtensions.setDecoratedTexts(this.mText, body, style);
        }
    }

    public void setStyle(@Nullable TextLinkDelegate Style) {

        // The delegate is stored in the superclass's bodyParts field and read as style on the next
        // pass.
        this.bodyParts = Style;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setBody(@Nullable TopicDetailDTO.TopicBodyParts.Text Body) {

        this.text = Body;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

}
