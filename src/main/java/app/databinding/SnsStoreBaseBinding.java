/*
 * Abstract data-binding base for a layout with three FrameLayouts. It holds the frame references
 * that a subclass constructor passes in, plus two variable slots, an SNS DTO and a store action
 * listener, for subclasses to bind. The frames are assigned once, right after the ViewDataBinding
 * constructor runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.SnsDTO;
import jp.miratia.kinarinoapp.view.store.StoreActionListener;

public abstract class SnsStoreBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout mFirstFrame;

    @NonNull
    public final FrameLayout mSecondFrame;

    @NonNull
    public final FrameLayout mThirdFrame;

    /**
     * Nothing in this class assigns these slots, so they stay null until a subclass sets them.
     */
    protected SnsDTO mSns;

    protected StoreActionListener mStore;

    protected SnsStoreBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout mThirdFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFirstFrame = firstFrame;
        this.mSecondFrame = secondFrame;
        this.mThirdFrame = mThirdFrame;
    }
}
