/*
 * Abstract binding base that holds a table-of-contents entry, an expanded flag and a PressDelegate
 * for subclasses to bind, plus the root LinearLayout supplied at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class PressTocBaseBinding extends ViewDataBinding {

    protected PressDetailDTO.Press.Part.TableOfContents tableOfContents;

    /**
     * A boxed Boolean, so it is null until a value is set.
     */
    protected Boolean expanded;

    protected PressDelegate presenter;

    public final LinearLayout rootLayout;

    protected PressTocBaseBinding(
            Object bindingComponent, View root,
            int localFieldCount
            , LinearLayout rootLayout)
    {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
