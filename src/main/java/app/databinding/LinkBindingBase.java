/*
 * Abstract data-binding base holding one ImageView passed in by a subclass, plus two nullable data
 * slots, a link and its extra detail, for subclasses to read when binding. It declares no setters
 * or binding logic itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.CommonBodyParts;
import link.LinkDetail;

public abstract class LinkBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;

    // data
    @Nullable
    protected CommonBodyParts.Link link;
    @Nullable
    protected LinkDetail extra;

    protected LinkBindingBase(Object bindingComponent, View view, int localFieldCount, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);

        // views
        this.imageView = imageView;
    }
}
