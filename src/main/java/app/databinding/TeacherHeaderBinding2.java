/*
 * Binds a teacher header layout made of an image, a title line, a name line and a tag text. Three
 * setters, also reachable through setVariable, store the tag list, header view state and link
 * delegate and mark bits 1, 2 and 4; invalidateAll marks bit 8. executeBindings takes and clears
 * the bits under the lock. It rebinds the image and texts when the header or everything changed,
 * and redraws the tag text when the list, the delegate or everything changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import java.util.List;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.link.TextLinkDelegate;
import jp.miratia.dto.moviecontent.MovieContentDetailDTO;
import jp.miratia.kinarinoapp.viewstate.teacher.TeacherHeaderViewState;

/**
 * 講師紹介
 */
public class TeacherHeaderBinding2 extends TeacherHeaderBinding {

    private final LinearLayout container;
    private final ImageView teacherImage;
    private final TextView titleText;
    private final TextView nameText;
    private final TextView tagText;

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 8.
     */
    private long dirtyFlags = -1L;

    public TeacherHeaderBinding2(DataBindingComponent bindingComponent, View view) {
        // Five views map to indexes 0 to 4: container, image, title, name and tag text.
        this(
                bindingComponent,
                view,
                mapBindings(
                        bindingComponent,
                        view,
                        5,
                        includes,
                        viewsWithIds
                )
        );
    }

    private TeacherHeaderBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent reserves zero observable slots, since no variable is watched field by field.
        super(bindingComponent, view, 0);

        container = (LinearLayout) bindings[0];
        container.setTag(null);
        teacherImage = (ImageView) bindings[1];
        teacherImage.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        nameText = (TextView) bindings[3];
        nameText.setTag(null);
        tagText = (TextView) bindings[4];
        tagText.setTag(null);
        setRootTag(view);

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
            dirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean set = true;

        // 191, 185 and 51 are the ids the three setters notify; any other id returns false without
        // storing.
        if (191 == variableId) {
            setTeachers((List) value);
        } else if (185 == variableId) {
            setTeacherHeader((TeacherHeaderViewState) value);
        } else if (51 == variableId) {
            setTagItem((TextLinkDelegate) value);
        } else {
            set = false;
        }

        return set;
    }

    @Override
    protected void executeBindings() {
        String imageUrl = null;
        String head = null;
        String caption = null;
        boolean showCaption = false;
        long dirtyFlags;
        List tagItems;
        TextLinkDelegate tags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        tagItems = this.items;
        TeacherHeaderViewState header = this.viewState;

        tags = this.adapter;

        // 0xa is bit 2 (header) plus bit 8 (full). A null header or teacher keeps the defaults: no
        // image URL, null texts and showCaption false for the title.
        if ((dirtyFlags & 0xaL) != 0) {
            MovieContentDetailDTO.Teacher teacher = header != null ? header.getTeacher() : null;
            if (teacher != null) {
                showCaption = teacher.getShouldDisplayTitle();
                imageUrl = teacher.getImageUrl();
                head = teacher.getTitle();
                caption = teacher.getName();
            }
        }

        if ((0xaL & dirtyFlags) != 0) {
            // Passes 30 as the radius along with a possibly null URL.
            ImageBindings.loadImageWithDpRadius(teacherImage, imageUrl, 30);
            ViewExt.setVisibleOrGone(titleText, showCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, head);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, caption);
        }

        // 0xd is bits 1, 4 and 8. Example: setTagItem alone leaves flags at 4, which fails the 0xa
        // check and passes this one, so only the tag text is redrawn.
        if ((0xdL & dirtyFlags) != 0) {
            TextViewExtensions.setDecoratedTexts(tagText, tagItems, tags);
        }
    }

    /**
     * Stores the link delegate that decorates the tag text; bit 4 redraws only that text.
     */
    public void setTagItem(@Nullable TextLinkDelegate adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Bit 2 drives the image, title and name, and leaves the tag text alone.
     */
    public void setTeacherHeader(@Nullable TeacherHeaderViewState teacherHeader) {
        this.viewState = teacherHeader;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }

    /**
     * Bit 1 redraws the tag text with the new list.
     */
    public void setTeachers(@Nullable List items) {
        this.items = items;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

}
