/*
 * Abstract data-binding base with no views of its own. It holds a TextLinkDelegate, an untyped
 * List of items and a TeacherHeaderViewState for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.link.TextLinkDelegate;
import jp.miratia.kinarinoapp.viewstate.teacher.TeacherHeaderViewState;

public abstract class TeacherHeaderBinding extends ViewDataBinding {

    protected TextLinkDelegate adapter;
    protected List items;
    protected TeacherHeaderViewState viewState;

    protected TeacherHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
