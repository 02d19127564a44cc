/*
 * Binds a store-letter card made of a thumbnail, published date, title and introduction text
 * inside a clickable LinearLayout. setFavorite, setStoreLetter and setListener set dirty bits 1, 2
 * and 4, and invalidateAll sets bit 8. executeBindings derives extra bits from the Boolean flag.
 * It then updates the container width, the image and texts, and the introduction's visibility,
 * each only when its bits are set. A click passes the current letter to the StoreLetterListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.storeletter.StoreLetterDTO;
import jp.miratia.kinarinoapp.view.store.StoreLetterListener;

import app.callback.ClickHandler;
import app.common2.LayoutAdapters;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.binding.visibility.ViewExt;

public class StoreLetterItemBinding extends StoreLetterBinding implements ClickHandler.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout container;
    private final ImageView thumbnail;
    private final TextView publishedAtView;
    private final TextView titleView;
    private final TextView introductionView;

    // click listeners
    private final View.OnClickListener clickListener;

    // bindings
    private long mDirtyFlags = -1;

    public StoreLetterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five tagged views map to indexes 0 to 4 in field order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StoreLetterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.publishedAtView = (TextView) bindings[2];
        this.publishedAtView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.introductionView = (TextView) bindings[4];
        this.introductionView.setTag(null);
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
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (89 == variableId) {
            setFavorite((Boolean) variable);
        } else if (54 == variableId) {
            setStoreLetter((StoreLetterDTO) variable);
        } else if (51 == variableId) {
            setListener((StoreLetterListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // variables
        Boolean bool_flag = this.flag;
        StoreLetterDTO storeLetterDTO = this.storeLetter;
        boolean z_flag;
        int layoutWidth;

        // Mask 11 covers flag bit 1, letter bit 2 and full bit 8, the bits that the width and the
        // introduction's visibility depend on. The flag is unboxed whenever any of them changed,
        // and safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 11) != 0) {
            z_flag = ViewDataBinding.safeUnbox(bool_flag);
            if ((dirtyFlags & 9) != 0) {
                // Bits 32 and 16 record the true or false branch of the flag for the width; bits
                // 128 and 64 below do the same for the introduction check.
                dirtyFlags |= z_flag ? 32 : 16;
            }
            if ((dirtyFlags & 11) != 0) {
                if (z_flag) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 9) != 0) {
                // full width when flagged, otherwise a fixed width
                layoutWidth = z_flag ? -1 : 260;
            } else {
                layoutWidth = 0;
            }
        } else {
            z_flag = false;
            layoutWidth = 0;
        }

        // Mask 10 is letter bit 2 plus full bit 8; a null letter clears every text and the
        // thumbnail URL.
        long storeLetterFlags = dirtyFlags & 10;
        String str_thumbnail;
        String str_publishedAt;
        String str_title;
        String str_introduction = null;
        if (storeLetterFlags != 0) {
            ImageDTO imageDTO;
            if (storeLetterDTO != null) {
                str_title = storeLetterDTO.getTitle();
                str_introduction = storeLetterDTO.getIntroduction();
                imageDTO = storeLetterDTO.getPickupImage();
                str_publishedAt = storeLetterDTO.getPublishedAt();
            } else {
                str_title = null;
                imageDTO = null;
                str_publishedAt = null;
            }
            str_thumbnail = imageDTO != null ? imageDTO.getUrl() : null;
        } else {
            str_title = null;
            str_thumbnail = null;
            str_publishedAt = null;
        }

        boolean z_hasIntroduction;
        // Bit 128 is set only when the flag is true, so the introduction is re-read here even if
        // the letter did not change. For example, after setFavorite(true) alone, dirtyFlags
        // becomes 1 | 32 | 128, storeLetterFlags is 0, and this branch still reloads the
        // introduction from the current letter.
        if ((dirtyFlags & 128) != 0) {
            if (storeLetterDTO != null) {
                str_introduction = storeLetterDTO.getIntroduction();
            }
            // A null introduction counts as present and an empty one as absent.
            z_hasIntroduction = !(str_introduction != null ? str_introduction.isEmpty() : false);
        } else {
            z_hasIntroduction = false;
        }

        long visibilityFlags = dirtyFlags & 11;
        // The introduction is visible only when the flag is true and the check above passed; a
        // false flag always hides it.
        boolean z_showIntroduction = visibilityFlags != 0 ? z_flag ? z_hasIntroduction : false : false;

        if ((dirtyFlags & 9) != 0) {
            LayoutAdapters.setLayoutWidth(this.container, layoutWidth);
        }
        // The click listener and font weights depend on no variable, so they are applied only on a
        // full rebind.
        if ((dirtyFlags & 8) != 0) {
            this.container.setOnClickListener(this.clickListener);
            TextViewExtensions.setHiraginoWeight(this.publishedAtView, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.titleView, HiraginoSansWeight.W6);
            TextViewExtensions.setHiraginoWeight(this.introductionView, HiraginoSansWeight.W3);
        }
        if (storeLetterFlags != 0) {
            ImageBindings.loadImage(this.thumbnail, str_thumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publishedAtView, str_publishedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str_title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introductionView, str_introduction);
        }
        if (visibilityFlags != 0) {
            ViewExt.setVisibleOrGone(this.introductionView, z_showIntroduction);
        }
    }

    public void setListener(StoreLetterListener listener) {
        this.handler = listener;
        synchronized (this) {
            // No view reads bit 4, because onClick looks up the listener when the card is tapped.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setStoreLetter(StoreLetterDTO storeLetter) {
        this.storeLetter = storeLetter;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setFavorite(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _internalCallbackNotUsed, View callbackArg_0) {
        StoreLetterDTO storeLetterDTO = this.storeLetter;
        StoreLetterListener storeLetterListener = this.handler;
        // The letter is passed even when null; only the listener has to be set.
        if (storeLetterListener != null) {
            storeLetterListener.onLetterLoaded(storeLetterDTO);
        }
    }
}
