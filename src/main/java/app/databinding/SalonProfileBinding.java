/*
 * Binds a press profile: title, name, name suffix, introduction and a round image, plus an
 * included block of four social links. The setters store values in base-class fields and set dirty
 * bits: profile sets 1, the PressDelegate sets 2 and the TextLinkDelegate sets 4. invalidateAll
 * sets 8 and also invalidates the included links binding. executeBindings reads the profile
 * getters when bit 1 or 8 is set. It passes the four link URLs and the delegate down to the links
 * binding, then always runs that binding in the same pass. Text sizes are applied only on a full
 * refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.link.TextLinkDelegate;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SalonProfileBinding extends ProfileBindingBase {
  private
  static final ViewDataBinding.IncludedLayouts includes;

  private
  static final SparseIntArray viewIdMap;

  private
  final LinearLayout rootView;

  private
  final TextView titleView;

  private
  final TextView nameView;

  private
  final TextView nameSuffixView;

  private
  final TextView introductionView;

  private
  final FrameLayout imageFrame;

  private
  final PressProfileLinksBinding snsLinksBinding;
  private
  long dirtyFlags = -1L;

  static {
    // Eight view slots; the view at index 6 (the image frame) holds the include
    // salon_profile_sns_links, whose binding is stored at index 7.
    includes = new ViewDataBinding.IncludedLayouts(8);
    includes.setIncludes(6, new String[]{ "salon_profile_sns_links" }, new int[]{ 7 },
            new int[]{ R.layout.salon_profile_sns_links });
    viewIdMap = null;
  }

  public SalonProfileBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  private SalonProfileBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
    // bindings[1] is the profile image, held by the base class as imageView.
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.nameView = (TextView) bindings[3];
    this.nameView.setTag(null);
    this.nameSuffixView = (TextView) bindings[4];
    this.nameSuffixView.setTag(null);
    this.introductionView = (TextView) bindings[5];
    this.introductionView.setTag(null);
    this.imageFrame = (FrameLayout) bindings[6];
    this.imageFrame.setTag(null);
    this.snsLinksBinding = (PressProfileLinksBinding) bindings[7];
    // Registering the links binding as contained ties its rebinding to this binding's passes.
    setContainedBinding(this.snsLinksBinding);
    // imageView is assigned in the base constructor, so its tag can be cleared only after super
    // returns.
    this.imageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // Work pending in the links binding counts as pending here too, so a pass is still needed even
    // when this binding's own bits are clear.
    if (this.snsLinksBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The assignment replaces other pending bits, but 8 falls inside every mask used in
      // executeBindings (9, 0xd, 0xa and 8), so everything is refreshed.
      this.dirtyFlags = 8L;
    }
    this.snsLinksBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int id) {
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.snsLinksBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 139 and 189 are matched as literals next to BR.profile; the TextLinkDelegate is stored
    // as dataSource through setViewState.
    if (BR.profile == variableId) {
      setProfile((PressDetailDTO.Profile) variable);
    } else if (139 == variableId) {
      setPressViewModel((PressDelegate) variable);
    } else if (189 == variableId) {
      setViewState((TextLinkDelegate) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPressViewModel(PressDelegate PressViewModel) {
    this.viewModel = PressViewModel;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    }
    notifyPropertyChanged(139);
    super.requestRebind();
  }

  public void setProfile(PressDetailDTO.Profile Profile) {
    this.profile = Profile;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.profile);
    super.requestRebind();
  }

  public void setViewState(TextLinkDelegate ViewState) {
    this.dataSource = ViewState;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(189);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    TextLinkDelegate viewState = null;
    List currentIntroduction = null;
    boolean currentImageVisible = false;
    String currentImageUrl = null;
    synchronized (this) {
      // Taking and clearing the bits under the lock makes setters that run during this pass
      // schedule another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PressDetailDTO.Profile profile = this.profile;
    PressDelegate viewModel = this.viewModel;
    String profileTitle = null;
    PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO profileInstagramUrl = null;
    PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO profileOfficialSiteUrl = null;
    PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO profileTwitterUrl = null;
    String profileNameSuffix = null;
    PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO profileFacebookUrl = null;
    String profileName = null;
    // Mask 9 is profile (1) or full (8); with a null profile every local stays null, so the views
    // below are cleared rather than left with stale values.
    if ((dirtyFlags & 9L) != 0) {
      if (profile != null) {
        profileTitle = profile.getTitle();
      }
    }
    if ((dirtyFlags & 9L) != 0) {
      if (profile != null) {
        profileInstagramUrl = profile.getInstagramUrl();
      }
    }
    if ((dirtyFlags & 9L) != 0) {
      if (profile != null) {
        profileOfficialSiteUrl = profile.getOfficialSiteUrl();
      }
    }
    if ((dirtyFlags & 9L) != 0) {
      if (profile != null) {
        profileTwitterUrl = profile.getTwitterUrl();
      }
    }
    if ((dirtyFlags & 9L) != 0) {
      if (profile != null) {
        profileNameSuffix = profile.getNameSuffix();
      }
    }
    if ((dirtyFlags & 9L) != 0) {
      if (profile != null) {
        profileFacebookUrl = profile.getFacebookUrl();
      }
    }
    if ((dirtyFlags & 9L) != 0) {
      if (profile != null) {
        profileName = profile.getName();
      }
    }
    // Mask 0xd (13) is profile, text-link delegate or full, because the introduction text depends
    // on both the profile and the delegate.
    if ((dirtyFlags & 0xdL) != 0) {
      if (profile != null) {
        currentIntroduction = profile.getIntroduction();
      }
    }
    viewState = this.dataSource;
    if ((dirtyFlags & 9L) != 0) {
      if (profile != null) {
        currentImageUrl = profile.getImageUrl();
      }

      // Only an empty URL hides the image: "" gives isEmpty true and is negated to false (gone),
      // while a non-empty URL, or null (including a null profile), ends up true (visible).
      currentImageVisible =
              (currentImageUrl != null) ? currentImageUrl.isEmpty() : false;
      currentImageVisible = !currentImageVisible;
    }
    // Only a full refresh sets the scaled text sizes, which come from the constants here: 12 for
    // title, suffix and introduction, 18 for the name.
    if ((dirtyFlags & 8L) != 0) {
      TextViewExtensions.setScaledTextSize(this.titleView, 12f);
      TextViewExtensions.setScaledTextSize(this.nameView, 18f);
      TextViewExtensions.setScaledTextSize(this.nameSuffixView, 12f);
      TextViewExtensions.setScaledTextSize(this.introductionView, 12f);
    }

    if ((dirtyFlags & 9L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, profileTitle);
      TextViewBindingAdapter.setText(this.nameView, profileName);
      TextViewBindingAdapter.setText(this.nameSuffixView, profileNameSuffix);
      // The four profile URLs go to the included binding in a fixed order: Facebook first,
      // Instagram second, official site third, Twitter fourth.
      this.snsLinksBinding.setFirstUrl(profileFacebookUrl);
      this.snsLinksBinding.setSecondUrl(profileInstagramUrl);
      this.snsLinksBinding.setThirdUrl(profileOfficialSiteUrl);
      this.snsLinksBinding.setFourthUrl(profileTwitterUrl);
      ViewExt.setVisibleOrGone(this.imageView, currentImageVisible);
      // The image is loaded with a 50 dp corner radius even when visibility was just set to gone.
      ImageBindings.loadImageWithDpRadius(imageView, currentImageUrl, 50);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewExtensions.setIntroductionText(this.introductionView,
              currentIntroduction, viewState);
    }

    // Mask 0xa (10) is delegate (2) or full (8).
    if ((dirtyFlags & 0xaL) != 0) {
      this.snsLinksBinding.setLinkViewModel(viewModel);
    }
    // This runs on every pass, whatever bits were set, so values pushed into the links binding
    // above are applied at once.
    ViewDataBinding.executeBindingsOn(this.snsLinksBinding);
  }
}
