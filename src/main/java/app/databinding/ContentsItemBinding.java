/*
 * Abstract binding base for one table-of-contents entry, holding the content entry, a scale value
 * and its listener as protected variables for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet.TableOfContentsListener;

public abstract class ContentsItemBinding extends ViewDataBinding {

    protected Float scale;

    protected PressDetailDTO.Press.Part.TableOfContents.Content content;

    protected TableOfContentsListener handler;

    protected ContentsItemBinding(Object component, View view, int fieldId) {
        super(component, view, fieldId);
    }
}
