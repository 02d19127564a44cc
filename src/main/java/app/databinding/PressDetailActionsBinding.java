/*
 * Binds up to four link frames under a ConstraintLayout. Each frame is shown only when its URL is
 * non-null, and a click on it passes that URL to one shared PressUrlListener. Each setter stores
 * its value, sets one bit and requests a rebind: 0x8 for the first URL, 0x1 second, 0x4 third, 0x2
 * fourth, 0x10 listener and 0x20 all. executeBindings clears the mask under the lock and updates
 * only the frames whose bit or the all bit is set. Four ClickHandlers carry ids 1 to 4, which
 * onClick maps to a URL field at click time, so frame N always follows setNthUrl.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import jp.miratia.dto.pressdetail.PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO;
import jp.miratia.kinarinoapp.view.press.PressUrlListener;

public class PressDetailActionsBinding extends PressProfileLinksBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener listenerA;
    private final View.OnClickListener listenerB;
    private final View.OnClickListener listenerC;
    private final View.OnClickListener listenerD;

    /**
     * Pending-update mask guarded by synchronized(this); it starts with all bits set and
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public PressDetailActionsBinding(DataBindingComponent bindingComponent, View root) {

        // Five tagged views are mapped: index 0 is the root and indices 1 to 4 are the frames,
        // passed to the superclass constructor in the order 2, 3, 1, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PressDetailActionsBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (FrameLayout) objects[2], (FrameLayout) objects[3], (FrameLayout) objects[1], (FrameLayout) objects[4]);
        this.firstFrame.setTag(null);
        this.secondFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.thirdFrame.setTag(null);
        this.fourthFrame.setTag(null);
        setRootTag(root);
        // listeners
        this.listenerA = new ClickHandler(this, 3);
        this.listenerB = new ClickHandler(this, 4);
        this.listenerC = new ClickHandler(this, 1);
        this.listenerD = new ClickHandler(this, 2);
        // The all bit makes the first pass attach all four listeners and set every frame's
        // visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, the all bit, which is part of every mask that executeBindings checks
            // (0x21, 0x22, 0x24, 0x28 and 0x20).
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int id, View target) {
        // Each case reads the listener and the URL field at click time; a null listener drops the
        // click, and a null URL is passed on unchanged.
        switch (id) {
            case 1: {
                PressUrlListener listener = mLinkViewModel;
                UrlWithCatalystTrackActionDTO url = mFirstUrl;
                if (listener != null) {
                    listener.onUrlClick(url);
                }
                break;
            }
            case 2: {
                PressUrlListener listener = mLinkViewModel;
                UrlWithCatalystTrackActionDTO url = mSecondUrl;
                if (listener != null) {
                    listener.onUrlClick(url);
                }
                break;
            }
            case 3: {
                PressUrlListener listener = mLinkViewModel;
                UrlWithCatalystTrackActionDTO url = mThirdUrl;
                if (listener != null) {
                    listener.onUrlClick(url);
                }
                break;
            }
            case 4: {
                PressUrlListener viewModel = this.mLinkViewModel;
                UrlWithCatalystTrackActionDTO actionDTO = this.mFourthUrl;
                if (viewModel != null) {
                    viewModel.onUrlClick(actionDTO);
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and no field is changed.
        if (76 == variableId) {
            setSecondUrl((UrlWithCatalystTrackActionDTO) variable);
        } else if (198 == variableId) {
            setFourthUrl((UrlWithCatalystTrackActionDTO) variable);
        } else if (120 == variableId) {
            setThirdUrl((UrlWithCatalystTrackActionDTO) variable);
        } else if (57 == variableId) {
            setFirstUrl((UrlWithCatalystTrackActionDTO) variable);
        } else if (51 == variableId) {
            setLinkViewModel((PressUrlListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;   // backup original dirty flags
            this.mDirtyFlags = 0L;          // init with 0L
        }

        // get variables(cache to local function)
        UrlWithCatalystTrackActionDTO thirdUrl = this.mThirdUrl;
        UrlWithCatalystTrackActionDTO fourthUrl = this.mFourthUrl;
        UrlWithCatalystTrackActionDTO firstUrl = this.mFirstUrl;
        UrlWithCatalystTrackActionDTO secondUrl = this.mSecondUrl;

        // Each mask pairs one URL bit with the all bit 0x20: 0x21 covers setSecondUrl, 0x22
        // setFourthUrl, 0x24 setThirdUrl and 0x28 setFirstUrl.
        long tag2motionBase = 0x21L & dirtyFlags;
        long tag3motionBase = 0x22L & dirtyFlags;
        long tag1motionBase = 0x24L & dirtyFlags;
        long tag0motionBase = 0x28L & dirtyFlags;

        // These false defaults are used only when the matching mask is zero, and in that case the
        // frame is not touched.
        boolean thirdUrlNotNull = false;
        boolean fourthUrlNotNull = false;
        boolean firstUrlNotNull = false;
        boolean secondUrlNotNull = false;

        if (tag2motionBase != 0) {
            thirdUrlNotNull = thirdUrl != null;
        }
        if (tag3motionBase != 0) {
            fourthUrlNotNull = fourthUrl != null;
        }
        if (tag1motionBase != 0) {
            firstUrlNotNull = firstUrl != null;
        }
        if (tag0motionBase != 0) {
            secondUrlNotNull = secondUrl != null;
        }

        // visibility binding adapter
        if (tag0motionBase != 0) {
            // Example: setFirstUrl(null) stores null in mSecondUrl and sets 0x8; 0x28 & 0x8 is
            // non-zero, so secondUrlNotNull is false and setVisibleOrGone gets false for the first
            // frame, while the other frames keep their state.
            ViewExt.setVisibleOrGone(this.firstFrame, secondUrlNotNull);
        }
        // Listeners are attached only on a full rebind: listenerD (id 2) reads mSecondUrl,
        // listenerA (id 3) mThirdUrl, listenerC (id 1) mFirstUrl and listenerB (id 4) mFourthUrl,
        // the same fields that drive each frame's visibility.
        if ((dirtyFlags & 0x20L) != 0) {
            this.firstFrame.setOnClickListener(this.listenerD);
            this.secondFrame.setOnClickListener(this.listenerA);
            this.thirdFrame.setOnClickListener(this.listenerC);
            this.fourthFrame.setOnClickListener(this.listenerB);
        }
        if (tag2motionBase != 0) {
            ViewExt.setVisibleOrGone(this.secondFrame, thirdUrlNotNull);
        }

        if (tag1motionBase != 0) {
            ViewExt.setVisibleOrGone(this.thirdFrame, firstUrlNotNull);
        }
        if (tag3motionBase != 0) {
            ViewExt.setVisibleOrGone(this.fourthFrame, fourthUrlNotNull);
        }
    }

    @Override
    public void setLinkViewModel(PressUrlListener linkViewModel) {
        this.mLinkViewModel = linkViewModel;
        synchronized (this) {
            // 0x10 is in no mask that executeBindings checks, so a new listener changes no view
            // and is seen only when onClick reads it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setFirstUrl(UrlWithCatalystTrackActionDTO firstUrl) {
        // Stored in mSecondUrl, which click id 2 and the first frame's visibility both read.
        this.mSecondUrl = firstUrl;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setSecondUrl(UrlWithCatalystTrackActionDTO secondUrl) {
        // Stored in mThirdUrl, which click id 3 and the second frame's visibility both read.
        this.mThirdUrl = secondUrl;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setThirdUrl(UrlWithCatalystTrackActionDTO thirdUrl) {
        // Stored in mFirstUrl, which click id 1 and the third frame's visibility both read.
        this.mFirstUrl = thirdUrl;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setFourthUrl(UrlWithCatalystTrackActionDTO fourthUrl) {
        // Stored in mFourthUrl, which click id 4 and the fourth frame's visibility both read.
        this.mFourthUrl = fourthUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

}
