/*
 * Abstract base for bindings that expose no views and hold a boxed Boolean flag, which can also be
 * null, a StoreLetterListener handler and a StoreLetterDTO for subclasses.
 */
package app.databinding;

import android.view.View;

import jp.miratia.dto.storeletter.StoreLetterDTO;

public abstract class StoreLetterBinding extends androidx.databinding.ViewDataBinding {

    protected Boolean flag;
    protected jp.miratia.kinarinoapp.view.store.StoreLetterListener handler;
    protected StoreLetterDTO storeLetter;

    protected StoreLetterBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
