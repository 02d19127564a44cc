/*
 * Binds one HoroscopeDetailDTO.HoroscopeDTO to a vertical layout of text views and an image. The
 * constructor pulls nine views from the inflated layout, clears their tags and calls
 * invalidateAll. That sets the init bit, so the first executeBindings applies scaled text sizes
 * and fills every view. setHoroscope, or setVariable with id 54, stores the DTO, sets the data bit
 * and requests a rebind; executeBindings then snapshots and clears the dirty flags under the lock
 * and copies the DTO's strings into the views. mDirtyFlags is shared between setters and the
 * binding pass, so every access to it is synchronized.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.dto.horoscope.HoroscopeDetailDTO;

public class HoroscopeDetailBinding2 extends HoroscopeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView constellationText;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView fortuneText;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView keywordText;
    @NonNull
    private final TextView titleText;

    /**
     * Bit 0x1 means the horoscope changed and bit 0x2 means a full invalidation; executeBindings
     * tests both through the 0x3 mask.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HoroscopeDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array (indices 0 to 8) with the views of root; both static
        // tables are null, so no included layouts or id-only views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HoroscopeDetailBinding2(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slot 5 goes to the superclass, which holds it as textView; the other slots are kept in
        // this class's own fields.
        super(bindingComponent, root, 0
              , (TextView) bindings[5]
        );
        // All bits are set here until invalidateAll below narrows the flags to the init bit.
        mDirtyFlags = -1L;

        this.root = (LinearLayout) bindings[0];
        // Tags the mapping step relied on are cleared now that each view sits in a field.
        this.root.setTag(null);
        this.constellationText = (TextView) bindings[1];
        constellationText.setTag(null);
        this.dateText = (TextView) bindings[2];
        dateText.setTag(null);
        this.fortuneText = (TextView) bindings[3];
        fortuneText.setTag(null);
        this.imageView = (ImageView) bindings[4];
        imageView.setTag(null);
        this.descriptionText = (TextView) bindings[6];
        descriptionText.setTag(null);
        this.keywordText = (TextView) bindings[7];
        keywordText.setTag(null);
        this.titleText = (TextView) bindings[8];
        titleText.setTag(null);

        textView.setTag(null);
        setRootTag(root);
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
            // Sets only 0x2, which lies inside the 0x3 mask, so the next pass both reapplies text
            // sizes and rebinds every horoscope field.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted; any other id returns false so the caller knows the variable does
        // not belong to this layout.
        if (54 == variableId) {
            setHoroscope((HoroscopeDetailDTO.HoroscopeDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter running during the pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HoroscopeDetailDTO.HoroscopeDTO horoscope = this.horoscope;
        String horoscopeConstellation = null;
        String horoscopeDate = null;
        String horoscopeDisplayKeyword = null;
        String horoscopeImageUrl = null;
        String horoscopeTitle = null;
        String horoscopeFortune = null;
        String horoscopeDescription = null;

        long bitMask = dirtyFlags & 0x3L;
        // Text sizes are fixed, so they are applied only on invalidation (0x2), not on each
        // horoscope change. Example: after setHoroscope alone the flags are 0x1, this block is
        // skipped, and only the texts below are updated.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setScaledTextSize(this.constellationText, 16.0F);
            TextViewExtensions.setScaledTextSize(this.dateText, 12.0F);
            TextViewExtensions.setScaledTextSize(this.fortuneText, 18.0F);
            TextViewExtensions.setScaledTextSize(this.descriptionText, 13.0F);
            TextViewExtensions.setScaledTextSize(this.keywordText, 13.0F);
            TextViewExtensions.setScaledTextSize(this.titleText, 12.0F);
            TextViewExtensions.setScaledTextSize(this.textView, 14.0F);
        }
        if (bitMask != 0) {

            // A null horoscope leaves every string null, so the text views are set to null and
            // loadImage receives a null URL.
            if (horoscope != null) {
                // read horoscope.constellation
                horoscopeConstellation = horoscope.getConstellation();
                // read horoscope.date
                horoscopeDate = horoscope.getDate();
                // read horoscope.displayKeyword
                horoscopeDisplayKeyword = horoscope.getDisplayKeyword();
                // read horoscope.imageUrl
                horoscopeImageUrl = horoscope.getImageUrl();
                // read horoscope.title
                horoscopeTitle = horoscope.getTitle();
                // read horoscope.fortune
                horoscopeFortune = horoscope.getFortune();
                // read horoscope.description
                horoscopeDescription = horoscope.getDescription();
            }

            TextViewBindingAdapter.setText(this.constellationText, horoscopeConstellation);
            TextViewBindingAdapter.setText(this.dateText, horoscopeDate);
            TextViewBindingAdapter.setText(this.fortuneText, horoscopeFortune);
            ImageBindings.loadImage(this.imageView, horoscopeImageUrl);
            TextViewBindingAdapter.setText(this.descriptionText, horoscopeDescription);
            TextViewBindingAdapter.setText(this.keywordText, horoscopeDisplayKeyword);
            TextViewBindingAdapter.setText(this.textView, horoscopeTitle);
        }
    }

    public void setHoroscope(@Nullable HoroscopeDetailDTO.HoroscopeDTO horoscope) {
        // The field is written before the bit is set, so the pass triggered by requestRebind reads
        // the new value.
        this.horoscope = horoscope;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for id 54 before the rebind is scheduled.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

}
