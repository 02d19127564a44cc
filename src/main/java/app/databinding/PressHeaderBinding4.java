/*
 * Binds a press article header from a header view state to an eye-catch image, title,
 * introduction, advertiser line, tag container, author avatar, author name and date. Setting the
 * view state marks bit 0x1 and refreshes all of these views together. Setting the delegate marks
 * 0x2, which no apply step tests, because onClick reads the delegate when the click happens. A
 * full rebind (0x4) also applies fixed scaled text sizes, which nothing else re-applies. Tag
 * container clicks call onShareRequested with the author fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import com.google.android.flexbox.FlexboxLayout;
import jp.miratia.kinarinoapp.BR;

public class PressHeaderBinding4 extends PressBinding3 implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;

    // views
    @NonNull
    private final LinearLayout rootContainer;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView textView1;
    @NonNull
    private final TextView textView2;
    @NonNull
    private final TextView textView3;
    @NonNull
    private final FlexboxLayout tagContainer;
    @NonNull
    private final ImageView imageView2;
    @NonNull
    private final TextView textView4;
    @NonNull
    private final TextView textView5;
    // listeners
    @Nullable
    private final View.OnClickListener callback;

    // dirty flag
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public PressHeaderBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 9 tagged views, indexed 0 to 8. The constructor casts them in
        // that order, so each cast must match the view type at its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_INCLUDES));
    }

    private PressHeaderBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textView1 = (TextView) bindings[2];
        this.textView1.setTag(null);
        this.textView2 = (TextView) bindings[3];
        this.textView2.setTag(null);
        this.textView3 = (TextView) bindings[4];
        this.textView3.setTag(null);
        this.tagContainer = (FlexboxLayout) bindings[5];
        this.tagContainer.setTag(null);
        this.imageView2 = (ImageView) bindings[6];
        this.imageView2.setTag(null);
        this.textView4 = (TextView) bindings[7];
        this.textView4.setTag(null);
        this.textView5 = (TextView) bindings[8];
        this.textView5.setTag(null);
        setRootTag(root);
        // listeners
        this.callback = new ClickHandler(this, 1);
        // The callback exists before invalidateAll, so the first pass can hand it to the tag
        // container.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough, because both apply blocks test masks (0x5 and 0x4) that include
            // it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable ids of the generated BR class
        if (BR.viewState == variableId) {
            setViewState((jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState) variable);
        }
        else if (51 == variableId) {
            setViewModel((jp.miratia.kinarinoapp.view.press.PressDelegate) variable);
        }
        else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.miratia.kinarinoapp.view.press.PressDelegate ViewModel) {
        // Stored in mPressItem, the field onClick reads. Bit 0x2 is outside the 0x5 and 0x4 masks,
        // so no view is re-applied.
        this.mPressItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setViewState(@Nullable jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState ViewState) {
        this.mPressHeader = ViewState;
        synchronized(this) {
            // Bit 0x1 sends the next pass into the 0x5 block, which rewrites all eight
            // state-driven views even if only one value changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewState
        jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState viewState = this.mPressHeader;
        java.lang.String viewStateUserAvatarUrl = null;
        java.lang.String viewStateTitle = null;
        java.lang.String viewStateDate = null;
        java.lang.String viewStateIntroduction = null;
        java.lang.Integer viewStateUserId = null;
        java.lang.String viewStateAdvertiserInfo = null;
        java.lang.String viewStateEyeCatchUrl = null;
        java.lang.String viewStateUserName = null;
        boolean viewStateAdvertiserInfoEmpty = false;
        // !viewState.advertiserInfo.isEmpty()
        boolean viewStateAdvertiserInfoVisible = false;
        // viewState.userId != null
        boolean viewStateUserIdJavaLangObjectNull = false;

        // With a null view state, every string and userId stays null: texts are cleared, both
        // images get null URLs and the tag container's click flag is false.
        if (((dirtyFlags & 0x5L) != 0)) {

            if (viewState != null) {
                // read viewState.introduction
                viewStateIntroduction = viewState.getIntroduction();
                // read viewState.userName
                viewStateUserName = viewState.getUserName();
                // read viewState.date
                viewStateDate = viewState.getDate();
                // read viewState.userAvatarUrl
                viewStateUserAvatarUrl = viewState.getUserAvatarUrl();
                // read viewState.title
                viewStateTitle = viewState.getTitle();
                // read viewState.userId
                viewStateUserId = viewState.getUserId();
                // read viewState.advertiserInfo
                viewStateAdvertiserInfo = viewState.getAdvertiserInfo();
                // read viewState.eyeCatchUrl
                viewStateEyeCatchUrl = viewState.getEyeCatchUrl();
            }

                // read viewState.userId != null
                viewStateUserIdJavaLangObjectNull = (viewStateUserId) != (null);
                // Example: an advertiserInfo of "" gives empty true and visible false, so
                // textView3 is gone; "abc" gives visible true. A null value skips isEmpty and
                // leaves empty false, so visible is true and textView3 shows with null text.
                if (viewStateAdvertiserInfo != null) {
                    // read viewState.advertiserInfo.isEmpty()
                    viewStateAdvertiserInfoEmpty = viewStateAdvertiserInfo.isEmpty();
                }
                viewStateAdvertiserInfoVisible = !viewStateAdvertiserInfoEmpty;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All of these calls share one condition, so any view-state change calls loadImage for
            // both images again, even when their URLs are unchanged.
            app.common2.ImageBindings.loadImage(this.imageView, viewStateEyeCatchUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewStateTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, viewStateIntroduction);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.textView3, viewStateAdvertiserInfoVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewStateAdvertiserInfo);
            // Whether userId is non-null drives the tag container's click setup; the same callback
            // instance is passed each time.
            app.binding.adapter.ClickBindingAdapter.setClickListener(this.tagContainer, this.callback, viewStateUserIdJavaLangObjectNull);
            // The avatar goes through loadImageWithDpRadius with a radius argument of 10, unlike
            // the eye-catch image.
            app.common2.ImageBindings.loadImageWithDpRadius(this.imageView2, viewStateUserAvatarUrl, 10);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, viewStateUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, viewStateDate);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Fixed sizes 16, 13, 12, 12 and 13 are applied once per full rebind; view-state
            // changes never touch them.
            app.common2.TextViewExtensions.scaledTextSize(this.textView1, 16.0f);
            app.common2.TextViewExtensions.scaledTextSize(this.textView2, 13.0f);
            app.common2.TextViewExtensions.scaledTextSize(this.textView3, 12.0f);
            app.common2.TextViewExtensions.scaledTextSize(this.textView4, 12.0f);
            app.common2.TextViewExtensions.scaledTextSize(this.textView5, 13.0f);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewState
        jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState viewState = this.mPressHeader;
        // pressItem
        jp.miratia.kinarinoapp.view.press.PressDelegate pressItem = this.mPressItem;
        // pressItem != null
        boolean pressItemJavaLangObjectNull = false;
        // pressItem != null && viewState != null
        boolean pressItemJavaLangObjectNullViewStateJavaLangObjectNull = false;

        pressItemJavaLangObjectNull = (pressItem) != (null);
        // Both the delegate and the view state must be non-null, or the click does nothing. The
        // user fields come straight from the current view state and may be null, and the last
        // argument is the literal "header".
        pressItemJavaLangObjectNullViewStateJavaLangObjectNull = (pressItemJavaLangObjectNull) && ((viewState) != (null));
        if (pressItemJavaLangObjectNullViewStateJavaLangObjectNull) {

            pressItem.onShareRequested(viewState.getUserId(), viewState.getUserName(), viewState.getUserProfile(), viewState.getUserAvatarUrl(), "header");
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
