/*
 * Binds a serialization DTO, a serialization name and a click handler to a card row with an image,
 * an ad status icon and three text views. mapBindings fills seven slots, and the card view found
 * by id goes to the superclass. Each setter stores its value, sets its own dirty bit and requests
 * a rebind. executeBindings reads the DTO under mask 0xa and the name under mask 0x9, and on a
 * full rebind it also installs the click callback and the font weights. Clicks go through
 * mCallback to onClick, which passes the current DTO to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.serialization.SerializationDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationView;

public class SerializationItemBinding extends SerializationCardBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The card view is looked up by its id and lands at binding index 6.
        sViewsWithIds.put(R.id.card_view, 6);
    }

    private final RelativeLayout mRoot;
    private final ImageView mImage;
    private final TextView mTitleText;
    private final ImageView mStatusImage;
    private final TextView mFollowText;
    private final TextView mIntroText;
    /**
     * A single click callback is created once in the constructor and attached to the root row on
     * every full rebind.
     */
    private final View.OnClickListener mCallback;

    private long mDirtyFlags = -1;

    public SerializationItemBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SerializationItemBinding(DataBindingComponent bindingComponent, View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[6]
        );

        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mImage = (ImageView) bindings[1];
        this.mImage.setTag(null);

        this.mTitleText = (TextView) bindings[2];
        this.mTitleText.setTag(null);

        this.mStatusImage = (ImageView) bindings[3];
        this.mStatusImage.setTag(null);

        this.mFollowText = (TextView) bindings[4];
        this.mFollowText.setTag(null);

        this.mIntroText = (TextView) bindings[5];
        this.mIntroText.setTag(null);

        setRootTag(root);
        // The callback is created after all views are stored and before invalidateAll, so the
        // first full rebind can attach it. The 1 is the source id that onClick receives, and
        // onClick does not check it.
        this.mCallback = new ClickHandler(this, 1);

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
            // Bit 0x8 covers both read masks, 0x9 and 0xa, so a full rebind refreshes every view
            // and also installs the click listener and font weights.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {

        // Both fields are read at click time, not at bind time, so the handler always sees the
        // latest DTO, which may be null.
        SerializationDTO dto =
                this.serializationDto;

        SerializationView viewModel =
                this.serializationViewModel;

        // With no handler set, the click is ignored.
        if (viewModel != null) {

            viewModel.onSerializationLoaded(dto);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Three ids are accepted: 50 for the name, BR.dto for the DTO and 51 for the handler. The
        // value for each must match the cast type.
        if (50 == variableId) {

            setSerializationName((String) variable);

        } else if (BR.dto == variableId) {

            setDto((SerializationDTO) variable);

        } else if (51 == variableId) {

            setHandler((SerializationView) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String description = null;
        String dtoImageUrl = null;
        String dtoTitle = null;
        boolean descriptionVisible = false;
        // When the DTO or its image is null, the ratio stays 0 and the URL stays null, and those
        // defaults are still passed to the image view below.
        float dtoImageAspectRatio = 0;
        boolean dtoHasAd = false;

        // Dirty bits: 0x1 name, 0x2 dto, 0x4 handler, 0x8 full rebind.
        String serializationName = this.serializationTitle;
        SerializationDTO dto = this.serializationDto;
        boolean serializationNameVisible = false;
        // Any non-null name counts as visible, so an empty string shows an empty title view. Only
        // null hides it.
        if ((dirtyFlags & 0x9L) != 0) {
            if (serializationName != null) {
                serializationNameVisible = true;
            }
        }

        // Mask 0xa is 0x2 | 0x8, so only a DTO change or a full rebind re-reads the DTO fields.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageDTO dtoImage = null;
            if (dto != null) {
                dtoTitle = dto.getTitle();
                dtoImage = dto.getImage();
                description = dto.getIntroduction();
                dtoHasAd = dto.isAd();
                descriptionVisible = dto.getHasIntroduction();
            }
            // An image is read only when the DTO supplied one. A DTO without an image keeps the
            // null URL and zero ratio.
            if (dtoImage != null) {
                dtoImageUrl = dtoImage.getUrl();
                dtoImageAspectRatio = dtoImage.getAspectRatio();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mRoot.setOnClickListener(mCallback);
            TextViewExtensions.setHiraginoWeight(this.mTitleText, HiraginoSansWeight.W6);
            TextViewExtensions.setHiraginoWeight(this.mFollowText, HiraginoSansWeight.W6);
            TextViewExtensions.setHiraginoWeight(this.mIntroText, HiraginoSansWeight.W4);
        }
        // The DTO's title goes to mFollowText, while mTitleText shows the serialization name under
        // mask 0x9.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageBindings.loadImage(this.mImage, dtoImageUrl);
            ViewExt.setAspectRatioWidth(this.mImage, dtoImageAspectRatio);
            // The status icon is shown only for ad entries. descriptionVisible comes from
            // getHasIntroduction and not from whether the introduction text is empty.
            ViewExt.setVisibleOrGone(this.mStatusImage, dtoHasAd);
            TextViewBindingAdapter.setText(this.mFollowText, dtoTitle);
            ViewExt.setVisibleOrGone(this.mIntroText, descriptionVisible);
            TextViewBindingAdapter.setText(this.mIntroText, description);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewExt.setVisibleOrGone(this.mTitleText, serializationNameVisible);
            TextViewBindingAdapter.setText(this.mTitleText, serializationName);
        }
    }

    public void setSerializationName(@Nullable String SerializationName) {

        this.serializationTitle = SerializationName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setHandler(@Nullable SerializationView Handler) {

        this.serializationViewModel = Handler;
        synchronized (this) {
            // Bit 0x4 is in neither read mask, so changing the handler refreshes no view. The new
            // handler is only read when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setDto(@Nullable SerializationDTO Dto) {

        this.serializationDto = Dto;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

}
