/*
 * Binds one teacher entry: photo, optional title, bold name, and a list of subjects rendered
 * through a TextLinkDelegate, with a click on the row passed to a MovieContentView. Four setters
 * each OR their own bit into dirtyFlags: callback 1, teacher 2, subjects 4, presenter 8;
 * invalidateAll sets 16. executeBindings takes and clears the bits and runs each block whose mask
 * includes one of them. The callback bit is in no mask because the listener is read only when a
 * click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import jp.miratia.dto.moviecontent.MovieContentDetailDTO;
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentView;
import app.link.TextLinkDelegate;

public class TeacherItemBinding extends TeacherBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    private final LinearLayout clickableLayout;
    private long dirtyFlags;
    private final ImageView photo;
    private final LinearLayout rootLayout;
    private final TextView subjectsView;
    private final TextView nameText;
    private final TextView titleText;

    public TeacherItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // No id map is used; all six slots come from tags in the layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private TeacherItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)views[0];
        rootLayout.setTag(null);
        clickableLayout = (LinearLayout)views[1];
        clickableLayout.setTag(null);
        photo = (ImageView)views[2];
        photo.setTag(null);
        titleText = (TextView)views[3];
        titleText.setTag(null);
        nameText = (TextView)views[4];
        nameText.setTag(null);
        subjectsView = (TextView)views[5];
        subjectsView.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the full-rebind pass can attach it to the clickable
        // layout.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Bit 16 is in both masks and also gates the one-time setup, so everything is applied
            // on the next pass.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        MovieContentDetailDTO.Teacher teacher = this.teacher;
        MovieContentView movieContentView = listener;
        // Only the listener is checked, so a click before setTeacher passes null to showTeacher.
        if (movieContentView != null) {
            movieContentView.showTeacher(teacher);
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int changeId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Each accepted id routes to its setter; an unknown id returns false.
        if (111 == variableId) {
            setCallback((MovieContentView) object);
        } else if (54 == variableId) {
            setTeacher((MovieContentDetailDTO.Teacher) object);
        } else if (191 == variableId) {
            setSubjects((List) object);
        } else if (51 == variableId) {
            setPresenter((TextLinkDelegate) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            dirtyBits = dirtyFlags;
            dirtyFlags = 0L;
        }
        MovieContentDetailDTO.Teacher teacher = this.teacher;
        List list = items;
        TextLinkDelegate textLinkDelegate = presenter;
        // Mask 18 is bits 2 and 16; for example setSubjects leaves 4, so 4 & 18 is zero and the
        // teacher views are left alone while 4 & 28 runs the subjects block.
        long teacherChanged = 18L & dirtyBits;
        String imageUrl;
        String title;
        boolean shouldDisplayTitle;
        String name;
        // A null teacher, or no matching bit, leaves all four values empty: null strings and a
        // hidden title.
        if (teacherChanged != 0L && teacher != null) {
            imageUrl = teacher.getImageUrl();
            title = teacher.getTitle();
            shouldDisplayTitle = teacher.getShouldDisplayTitle();
            name = teacher.getName();
        } else {
            imageUrl = null;
            shouldDisplayTitle = false;
            name = null;
            title = null;
        }
        // Mask 28 is bits 4, 8 and 16, because the subject text depends on both the list and the
        // delegate that renders it.
        long subjectsChanged = 28L & dirtyBits;
        // Only a full rebind attaches the listener and sets bold text, since these never change
        // with data.
        if ((dirtyBits & 16L) != 0L) {
            clickableLayout.setOnClickListener(clickListener);
            TextViewExtensions.setBoldStyle(nameText, true);
        }
        if (teacherChanged != 0L) {
            // The photo is loaded with a corner radius argument of 23.
            ImageBindings.loadImageWithDpRadius(photo, imageUrl, 23);
            ViewExt.setVisibleOrGone(titleText, shouldDisplayTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, name);
        }
        if (subjectsChanged != 0L) {
            TextViewExtensions.setDecoratedTexts(subjectsView, list, textLinkDelegate);
        }
    }

    public void setPresenter(TextLinkDelegate textLinkDelegate) {
        presenter = textLinkDelegate;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setTeacher(MovieContentDetailDTO.Teacher teacher) {
        this.teacher = teacher;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setCallback(MovieContentView movieContentView) {
        listener = movieContentView;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    public void setSubjects(List list) {
        items = list;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
}
