/*
 * Shows up to three store social-link frames and reports taps on them. setSns stores the SNS data
 * and marks it dirty. executeBindings then shows a frame only when its URL is non-null and
 * non-empty: the first frame for Facebook, the second for Instagram, the third for Twitter. The
 * click listeners are attached on a full rebind. onClick maps each frame's listener number to a
 * link name and URL and passes them to the handler, reading both the handler and the data at the
 * moment of the tap.
 */
package app.databinding;

import android.view.View;

import app.binding.visibility.ViewExt;
import jp.miratia.kinarinoapp.BR;

public class StoreSnsBinding extends SnsStoreBaseBinding
        implements app.callback.ClickHandler.Listener {

    /**
     * There are no included layouts and no id-only views, so mapBindings needs only four slots:
     * the root at 0 and the three frames at 1 to 3.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener's number is the sourceId in onClick: 1 is on the first frame (Facebook), 2 on
     * the second (Instagram) and 3 on the third (Twitter).
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    public StoreSnsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StoreSnsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.mFirstFrame.setTag(null);
        this.mSecondFrame.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mThirdFrame.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.callback.ClickHandler(this, 1);
        mCallback3 = new app.callback.ClickHandler(this, 3);
        mCallback2 = new app.callback.ClickHandler(this, 2);
        // Runs after the listeners are built, so the first bind can attach them; it replaces the
        // all-ones starting flag value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because it passes both the 0x5 visibility test and the 0x4
                // listener test.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 169 selects the SNS data and 51 the handler; any other id returns false.
        if (169 == variableId) {
            setSns((jp.miratia.dto.core.SnsDTO) variable);
        }
        else if (51 == variableId) {
            setHandler((jp.miratia.kinarinoapp.view.store.StoreActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSns(@androidx.annotation.Nullable jp.miratia.dto.core.SnsDTO Sns) {
        this.mSns = Sns;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings recompute all three frame visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sns);
        super.requestRebind();
    }
    public void setHandler(@androidx.annotation.Nullable jp.miratia.kinarinoapp.view.store.StoreActionListener Handler) {
        this.mStore = Handler;
        synchronized(this) {
            // Bit 0x2 is tested by no mask in executeBindings, so a handler change updates no
            // view; onClick reads mStore when the tap happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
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
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String snsFacebookUrl = null;
        boolean snsTwitterUrlNotEmpty = false;
        boolean snsFacebookUrlNotEmpty = false;
        java.lang.String snsInstagramUrl = null;
        java.lang.String snsTwitterUrl = null;
        boolean snsInstagramUrlNotEmpty = false;
        boolean snsHasTwitter = false;
        jp.miratia.dto.core.SnsDTO sns = mSns;
        boolean snsHasInstagram = false;
        boolean snsHasFacebook = false;
        boolean twitterVisible = false;
        boolean instagramVisible = false;
        boolean facebookVisible = false;

        // Runs when the SNS data changed or on a full rebind; with null data all three URLs stay
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (sns != null) {
                    // read sns.twitterUrl
                    snsTwitterUrl = sns.getTwitterUrl();
                    // read sns.instagramUrl
                    snsInstagramUrl = sns.getInstagramUrl();
                    // read sns.facebookUrl
                    snsFacebookUrl = sns.getFacebookUrl();
                }

                snsHasTwitter = snsTwitterUrl != null;
                snsHasInstagram = snsInstagramUrl != null;
                snsHasFacebook = snsFacebookUrl != null;
            // Each URL's null check sets one of two bits on the local copy only, and the non-null
            // bit gates that URL's empty test below.
            if((dirtyFlags & 0x5L) != 0) {
                if(snsHasTwitter) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(snsHasInstagram) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(snsHasFacebook) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // read snsTwitterUrl.empty
            snsTwitterUrlNotEmpty = !(snsTwitterUrl != null ? snsTwitterUrl.isEmpty() : false);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // read snsInstagramUrl.empty
            snsInstagramUrlNotEmpty = !(snsInstagramUrl != null ? snsInstagramUrl.isEmpty() : false);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // read snsFacebookUrl.empty
            snsFacebookUrlNotEmpty = !(snsFacebookUrl != null ? snsFacebookUrl.isEmpty() : false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: twitterUrl "" sets 0x10, the empty test gives false, and the third frame is
            // hidden; a null twitterUrl sets 0x8, the empty test is skipped, and the frame is also
            // hidden.
            twitterVisible = snsHasTwitter ? snsTwitterUrlNotEmpty : false;
            facebookVisible = snsHasFacebook ? snsFacebookUrlNotEmpty : false;
            instagramVisible = snsHasInstagram ? snsInstagramUrlNotEmpty : false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Frame order is Facebook, Instagram, Twitter, which matches the listener numbers set
            // below.
            ViewExt.visibleOrGone(this.mFirstFrame, facebookVisible);
            ViewExt.visibleOrGone(this.mSecondFrame, instagramVisible);
            ViewExt.visibleOrGone(this.mThirdFrame, twitterVisible);
        }
        // The listeners depend on no variable, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mFirstFrame.setOnClickListener(mCallback1);
            this.mSecondFrame.setOnClickListener(mCallback2);
            this.mThirdFrame.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // user shared state
        jp.miratia.kinarinoapp.view.store.StoreActionListener handler = this.mStore;
        jp.miratia.dto.core.SnsDTO sns = this.mSns;
        switch(sourceId) {
            case 1: {
                // Facebook
                if((sns) != (null)) {
                    if((handler) != (null)) {
                            handler.onStoreLinkClick("facebook", sns.getFacebookUrl());
                    }
                }
                break;
            }
            case 2: {
                // Instagram
                if((sns) != (null)) {
                    if((handler) != (null)) {
                            handler.onStoreLinkClick("instagram", sns.getInstagramUrl());
                    }
                }
                break;
            }
            case 3: {
                // Twitter
                if((sns) != (null)) {
                    if((handler) != (null)) {
                            handler.onStoreLinkClick("twitter", sns.getTwitterUrl());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sns
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag 3 (0x8L): sns.twitterUrl == null
        flag 4 (0x10L): sns.twitterUrl != null
        flag 5 (0x20L): sns.facebookUrl == null
        flag 6 (0x40L): sns.facebookUrl != null
        flag 7 (0x80L): sns.instagramUrl == null
        flag 8 (0x100L): sns.instagramUrl != null
    flag mapping end*/
}
