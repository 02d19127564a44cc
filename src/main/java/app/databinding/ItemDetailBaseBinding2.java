/*
 * Abstract data-binding base for an item-detail layout. It holds seven view references that a
 * subclass constructor passes in, plus two variable slots, a detail view and an item state, for
 * subclasses to bind. The view references are assigned once, right after the ViewDataBinding
 * constructor runs, and never change.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.item.state.ItemViewState;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public abstract class ItemDetailBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton mFab;

    @NonNull
    public final RelativeLayout mContainer;

    @NonNull
    public final LinearLayout mHeader;

    @NonNull
    public final TextView mTitle;

    @NonNull
    public final LinearLayout mFooter;

    @NonNull
    public final FrameLayout mFrame;

    @NonNull
    public final LinearLayout mActions;

    /**
     * Nothing in this class assigns the two variable slots, so they stay null until a subclass
     * sets them.
     */
    protected ItemDetailView mDetail;

    protected ItemViewState mItem;

    protected ItemDetailBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingActionButton mFab, RelativeLayout mContainer, LinearLayout mHeader,
            TextView mTitle, LinearLayout mFooter, FrameLayout mFrame, LinearLayout mActions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFab = mFab;
        this.mContainer = mContainer;
        this.mHeader = mHeader;
        this.mTitle = mTitle;
        this.mFooter = mFooter;
        this.mFrame = mFrame;
        this.mActions = mActions;
    }
}
