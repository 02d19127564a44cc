/*
 * Binds a promotion modal: an image with its aspect ratio, a text whose layout follows a visible
 * flag and whose text is the button label, a title, a close icon whose visibility follows
 * closable, and an included layout bound as PromotionModalBinding4 that receives the message and
 * the presenter. Each setter sets its own bit in the dirty mask and requests a rebind.
 * executeBindings takes the mask, updates only the views whose bits are set, and then runs the
 * included binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * reach the included binding, so the two are refreshed and tracked together. Tapping mboundView2
 * leads to presenter.dismissPromotion.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.kinarinoapp.BR;

public class PromotionModalBinding3 extends PromotionModalBinding2 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares eight slots and places the included cancel-button layout, which sits inside
        // view 1, into slot 7 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            1, new String[] {"promotion_modal_dialog_cancel_button"}
            , new int[] {7}
            , new int[] {jp.miratia.kinarinoapp.R.layout.promotion_modal_dialog_cancel_button});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.ImageView mboundView6;
    /**
     * Holds a nested binding, not a plain view, so its tag is not cleared; it is linked with
     * setContainedBinding instead.
     */
    private final app.databinding.PromotionModalBinding4 mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback10;

    public PromotionModalBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PromotionModalBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (app.databinding.PromotionModalBinding4) bindings[7];
        // Links the nested binding to this one as its container.
        setContainedBinding(this.mboundView7);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickHandler(this, 1);
        // Called last, so the all-ones start value becomes 0x80 and the included binding is
        // already linked by the time it is invalidated too.
        invalidateAll();
    }

    /**
     * Overrides the superclass setter. Its bit 0x40 feeds only the text of mboundView4, through
     * mask 0xc0.
     */
    @Override
    public void setButtonLabel(java.lang.String ButtonLabel) {
        this.mButtonLabel = ButtonLabel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            // Also reports work pending in the included binding, so a caller sees changes made
            // directly on it.
            if (mboundView7.hasPendingBindings()) {
                return true;
            }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the setup bit 0x80. Every mask below includes 0x80, so all views are
                // rebound, and the nested binding is invalidated as well.
                mDirtyFlags = 0x80L;
        }
            mboundView7.invalidateAll();
        requestRebind();
    }

    /**
     * Only one handler (source 1) exists, so sourceId is not checked. A null presenter at tap time
     * makes the tap do nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView presenter = mPresenter;

        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.dismissPromotion();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both share one lifecycle owner.
        this.mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids other than BR.image are matched as raw numbers. An unmatched id returns false
            // and stores nothing, and a value of the wrong type throws ClassCastException at its
            // cast.
            if (BR.image == variableId) {
                setImage((jp.miratia.dto.core.ImageDTO) variable);
            }
            else if (61 == variableId) {
                setVisible((java.lang.Boolean) variable);
            }
            else if (77 == variableId) {
                setClosable((java.lang.Boolean) variable);
            }
            else if (2 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (23 == variableId) {
                setMessage((java.lang.String) variable);
            }
            else if (51 == variableId) {
                setPresenter((jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView) variable);
            }
            else if (187 == variableId) {
                setButtonLabel((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setMessage(java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setVisible(java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setImage(jp.miratia.dto.core.ImageDTO Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
    @Override
    public void setClosable(java.lang.Boolean Closable) {
        this.mClosable = Closable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // image
        jp.miratia.dto.core.ImageDTO image = mImage;
        // image.aspectRatio
        float imageAspectRatio = 0f;
        // visible
        java.lang.Boolean visible = mVisible;
        // visible::booleanValue()
        boolean visibleBooleanValue = false;
        // image.url
        java.lang.String imageUrl = null;
        // message
        java.lang.String message = mMessage;
        // closable
        java.lang.Boolean closable = mClosable;
        // title
        java.lang.String title = mTitle;
        // closable::booleanValue()
        boolean closableBooleanValue = false;
        // buttonLabel
        java.lang.String buttonLabel = mButtonLabel;
        // presenter
        jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView presenter = mPresenter;

        // Each mask is one variable's own bit plus 0x80. Example: after only setImage the mask is
        // 0x1, so 0x81 matches and the image reloads, while 0x82, 0x84 and every other mask are
        // skipped.
        if ((dirtyFlags & 0x81L) != 0) {



                if (image != null) {
                    // read image.aspectRatio
                    imageAspectRatio = image.getAspectRatio();
                    // read image.url
                    imageUrl = image.getUrl();
                }
        }
        // safeUnbox maps a null Boolean to false, so an unset visible flag reaches
        // setResponsiveTextLayout as false instead of throwing.
        if ((dirtyFlags & 0x82L) != 0) {



                // read visible.booleanValue()
                visibleBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(visible);
        }
        // Likewise, a null closable passes false to setVisibleOrGone for mboundView6.
        if ((dirtyFlags & 0x84L) != 0) {



                // read closable.booleanValue()
                closableBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(closable);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // The included binding's setTitle receives the message text, while this modal's title
            // goes to mboundView5 below.
            this.mboundView7.setTitle(message);
        }
        // Mask 0xa0 is the presenter bit 0x20 plus the setup bit 0x80. The presenter is handed to
        // the nested binding through setPromotion.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.mboundView7.setPromotion(presenter);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // A tap on mboundView2 runs mCallback10 and so reaches onClick.
            this.mboundView2.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            ImageBindings.loadImage(this.mboundView3, imageUrl);
            ViewExt.setAspectRatioWidth(this.mboundView3, imageAspectRatio);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Two independent updates target mboundView4: its layout follows visible (mask 0x82)
            // and its text follows buttonLabel (mask 0xc0). Each runs only when its own bit or the
            // setup bit is set.
            TextViewExtensions.setResponsiveTextLayout(this.mboundView4, visibleBooleanValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, buttonLabel);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, title);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            ViewExt.setVisibleOrGone(this.mboundView6, closableBooleanValue);
        }
        // Runs every time, so the nested binding applies whatever was just marked on it in this
        // same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): visible
        flag 2 (0x4L): closable
        flag 3 (0x8L): title
        flag 4 (0x10L): message
        flag 5 (0x20L): presenter
        flag 6 (0x40L): buttonLabel
        flag 7 (0x80L): null
    flag mapping end*/
}
