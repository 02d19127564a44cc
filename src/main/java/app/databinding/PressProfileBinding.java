/*
 * Binds a press profile to a vertical layout of title, name, introduction, divider, profile image
 * and an included row of social links. Three setters store the profile, a PressDelegate and a
 * TextLinkDelegate in inherited fields; each sets its own dirty bit and requests a rebind.
 * invalidateAll sets a fourth bit and also invalidates the included links binding. executeBindings
 * snapshots and clears the bits, reads from the profile only what the set bits need, updates the
 * views, passes URLs and the delegate down to the links binding, and then runs that child's
 * pending bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.link.TextLinkDelegate;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressProfileBinding extends ProfileImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView introText;
    @NonNull
    private final LinearLayout linksLayout;
    @NonNull
    private final LinearLayout rootLayout;
    // views
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView nameText;
    /**
     * Included links binding; because it is registered as a contained binding, invalidation,
     * pending checks and the lifecycle owner are all forwarded to it.
     */
    @Nullable
    private final PressProfileLinksBinding snsLinksBinding;
    /**
     * Bit 0x1 is the profile, 0x2 the PressDelegate, 0x4 the TextLinkDelegate and 0x8 a full
     * rebind; read and written only while holding this.
     */
    private long dirtyFlags;

    static {
        // Eight binding slots: the layout views take 0 to 6, and the included
        // salon_profile_sns_links binding, placed inside the view at slot 6, takes slot 7.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(6, new String[]{"salon_profile_sns_links"}, new int[]{7}, new int[]{R.layout.salon_profile_sns_links});
        viewsWithIds = null;
    }

    public PressProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private PressProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the profile ImageView, which the superclass holds as imageView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        // All bits are set until invalidateAll() narrows this to 0x8, which every mask in executeBindings() includes.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.introText = (TextView) bindings[4];
        this.introText.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.linksLayout = (LinearLayout) bindings[6];
        this.linksLayout.setTag(null);
        // Must be non-null before invalidateAll() runs, since invalidateAll() calls snsLinksBinding.invalidateAll() directly.
        this.snsLinksBinding = (PressProfileLinksBinding) bindings[7];
        setContainedBinding(this.snsLinksBinding);
        imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included links binding also counts, so a change made only on the
        // child still reports true.
        if (snsLinksBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        // Invalidating the child as well makes a full rebind refresh the links row together with
        // this layout.
        snsLinksBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the included binding tied to the same lifecycle as this one.
        snsLinksBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts BR.profile and the ids 139 and 189; each value is cast to its setter's type, so
        // a mismatched object throws ClassCastException, and any other id returns false.
        if (BR.profile == variableId) {
            setProfile((PressDetailDTO.Profile) variable);
        } else if (139 == variableId) {
            setPressViewState((PressDelegate) variable);
        } else if (189 == variableId) {
            setItemViewState((TextLinkDelegate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PressDetailDTO.Profile profile = this.profile;
        PressDelegate pressHandler = this.pressHandler;
        TextLinkDelegate itemViewState = this.imageModel;
        List profileIntroduction = null;
        PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO profileFacebookUrl = null;
        java.lang.String profileName = null;
        PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO profileTwitterUrl = null;
        java.lang.String profileTitle = null;
        PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO profileInstagramUrl = null;
        PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO profileOfficialSiteUrl = null;
        java.lang.String profileImageUrl = null;
        boolean androidDatabindingViewDataBindingSafeUnboxProfileImageUrlIsEmpty = false;
        boolean profileHasLinkUrl = false;
        boolean androidDatabindingViewDataBindingSafeUnboxProfileImageUrlIsEmpty2 = false;

        // Mask 0xa is the delegate bit plus the full-rebind bit; mask 0xd is the profile,
        // TextLinkDelegate and full-rebind bits, which are the inputs of the introduction text.
        long dirtyFlagsAndPressHandler = dirtyFlags & 0xaL;
        long dirtyFlagsAndProfileAndItemViewState = dirtyFlags & 0xdL;

        if (dirtyFlagsAndProfileAndItemViewState != 0) {
            // Only a profile change or a full rebind rereads the fields shown by the title, name,
            // divider, image and links; e.g. flags of 0x4 from setItemViewState alone skip this
            // block, since 0x4 & 0x9 is 0, yet still pass the 0xd test, so the introduction is
            // rebuilt.
            if ((dirtyFlags & 0x9L) != 0) {
                if (profile != null) {
                    // read profile.title
                    profileTitle = profile.getTitle();
                    // read profile.instagramUrl
                    profileInstagramUrl = profile.getInstagramUrl();
                    // read profile.hasLinkUrl
                    profileHasLinkUrl = profile.hasLinkUrl();
                    // read profile.officialSiteUrl
                    profileOfficialSiteUrl = profile.getOfficialSiteUrl();
                    // read profile.twitterUrl
                    profileTwitterUrl = profile.getTwitterUrl();
                    // read profile.facebookUrl
                    profileFacebookUrl = profile.getFacebookUrl();
                    // read profile.imageUrl
                    profileImageUrl = profile.getImageUrl();
                    // read profile.name
                    profileName = profile.getName();
                }

                // A null URL, including the case where the profile itself is null, leaves the
                // isEmpty flag false, so the negated flag used for image visibility is true; only
                // an empty string makes it false.
                if (profileImageUrl != null) {
                    // read profile.imageUrl.isEmpty()
                    androidDatabindingViewDataBindingSafeUnboxProfileImageUrlIsEmpty = profileImageUrl.isEmpty();
                }
                // read !profile.imageUrl.isEmpty()
                androidDatabindingViewDataBindingSafeUnboxProfileImageUrlIsEmpty2 = !androidDatabindingViewDataBindingSafeUnboxProfileImageUrlIsEmpty;
            }

            // The introduction is read whenever the 0xd test passes, which includes the
            // TextLinkDelegate-only case where the block above was skipped.
            if (profile != null) {
                // read profile.introduction
                profileIntroduction = profile.getIntroduction();
            }
        }

        // With a null profile every value here is null or false, so the texts are set to null, the
        // divider's visible flag is false, and the links binding receives four null URLs.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, profileTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, profileName);
            ViewExt.setVisible(this.divider, profileHasLinkUrl);
            this.snsLinksBinding.setFirstUrl(profileFacebookUrl);
            this.snsLinksBinding.setSecondUrl(profileInstagramUrl);
            this.snsLinksBinding.setThirdUrl(profileOfficialSiteUrl);
            this.snsLinksBinding.setFourthUrl(profileTwitterUrl);
            ViewExt.setVisible(this.imageView, androidDatabindingViewDataBindingSafeUnboxProfileImageUrlIsEmpty2);
            ImageBindings.loadImage(this.imageView, profileImageUrl, 50);
        }
        if ((dirtyFlagsAndProfileAndItemViewState) != 0) {
            // The introduction list and the TextLinkDelegate are applied together, so a change to
            // either one reapplies the whole text.
            TextViewExtensions.setTextWithLinks(this.introText, profileIntroduction, itemViewState);
        }
        if ((dirtyFlagsAndPressHandler) != 0) {
            // The delegate reaches the links binding only when bit 0x2 or 0x8 is set.
            this.snsLinksBinding.setLinkViewModel(pressHandler);
        }
        // Runs on every pass whatever the bits, so the URLs and delegate just handed to the links
        // binding are applied to its views in this same pass.
        ViewDataBinding.executeBindingsOn(this.snsLinksBinding);
    }

    public void setPressViewState(@Nullable PressDelegate pressViewState) {
        this.pressHandler = pressViewState;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    /**
     * Each setter stores its value first and then sets its bit under the lock, so the next
     * executeBindings sees both the value and the bit.
     */
    public void setProfile(@Nullable PressDetailDTO.Profile profile) {
        this.profile = profile;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    public void setItemViewState(@Nullable TextLinkDelegate itemViewState) {
        this.imageModel = itemViewState;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }
}
