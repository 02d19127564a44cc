/*
 * Binds a salon's cover, gradation, text and description images and the video container's aspect
 * ratio, and shows a play button whose visibility follows an AutoPlayAVPlayerModel. Besides the
 * salon and model setters, the binding observes two of the model's observables: the player state
 * in slot 0 and autoPlayed in slot 1. onFieldChange turns their changes into dirty bits, which
 * causes a rebind. executeBindings makes the button visible only when autoPlayed is true and the
 * state is neither Play nor Error, using extra bits in its local copy of the flags to choose
 * branches. Tapping the button calls playNow on the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.service.av.AVPlayerModel;
import jp.miratia.kinarinoapp.service.av.AutoPlayAVPlayerModel;

public class SalonAVPlayerBinding extends VideoPlayerBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These views have ids but no bound expressions; they take slots 7 to 9 of the ten-slot
    // bindings array.
    sViewsWithIds.put(R.id.pager, 7);
    sViewsWithIds.put(R.id.pager_control, 8);
    sViewsWithIds.put(R.id.next_part_button, 9);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final FrameLayout videoContainer;

  @NonNull
  private final ImageView coverImage;

  @NonNull
  private final ImageView coverGradationImage;

  @NonNull
  private final ImageView coverTextImage;

  @NonNull
  private final ImageView playButton;

  @NonNull
  private final ImageView descriptionImage;

  // variables
  private final android.view.View.OnClickListener clickListener;

  private long dirtyFlags = -1L;

  public SalonAVPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SalonAVPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives slot 7 (pager) as an AspectRatioFrameLayout, slot 9
    // (next_part_button) as a FrameLayout and slot 8 (pager_control) as a TextureView. 2 is the
    // number of observable slots this binding registers.
    super(bindingComponent, root, 2, (androidx.media3.ui.AspectRatioFrameLayout) bindings[7], (android.widget.FrameLayout) bindings[9], (android.view.TextureView) bindings[8]);

    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.videoContainer = (FrameLayout) bindings[1];
    this.videoContainer.setTag(null);
    this.coverImage = (android.widget.ImageView) bindings[2];
    this.coverImage.setTag(null);
    this.coverGradationImage = (android.widget.ImageView) bindings[3];
    this.coverGradationImage.setTag(null);
    this.coverTextImage = (android.widget.ImageView) bindings[4];
    this.coverTextImage.setTag(null);
    this.playButton = (android.widget.ImageView) bindings[5];
    this.playButton.setTag(null);
    this.descriptionImage = (android.widget.ImageView) bindings[6];
    this.descriptionImage.setTag(null);

    setRootTag(root);

    // listeners
    clickListener = new app.callback.ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {

    synchronized(this) {
      // Bits: 0x1 state changed, 0x2 autoPlayed changed, 0x4 salon, 0x8 player model, 0x10 full
      // invalidation. 16 alone passes both the 0x14 and 0x1b masks, so one pass rebuilds the
      // images and the visibility and attaches the click listener.
      dirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers match the updateRegistration calls in executeBindings: 0 for the state
    // field and 1 for autoPlayed.
    switch (localFieldId) {
      case 0 :
        return onFieldChanged((androidx.databinding.ObservableField<jp.miratia.kinarinoapp.service.av.AVPlayerModel.AVPlayerState>) object, fieldId);
      case 1 :
        return onBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onFieldChanged(androidx.databinding.ObservableField<jp.miratia.kinarinoapp.service.av.AVPlayerModel.AVPlayerState> object, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is the whole-value change these observables report. Returning true makes the
      // base class request a rebind with the new bit set.
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onBooleanChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    switch(variableId) {

      case BR.salon:
        setSalon((jp.miratia.dto.magazine.SalonDTO.Salon) variableValue);
        return true;

      // 130 matches the id setPlayerViewModel passes to notifyPropertyChanged; ids other than this
      // and BR.salon return false.
      case 130:
        setPlayerViewModel((jp.miratia.kinarinoapp.service.av.AutoPlayAVPlayerModel) variableValue);
        return true;

    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing under the lock keeps bits set by a setter or an observable during
      // this pass for the next rebind.
      this.dirtyFlags = 0;
    }
    // field salon
    SalonDTO.Salon salon = this.mSalon;
    // field playerViewModel
    AutoPlayAVPlayerModel playerViewModel = this.mPlayerViewModel;
    // field playerViewModel.autoPlayed
    ObservableBoolean playerViewModelAutoPlayed = null;
    // field salon.coverTextImageUrl
    String salonCoverTextImageUrl = null;
    // field salon.coverGradationImageUrl
    String salonCoverGradationImageUrl = null;
    // field salon.coverImageUrl
    String salonCoverImageUrl = null;
    // field salon.descriptionImageAspectRatio
    float salonDescriptionImageAspectRatio = 0f;
    // field salon.videoAspectRatio
    float salonVideoAspectRatio = 0f;
    // field salon.descriptionImageUrl
    String salonDescriptionImageUrl = null;
    boolean playerViewModelAutoPlayedBoolean = false;
    // field playerViewModel.stateField
    ObservableField<jp.miratia.kinarinoapp.service.av.AVPlayerModel.AVPlayerState> playerViewModelStateField = null;
    // field playerViewModel.stateField.get()
    jp.miratia.kinarinoapp.service.av.AVPlayerModel.AVPlayerState playerViewModelStateFieldGet = null;
    // autoPlayed && state != Play
    boolean autoPlayedAndNotPlaying = false;
    // autoPlayed && state != Play && state != Error
    boolean playButtonVisible = false;


    // 0x14 is salon or full invalidation. With a null salon, the URLs stay null and both ratios
    // stay 0f, and these values are still passed to the view helpers below.
    if ((dirtyFlags & 0x14L) != 0) {



        if (salon != null) {
          // read salon.coverTextImageUrl
          salonCoverTextImageUrl = salon.getCoverTextImageUrl();
          // read salon.coverGradationImageUrl
          salonCoverGradationImageUrl = salon.getCoverGradationImageUrl();
          // read salon.coverImageUrl
          salonCoverImageUrl = salon.getCoverImageUrl();
          // read salon.descriptionImageAspectRatio
          salonDescriptionImageAspectRatio = salon.getDescriptionImageAspectRatio();
          // read salon.videoAspectRatio
          salonVideoAspectRatio = salon.getVideoAspectRatio();
          // read salon.descriptionImageUrl
          salonDescriptionImageUrl = salon.getDescriptionImageUrl();
        }
    }
    // 0x1b covers state, autoPlayed, model and full invalidation. updateRegistration points slot 1
    // at the current model's autoPlayed, and with a null model it is passed null, which drops the
    // observation.
    if ((dirtyFlags & 0x1bL) != 0) {


        if (playerViewModel != null) {
          // read playerViewModel.autoPlayed
          playerViewModelAutoPlayed = playerViewModel.getAutoPlayed();
        }
        updateRegistration(1, playerViewModelAutoPlayed);


        if (playerViewModelAutoPlayed != null) {
          // read playerViewModel.autoPlayed.get()
          playerViewModelAutoPlayedBoolean = playerViewModelAutoPlayed.get();
        }
        // 0x100 and 0x80 exist only in the local copy. They record whether autoPlayed was true or
        // false for the branches below.
        if ((dirtyFlags & 0x1bL) != 0) {
          if (playerViewModelAutoPlayedBoolean) {
                  dirtyFlags |= 0x100L;
            }
          else {
                  dirtyFlags |= 0x80L;
          }
        }
    }
    // The state field is read and registered in slot 0 only when autoPlayed is true.
    if ((dirtyFlags & 0x100L) != 0) {


        if (playerViewModel != null) {
          // read playerViewModel.stateField
          playerViewModelStateField = playerViewModel.getStateField();
        }
        updateRegistration(0, playerViewModelStateField);


        if (playerViewModelStateField != null) {
          // read playerViewModel.stateField.get()
          playerViewModelStateFieldGet = playerViewModelStateField.get();
        }


        autoPlayedAndNotPlaying = playerViewModelStateFieldGet != AVPlayerModel.AVPlayerState.Play;
    }
    // Combines the result with autoPlayed: a false autoPlayed forces false even though the state
    // was not read. 0x40 or 0x20 then records the outcome.
    if ((dirtyFlags & 0x1bL) != 0) {

        // read autoPlayed ? state != Play : false
        autoPlayedAndNotPlaying = playerViewModelAutoPlayedBoolean ? autoPlayedAndNotPlaying : false;
        if ((dirtyFlags & 0x1bL) != 0) {
          if (autoPlayedAndNotPlaying) {
                  dirtyFlags |= 0x40L;
            }
          else {
                  dirtyFlags |= 0x20L;
          }
        }
    }
    else {
        autoPlayedAndNotPlaying = false;
    }
    // The Error test is made only when autoPlayed is true and the state is not Play.
    if ((dirtyFlags & 0x40L) != 0) {


        if (playerViewModel != null) {
          // read playerViewModel.stateField
          playerViewModelStateField = playerViewModel.getStateField();
        }
        updateRegistration(0, playerViewModelStateField);


        if (playerViewModelStateField != null) {
          // read playerViewModel.stateField.get()
          playerViewModelStateFieldGet = playerViewModelStateField.get();
        }


        playButtonVisible = playerViewModelStateFieldGet != AVPlayerModel.AVPlayerState.Error;
    }
    // Worked cases: autoPlayed true with a null state gives null != Play and null != Error, so the
    // button shows. State Play stops at the first test and state Error at the second. autoPlayed
    // false, or a null model, leaves the boolean false, so the button is gone.
    if ((dirtyFlags & 0x1bL) == 0 || !autoPlayedAndNotPlaying) {
        playButtonVisible = false;
    }

    if ((dirtyFlags & 0x14L) != 0) {

      ViewExt.setAspectRatioWidth(this.videoContainer, salonVideoAspectRatio);
      ImageBindings.loadImage(this.coverImage, salonCoverImageUrl);
      ImageBindings.loadImage(this.coverGradationImage, salonCoverGradationImageUrl);
      ImageBindings.loadImage(this.coverTextImage, salonCoverTextImageUrl);
      ImageBindings.loadImage(this.descriptionImage, salonDescriptionImageUrl);
      ViewExt.setAspectRatio(this.descriptionImage, salonDescriptionImageAspectRatio, 1);
    }
    // Visibility is recomputed whenever the model, either observable or a full invalidation is
    // pending; a salon change alone leaves it as it is.
    if ((dirtyFlags & 0x1bL) != 0) {

        ViewExt.setVisibleOrGone(this.playButton, playButtonVisible);
    }
    // The click listener never changes, so it is attached only on a full invalidation.
    if ((dirtyFlags & 0x10L) != 0) {

      this.playButton.setOnClickListener(clickListener);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // playerViewModel != null
    boolean playerViewModelJavaLangObjectNull = false;
    // playerViewModel
    AutoPlayAVPlayerModel playerViewModel = this.mPlayerViewModel;



    // The model is read at tap time; with no model set, the tap does nothing.
    playerViewModelJavaLangObjectNull = (playerViewModel) != (null);
    if (playerViewModelJavaLangObjectNull) {

      playerViewModel.playNow();
    }
  }
  /**
   * 0x8 falls in the 0x1b mask, so the next pass re-reads autoPlayed on the new model and
   * re-registers slot 1. Slot 0 is re-registered as well when autoPlayed is true.
   */
  @Override
  public void setPlayerViewModel(@Nullable AutoPlayAVPlayerModel PlayerViewModel) {
    this.mPlayerViewModel = PlayerViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(130);
    super.requestRebind();
  }
  /**
   * 0x4 falls only in the 0x14 mask, so a new salon redoes the images and ratios but not the play
   * button's visibility.
   */
  @Override
  public void setSalon(@Nullable SalonDTO.Salon Salon) {
    this.mSalon = Salon;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.salon);
    super.requestRebind();
  }
}
