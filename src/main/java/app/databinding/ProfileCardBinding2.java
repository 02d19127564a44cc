/*
 * Shows a press-detail sub profile: image, title, name, name suffix, introduction and links. The
 * profile and a TextLinkDelegate come in through setters that mark separate dirty bits.
 * executeBindings reads the profile's fields only for the groups that need them and writes them
 * into the six child views. Introduction and links are formatted with the delegate, so they are
 * redrawn when either the profile or the delegate changes, while the image and plain texts follow
 * only the profile.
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

import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.link.TextLinkDelegate;

public class ProfileCardBinding2 extends SalonSubProfileBindingBase {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * No views are looked up by id; the seven slots cast in the constructor are the root and its six
   * children.
   */
  private static final SparseIntArray viewIdMap = null;

  private final TextView titleView;

  private final TextView nameSuffixView;

  private final TextView linksView;

  private final TextView introductionView;

  private final TextView nameView;

  private final ImageView image;

  /**
   * Bits: 0x1 delegate, 0x2 profile, 0x4 full rebind.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final LinearLayout root;

  public ProfileCardBinding2(
    @NonNull DataBindingComponent bindingComponent, @NonNull View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }

  private ProfileCardBinding2(
    DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, 0);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    image = (ImageView) bindings[1];
    image.setTag(null);
    titleView = (TextView) bindings[2];
    titleView.setTag(null);
    nameView = (TextView) bindings[3];
    nameView.setTag(null);
    nameSuffixView = (TextView) bindings[4];
    nameSuffixView.setTag(null);
    introductionView = (TextView) bindings[5];
    introductionView.setTag(null);
    linksView = (TextView) bindings[6];
    linksView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = false;
    if (51 == variableId) {
      setCardState((TextLinkDelegate) variable);
      return true;
    }
    else if (178 == variableId) {
      setProfile((jp.miratia.dto.pressdetail.PressDetailDTO.SubProfile) variable);
      return true;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String profileNameSuffix = null;
    java.util.List<jp.miratia.dto.pressdetail.PressDetailDTO.SubProfile.Link> profileLinks = null;
    TextLinkDelegate cardState = this.mStateHolder;
    jp.miratia.dto.pressdetail.PressDetailDTO.SubProfile profile = this.mSubProfile;
    java.util.List<jp.miratia.dto.core.DecoratableTextDTO.Normal> profileIntroduction = null;
    java.lang.String profileImageUrl = null;
    java.lang.String profileTitle = null;
    java.lang.String profileName = null;

    // Worked case: only setCardState was called, so the flags are 0x1. The 0x6 test fails, so the
    // image and the three texts are left alone. Links and introduction are still read from the
    // current profile and rebound with the new delegate.
    if ((dirtyFlags & 0x7L) != 0) {
      if ((dirtyFlags & 0x6L) != 0) {
        if(profile != null) {
          // read profile.nameSuffix
          profileNameSuffix = profile.getNameSuffix();
          // read profile.imageUrl
          profileImageUrl = profile.getImageUrl();
          // read profile.title
          profileTitle = profile.getTitle();
          // read profile.name
          profileName = profile.getName();
        }
      }


      if(profile != null) {
        // read profile.links
        profileLinks = profile.getLinks();
        // read profile.introduction
        profileIntroduction = profile.getIntroduction();
      }
    }
    // 0x6 means profile or full rebind. A null profile passes null to every call below, which
    // clears the views.
    if ((dirtyFlags & 0x6L) != 0) {
      // 30 is passed as the corner radius argument of the image loader.
      ImageBindings.loadImageWithDpRadius(this.image, profileImageUrl, 30);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, profileTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, profileName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameSuffixView, profileNameSuffix);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewExtensions.setIntroductionText(this.introductionView, profileIntroduction, cardState);
      TextViewExtensions.setSubProfileLinks(this.linksView, profileLinks, cardState);
    }
  }

  public void setCardState(
    @Nullable TextLinkDelegate cardState
  ) {
    this.mStateHolder = cardState;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  public void setProfile(
    @Nullable jp.miratia.dto.pressdetail.PressDetailDTO.SubProfile profile
  ) {
    this.mSubProfile = profile;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(178);
    super.requestRebind();
  }
}
