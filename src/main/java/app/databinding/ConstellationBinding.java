/*
 * Abstract binding base that holds a constellation, its click listener and an enabled flag as
 * protected variables for subclasses to read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.util.ConstellationClickListener;
import jp.miratia.dto.core.ConstellationDTO;

public abstract class ConstellationBinding extends ViewDataBinding {

    protected ConstellationDTO constellation;

    protected ConstellationClickListener viewModel;

    protected Boolean enabled;

    protected ConstellationBinding(Object component, View view, int fieldId) {
        super(component, view, fieldId);
    }
}
