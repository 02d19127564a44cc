/*
 * Binds an ItemImagesViewState and an ActionHandler onto a paged header: a LinearLayout with three
 * RelativeLayout sections plus root, title and pager views passed to the superclass. Setting info
 * marks bit 0x1 and leads executeBindings to show or hide the first section by image count and to
 * set the title text from describe(). The second and third sections get ClickHandlers with ids 1
 * and 2 on the first full pass; their taps land in onClick, which routes by id to the primary or
 * secondary action of whichever handler is set at that moment.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import action.ActionHandler;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.item.state.ItemImagesViewState;
import jp.miratia.kinarinoapp.R;

public class SalonPagerBinding extends ViewPagerBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.RelativeLayout sectionOne;
    @NonNull
    private final android.widget.RelativeLayout sectionTwo;
    @NonNull
    private final android.widget.RelativeLayout sectionThree;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public SalonPagerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover tagged indexes 0 to 4 and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SalonPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 5, 4 and 6 go to the superclass as root, title and pager; tabTitle below is the
        // index 4 view stored there.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[4]
            , (ViewPager2) bindings[6]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.sectionOne = (android.widget.RelativeLayout) bindings[1];
        this.sectionOne.setTag(null);
        this.sectionTwo = (android.widget.RelativeLayout) bindings[2];
        this.sectionTwo.setTag(null);
        this.sectionThree = (android.widget.RelativeLayout) bindings[3];
        this.sectionThree.setTag(null);
        this.tabTitle.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickHandler(this, 1);
        // The ids 1 and 2 given to the two ClickHandlers are what onClick switches on to pick the
        // primary or secondary action.
        this.secondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both masks used in executeBindings, so a full invalidation
                // rewires clicks and refreshes visibility and title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 205 selects info and 51 selects the callback. The callback bit 0x2 drives no binding;
        // onClick reads mPagerAdapter at tap time.
        if (205 == variableId) {
            setInfo((ItemImagesViewState) variable);
        }
        else if (51 == variableId) {
            setCallback((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only info's bit feeds a binding mask; e.g. setInfo sets 0x1, and 0x1 & 0x5 is nonzero, so
     * the next pass refreshes section one and the title.
     */
    public void setInfo(@Nullable ItemImagesViewState Info) {
        this.mViewModel = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    public void setCallback(@Nullable ActionHandler callback) {
        this.mPagerAdapter = callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemImagesViewState info = mViewModel;
        // With a null info the count stays 0 and the description null, so the flag below is false
        // and the title is set to null.
        int infoImageCount = 0;
        boolean infoImageCountJavaLangIntegerZero = false;
        String infoDescribe = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (info != null) {
                infoImageCount = info.getImageCount();
                infoDescribe = info.describe();
            }
            // The flag is true when the count is nonzero; e.g. three images give true and zero
            // images give false.
            infoImageCountJavaLangIntegerZero = (infoImageCount) != (0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // sectionTwo gets id 1 and sectionThree gets id 2; sectionOne has no click listener.
            this.sectionTwo.setOnClickListener(this.firstClickListener);
            this.sectionThree.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // sectionOne and the nonzero-count flag go to ViewExt.setVisibleOrGone; the title gets
            // describe()'s text, or null.
            ViewExt.setVisibleOrGone(this.sectionOne, infoImageCountJavaLangIntegerZero);
            TextViewBindingAdapter.setText(this.tabTitle, infoDescribe);
        }
    }
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Ids other than 1 and 2 fall through the switch without any action.
        switch(callbackArg_0) {
            case 1: {
                boolean callbackJavaLangObjectNull = false;
                ActionHandler callback = mPagerAdapter;

                // The handler is read at tap time, so a null handler turns the tap into a no-op
                // and a later setCallback applies without rebinding.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onPrimaryAction();
                }
                break;
            }
            case 2: {
                boolean callbackJavaLangObjectNull = false;
                ActionHandler callback = mPagerAdapter;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onSecondaryAction();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): callback
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
