/*
 * Binds an outfit card. The card image comes from the outfit's image URL and is sized by its
 * aspect ratio, and three text views show the staff store name, name and height. Two Boolean flags
 * switch the root's start margin and the card's end margin between 15 and 8. A click on the card
 * passes the current outfit to the today callbacks. Setters store a value, set a dirty bit and
 * request a rebind; executeBindings reads and clears the bits under the lock and updates only the
 * groups whose masks they hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;

public class OutfitCardBinding extends OutfitCardBindingBase implements ClickHandler.Listener {

    /**
     * With no includes and no id lookups, mapBindings finds all six views by their layout tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;

    private static final SparseIntArray sViewsWithIds =null;

    /**
     * Starts with every bit set until invalidateAll() replaces it. Bits: 0x1 highlighted, 0x2 compact, 0x4
     * outfit, 0x8 listener, 0x10 first pass. executeBindings() records 0x20 to 0x100 from the flag values.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout mboundView0;

    private final ImageView mboundView2;

    private final TextView mboundView3;

    private final TextView mboundView4;

    private final TextView mboundView5;

    private final View.OnClickListener mCallback1;

    public OutfitCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
        );
    }

    private OutfitCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the card view kept by the base class. Slots 0 and 2 to 5 are held here.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[1]
        );
        this.cardView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Created once and set as the card's click listener on the first pass.
        this.mCallback1 = new app.callback.ClickHandler(this, 1);
        // Sets the first-pass bit 0x10. Every mask in executeBindings includes it, so the first
        // pass binds all groups.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags !=0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags  = 0x10L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged: 82 highlighted, 83
        // compact, 54 outfit, 51 listener.
        if (82 == variableId) {
            setHighlighted((Boolean) variable);
        }
        else if (83 == variableId) {
            setCompact((Boolean) variable);
        }
        else if (54 == variableId) {
            setOutfit((jp.miratia.dto.core.outfit.OutfitDTO) variable);
        }
        else if (51 == variableId) {
            setTodayListener((jp.miratia.kinarinoapp.view.today.TodayCallbacks) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one locked step. A setter that runs during the rest of
            // executeBindings() sets bits for the next pass, so the change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.Boolean selectedFlag = this.selectedFlag;
        java.lang.Boolean checkedFlag = this.checkedFlag;
        jp.miratia.dto.core.outfit.OutfitDTO outfit = this.outfit;

        float selectedFlagPairOfSelectedMarginEndpxOfSelectedMarginEnddpAndSelectedMarginStartpxOfSelectedMarginStartdp = 0f;
        float checkedFlagPairOfSelectedMarginEndpxOfSelectedMarginEnddpAndSelectedMarginStart = 0f;
        boolean checkedFlag1 = false;
        java.lang.String staffStoreName = null;
        float imageAspectRatio = 0f;
        jp.miratia.dto.core.ImageDTO dtoImage = null;
        jp.miratia.dto.core.outfit.OutfitStaffDTO staff = null;
        java.lang.String imageImageUrl = null;
        java.lang.String staffHeight = null;
        boolean selectedFlag2 = false;
        java.lang.String staffName1 = null;

        // Example: setHighlighted(true) sets 0x1. 0x1 & 0x11 is nonzero, the flag unboxes to true,
        // 0x100 is recorded and 15 is chosen for the root's start margin. A null Boolean unboxes
        // to false and gives 8.
        long selectedFlagDP = dirtyFlags & 0x11L;
        if (selectedFlagDP != 0) {
            // read safeUnbox(selectedFlag)
            selectedFlag2 = ViewDataBinding.safeUnbox(selectedFlag);
            if((selectedFlagDP & 0x11L)!= 0) {
                if (selectedFlag2) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (selectedFlag2) {
                selectedFlagPairOfSelectedMarginEndpxOfSelectedMarginEnddpAndSelectedMarginStartpxOfSelectedMarginStartdp = 15f;
            }
            else {
                selectedFlagPairOfSelectedMarginEndpxOfSelectedMarginEnddpAndSelectedMarginStartpxOfSelectedMarginStartdp = 8f;
            }
        }
        // The compact flag gets the same choice, and its value goes to the card's end margin. 0x40
        // records true and 0x20 records false.
        long checkedFlagDP = dirtyFlags & 0x12L;
        if (checkedFlagDP != 0) {
            // read safeUnbox(checkedFlag)
            checkedFlag1 = ViewDataBinding.safeUnbox(checkedFlag);
            if((checkedFlagDP & 0x12L)!= 0) {
                if (checkedFlag1) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (checkedFlag1) {
                checkedFlagPairOfSelectedMarginEndpxOfSelectedMarginEnddpAndSelectedMarginStart = 15f;
            }
            else {
                checkedFlagPairOfSelectedMarginEndpxOfSelectedMarginEnddpAndSelectedMarginStart = 8f;
            }
        }
        // With a null outfit, or an outfit with no image or staff, the texts and URL stay null and
        // the aspect ratio stays 0f.
        long outfitDP = dirtyFlags & 0x14L;
        if (outfitDP != 0) {
            if (outfit!=null) {
                // read outfit.image
                dtoImage = outfit.getImage();
                // read outfit.staff
                staff = outfit.getStaff();
            }
            if (dtoImage!=null) {
                // read outfit.image.url
                imageImageUrl = dtoImage.getUrl();
                // read outfit.image.aspectRatio
                imageAspectRatio = dtoImage.getAspectRatio();
            }
            if (staff!=null) {
                // read outfit.staff.name
                staffName1 = staff.getName();
                // read outfit.staff.height
                staffHeight = staff.getHeight();
                // read outfit.staff.storeName
                staffStoreName = staff.getStoreName();
            }
        }
        // Each margin is written only when its own flag or the first pass is dirty, so setting one
        // flag leaves the other margin as it was.
        if ((dirtyFlags & 0x12L) != 0) {
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setEndMarginDp(this.cardView, checkedFlagPairOfSelectedMarginEndpxOfSelectedMarginEnddpAndSelectedMarginStart);
        }
        // The card's click listener and the three font weights depend on no variable and are set
        // once.
        if ((dirtyFlags & 0x10L) != 0) {
            this.cardView.setOnClickListener(mCallback1);
            app.common2.TextViewExtensions.setHiraginoWeight(this.mboundView3, jp.miratia.component.core.util.HiraginoSansWeight.W3);
            app.common2.TextViewExtensions.setHiraginoWeight(this.mboundView4, jp.miratia.component.core.util.HiraginoSansWeight.W5);
            app.common2.TextViewExtensions.setHiraginoWeight(this.mboundView5, jp.miratia.component.core.util.HiraginoSansWeight.W3);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setStartMarginDp(this.mboundView0, selectedFlagPairOfSelectedMarginEndpxOfSelectedMarginEnddpAndSelectedMarginStartpxOfSelectedMarginStartdp);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            app.common2.ImageBindings.loadImage(this.mboundView2, imageImageUrl);
            // The image URL and the aspect ratio come from the same image object, so they always
            // change together.
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.mboundView2, imageAspectRatio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, staffStoreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, staffName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, staffHeight);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // outfit
        jp.miratia.dto.core.outfit.OutfitDTO outfit = this.outfit;
        // todayHandler != null
        boolean todayHandlerJavaLangObjectNull = false;
        // todayHandler
        jp.miratia.kinarinoapp.view.today.TodayCallbacks todayHandler = this.todayHandler;



        // The outfit and the handler are read into locals at click time. The click does nothing
        // when no handler is set, but a null outfit is still passed on.
        todayHandlerJavaLangObjectNull = (todayHandler) != (null);
        if (todayHandlerJavaLangObjectNull) {



            todayHandler.onOutfitClick(outfit);
        }
    }
    /**
     * No block in executeBindings() tests 0x8. onClick reads the field at click time, so a new listener takes
     * effect on the next click.
     */
    public void setTodayListener(jp.miratia.kinarinoapp.view.today.TodayCallbacks TodayListener) {
        this.todayHandler = TodayListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes the next pass reload the image and the three staff texts.
     */
    public void setOutfit(jp.miratia.dto.core.outfit.OutfitDTO Outfit) {
        this.outfit = Outfit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * The highlighted flag is stored in selectedFlag and drives the root's start margin.
     */
    public void setHighlighted(java.lang.Boolean SelectedFlag) {
        this.selectedFlag = SelectedFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    /**
     * The compact flag is stored in checkedFlag and drives the card's end margin.
     */
    public void setCompact(java.lang.Boolean CheckedFlag) {
        this.checkedFlag = CheckedFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
}
