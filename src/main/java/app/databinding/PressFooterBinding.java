/*
 * Binds a tag chip in a press article footer: it shows a QueryContent's tag title and, on tap,
 * hands the query and its catalyst to a PressDelegate presenter. setQueryContent and setPresenter
 * store their values and set separate dirty bits. executeBindings wires the click listener and
 * text size once after invalidation, and refreshes the title when the content changes. The
 * ClickHandler built in the constructor routes taps on the root to onClick. onClick reads the
 * presenter and the content only at tap time, so either may be set or replaced after binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.dto.pressdetail.PressDetailDTO.FooterContent.Tags.QueryContent;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressFooterBinding extends PressDetailBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final AppCompatTextView tagText;

    private final android.view.View.OnClickListener clickListener;

    /**
     * Bits: 0x1 query content changed, 0x2 presenter changed, 0x4 full invalidation.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PressFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at index 0 and the tag text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PressFooterBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
        );
        mDirtyFlags = -1L;

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tagText = (AppCompatTextView) bindings[1];
        tagText.setTag(null);

        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sits inside the 0x5 mask, so one invalidation attaches the listener, sets the
            // text size and binds the title.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.queryContent and id 51 are accepted; other ids return false.
        if (BR.queryContent == variableId) {
            setQueryContent((PressDetailDTO.FooterContent.Tags.QueryContent) variable);
        } else if (51 == variableId) {
            setPresenter((PressDelegate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock before fields are read, so a concurrent setter's
            // bit survives for the next pass.
            mDirtyFlags = 0;
        }
        QueryContent queryContent = this.queryContent;
        String queryContentTagTitle = null;

        long bitMask = dirtyFlags & 0x5L;
        // This setup runs only on invalidation; a content change alone (flags 0x1) skips it and
        // just updates the title.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(clickListener);
            TextViewExtensions.setScaledTextSize(this.tagText, 12.0F);
        }
        if (bitMask != 0) {

            // A null content leaves the title null, which clears the tag text.
            if (queryContent != null) {
                // read queryContent.tagTitle
                queryContentTagTitle = queryContent.getTagTitle();
            }

            TextViewBindingAdapter.setText(this.tagText, queryContentTagTitle);
        }
    }

    @Override
    public void setPresenter(@Nullable PressDelegate presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x2 is not in the 0x5 mask, so a presenter change rebinds nothing; the presenter is
            // only read in onClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setQueryContent(@Nullable QueryContent queryContent) {
        this.queryContent = queryContent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.queryContent);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, @Nullable android.view.View callbackArg_0) {
        // localize variables for thread safety
        // queryContent
        QueryContent queryContent = this.queryContent;
        // presenter
        PressDelegate presenter = this.presenter;
        // presenter != null

        boolean presenterJavaLangObjectNull = false;
        // queryContent != null

        boolean queryContentJavaLangObjectNull = false;
        // Inverse of queryContent != null
        boolean queryContentJavaLangObjectNull1 = false;
        // Inverse of presenter != null
        boolean presenterJavaLangObjectNull1 = false;

        // read queryContent.query
        String queryContentQuery = null;
        // read queryContent.catalyst
        jp.miratia.dto.core.catalyst.CatalystTrackActionDTO queryContentCatalyst = null;

        // The presenter is checked first: with no presenter the tap is ignored even if content is
        // set, and with a presenter but no content it is also ignored. Only when both are present
        // does onItemClick receive the query and catalyst, either of which may itself be null.
        presenterJavaLangObjectNull = (presenter) != (null);
        presenterJavaLangObjectNull1 = !presenterJavaLangObjectNull;
        if (presenterJavaLangObjectNull1) {

        } else {

            queryContentJavaLangObjectNull = (queryContent) != (null);
            queryContentJavaLangObjectNull1 = !queryContentJavaLangObjectNull;
            if (queryContentJavaLangObjectNull1) {

            } else {

                if (queryContent != null) {
                    // read queryContent.query
                    queryContentQuery = queryContent.getQuery();
                    // read queryContent.catalyst
                    queryContentCatalyst = queryContent.getCatalyst();
                }

                presenter.onItemClick(queryContentQuery, queryContentCatalyst);
            }
        }
    }

}
