/*
 * Abstract base for bindings that expose no views and hold a MovieContentDetailDTO.Teacher, a
 * MovieContentView listener, a raw List of items and a TextLinkDelegate presenter, all as
 * protected fields for subclasses to set and bind.
 */
package app.databinding;

import android.view.View;

import java.util.List;

import app.link.TextLinkDelegate;
import jp.miratia.dto.moviecontent.MovieContentDetailDTO;

public abstract class TeacherBinding extends androidx.databinding.ViewDataBinding {

    protected MovieContentDetailDTO.Teacher teacher;
    protected jp.miratia.kinarinoapp.view.moviecontent.MovieContentView listener;
    protected List items;
    protected TextLinkDelegate presenter;

    protected TeacherBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
