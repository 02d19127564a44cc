/*
 * Drives a video player layout from a MovieContentAVPlayerModel and a speed value. The model
 * exposes nine ObservableFields, and executeBindings registers each one in its own slot, 0 to 8. A
 * later change to any of them calls onFieldChange, which marks that field's bit in mDirtyFlags and
 * schedules a rebind. Bits 0x1 to 0x100 follow the slots, 0x200 marks a new model, 0x400 a new
 * speed and 0x800 a full invalidate. executeBindings re-reads only the fields whose own bit, or
 * the model or full bit, is set, and updates only the views that depend on them.
 */
package app.databinding;

import android.view.View;

import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class MoviePlayerBinding2 extends MoviePlayerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The eight views found by id fill slots 14 to 21. Slots 0 to 13 come from tagged views,
        // which together make up the 22-slot array below.
        sViewsWithIds.put(R.id.aspect_ratio_layout, 14);
        sViewsWithIds.put(R.id.texture_view, 15);
        sViewsWithIds.put(R.id.touch_area, 16);
        sViewsWithIds.put(R.id.overlay, 17);
        sViewsWithIds.put(R.id.thumbnail, 18);
        sViewsWithIds.put(R.id.controls_layout, 19);
        sViewsWithIds.put(R.id.time_layout, 20);
        sViewsWithIds.put(R.id.bottom_layout, 21);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout controlsLayout2;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout playerContainer;
    @androidx.annotation.NonNull
    private final android.widget.TextView currentTime;
    @androidx.annotation.NonNull
    private final android.widget.TextView totalTime;
    @androidx.annotation.Nullable
    private final android.view.View seekBarOverlay;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout controlBar;
    @androidx.annotation.Nullable
    private final android.widget.RelativeLayout topBar;
    @androidx.annotation.NonNull
    private final android.widget.TextView errorText;
    @androidx.annotation.NonNull
    private final com.airbnb.lottie.LottieAnimationView loadingAnimation;

    // runtime
    @androidx.annotation.NonNull
    private long mDirtyFlags = -1L;

    public MoviePlayerBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The slot count of 22 is the highest slot, 21, plus one. Adding a view by id needs both a
        // new entry above and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MoviePlayerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 9 matches the nine observable slots used in updateRegistration
        // and in onFieldChange.
        super(bindingComponent, root, 9
            , (androidx.media3.ui.AspectRatioFrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.view.TextureView) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings found these views through their tags. Each tag is cleared once the view is
        // held in a field.
        this.controlsLayout2 = (android.widget.LinearLayout) bindings[0];
        this.controlsLayout2.setTag(null);
        this.playerContainer = (android.widget.FrameLayout) bindings[1];
        this.playerContainer.setTag(null);
        this.currentTime = (android.widget.TextView) bindings[11];
        this.currentTime.setTag(null);
        this.totalTime = (android.widget.TextView) bindings[12];
        this.totalTime.setTag(null);
        this.seekBarOverlay = (android.view.View) bindings[13];
        this.seekBarOverlay.setTag(null);
        this.controlBar = (android.widget.LinearLayout) bindings[2];
        this.controlBar.setTag(null);
        this.topBar = (android.widget.RelativeLayout) bindings[3];
        this.topBar.setTag(null);
        this.errorText = (android.widget.TextView) bindings[4];
        this.errorText.setTag(null);
        this.loadingAnimation = (com.airbnb.lottie.LottieAnimationView) bindings[7];
        this.loadingAnimation.setTag(null);
        // These views are fields of the superclass, filled through its constructor call above.
        // They get the same tag clearing.
        this.playButton.setTag(null);
        this.fullscreenButton.setTag(null);
        this.seekBar.setTag(null);
        this.muteButton.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // Starts with only 0x800 set. Every field and view mask in executeBindings includes 0x800,
        // so the first pass reads all nine fields and updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 130 and 9 are matched as literals and repeated in the setters' notifyPropertyChanged
        // calls. Any other id returns false, and an object of the wrong type fails at the cast.
        if (130 == variableId) {
            setModel((jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel) variable);
        }
        else if (9 == variableId) {
            setSpeed((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x400, which only the playerContainer update tests, so a speed change touches no other
     * view.
     */
    @Override
    public void setSpeed(@androidx.annotation.Nullable java.lang.Float Speed) {
        this.speed = Speed;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is part of every field mask, so the next pass re-reads all nine fields of the new
     * model. Each slot's listener moves to the new model's field. With a null model every slot is
     * unregistered and every value falls back to false, 0 or null.
     */
    @Override
    public void setModel(@androidx.annotation.Nullable jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot number. The casts rely on each slot holding the same field type that
        // executeBindings registered in it.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBuffering((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelDuration((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelState((androidx.databinding.ObservableField<jp.miratia.kinarinoapp.service.av.AVPlayerModel.AVPlayerState>) object, fieldId);
            case 3 :
                return onChangeModelPosition((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelPlayPauseIconRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelVolumeIconRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeModelLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelReplayVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelMuteButtonVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id an ObservableField reports when its value is
     * set, and then returns true so a rebind is scheduled. Any other property id is ignored and
     * the handler returns false.
     */
    private boolean onChangeModelBuffering(androidx.databinding.ObservableField<java.lang.Boolean> ModelBuffering, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDuration(androidx.databinding.ObservableField<java.lang.Integer> ModelDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelState(androidx.databinding.ObservableField<jp.miratia.kinarinoapp.service.av.AVPlayerModel.AVPlayerState> ModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPosition(androidx.databinding.ObservableField<java.lang.Integer> ModelPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlayPauseIconRes(androidx.databinding.ObservableField<java.lang.Integer> ModelPlayPauseIconRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVolumeIconRes(androidx.databinding.ObservableField<java.lang.Integer> ModelVolumeIconRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(androidx.databinding.ObservableField<java.lang.Boolean> ModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelReplayVisible(androidx.databinding.ObservableField<java.lang.Boolean> ModelReplayVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMuteButtonVisible(androidx.databinding.ObservableField<java.lang.Boolean> ModelMuteButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and zeroed under the lock. A field that changes mid-pass sets
        // its bit again and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel model = this.model;
        java.lang.Float speed = this.speed;
        androidx.databinding.ObservableField<java.lang.Boolean> modelBuffering = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelDuration = null;
        androidx.databinding.ObservableField<jp.miratia.kinarinoapp.service.av.AVPlayerModel.AVPlayerState> modelState = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelPosition = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelPlayPauseIconRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelVolumeIconRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelLoading = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelReplayVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelMuteButtonVisible = null;
        jp.miratia.kinarinoapp.service.av.AVPlayerModel.AVPlayerState modelStateGetValue = null;
        boolean modelBufferingValue = false;
        boolean modelNotBuffering = false;
        int modelDurationValue = 0;
        boolean modelStateError = false;
        int modelPositionValue = 0;
        int modelPlayPauseIconResValue = 0;
        int modelVolumeIconResValue = 0;
        boolean modelLoadingValue = false;
        boolean modelReplayVisibleValue = false;
        boolean modelMuteButtonVisibleValue = false;
        boolean modelLoadingAndNotError = false;

        // 0xbff is every bit except the speed bit 0x400, so a speed-only change skips all field
        // reads.
        if ((dirtyFlags & 0xbffL) != 0) {

            // Each field mask is that field's own bit plus 0x200 and 0x800. For buffering, 0xa01 =
            // 0x800 | 0x200 | 0x1.
            if ((dirtyFlags & 0xa01L) != 0) {
                    if (model != null) {
                        // read model.buffering
                        modelBuffering = model.getBuffering();
                    }
                    updateRegistration(0, modelBuffering);

                    // safeUnbox turns a missing field or a null value into false or 0. With no
                    // model, buffering is false and modelNotBuffering is true.
                    modelBufferingValue = androidx.databinding.ViewDataBinding.safeUnbox(modelBuffering != null ? modelBuffering.get() : null);
                    modelNotBuffering = androidx.databinding.ViewDataBinding.safeUnbox(!modelBufferingValue);
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                    if (model != null) {
                        // read model.duration
                        modelDuration = model.getDurationField();
                    }
                    updateRegistration(1, modelDuration);

                    modelDurationValue = androidx.databinding.ViewDataBinding.safeUnbox(modelDuration != null ? modelDuration.get() : null);
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                    if (model != null) {
                        // read model.state
                        modelState = model.getStateField();
                    }
                    updateRegistration(2, modelState);

                    if (modelState != null) {
                        // read model.state.get()
                        modelStateGetValue = modelState.get();
                    }
                    // A null state does not count as Error.
                    modelStateError = modelStateGetValue == jp.miratia.kinarinoapp.service.av.AVPlayerModel.AVPlayerState.Error;
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                    if (model != null) {
                        // read model.position
                        modelPosition = model.getPositionField();
                    }
                    updateRegistration(3, modelPosition);

                    modelPositionValue = androidx.databinding.ViewDataBinding.safeUnbox(modelPosition != null ? modelPosition.get() : null);
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                    if (model != null) {
                        // read model.playPauseIconRes
                        modelPlayPauseIconRes = model.getPlayPauseIconRes();
                    }
                    updateRegistration(4, modelPlayPauseIconRes);

                    modelPlayPauseIconResValue = androidx.databinding.ViewDataBinding.safeUnbox(modelPlayPauseIconRes != null ? modelPlayPauseIconRes.get() : null);
            }
            if ((dirtyFlags & 0xa20L) != 0) {
                    if (model != null) {
                        // read model.volumeIconRes
                        modelVolumeIconRes = model.getVolumeIconRes();
                    }
                    updateRegistration(5, modelVolumeIconRes);

                    modelVolumeIconResValue = androidx.databinding.ViewDataBinding.safeUnbox(modelVolumeIconRes != null ? modelVolumeIconRes.get() : null);
            }
            // The loading mask 0xa44 also includes the state bit 0x4, because the loading
            // animation depends on both fields. A state change alone therefore re-reads loading as
            // well.
            if ((dirtyFlags & 0xa44L) != 0) {
                    if (model != null) {
                        // read model.loading
                        modelLoading = model.getLoadingField();
                    }
                    updateRegistration(6, modelLoading);

                    modelLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(modelLoading != null ? modelLoading.get() : null);

                    // The bits 0x2000 and 0x1000 live only in the local copy and never reach
                    // mDirtyFlags. Bit 0x2000 tells the block below to check the state for Error.
                    if((dirtyFlags & 0xa44L) != 0) {
                        if(modelLoadingValue) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
            }
            if ((dirtyFlags & 0xa80L) != 0) {
                    if (model != null) {
                        // read model.replayVisible
                        modelReplayVisible = model.getReplayVisible();
                    }
                    updateRegistration(7, modelReplayVisible);

                    modelReplayVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(modelReplayVisible != null ? modelReplayVisible.get() : null);
            }
            if ((dirtyFlags & 0xb00L) != 0) {
                    if (model != null) {
                        // read model.muteButtonVisible
                        modelMuteButtonVisible = model.getMuteButtonVisible();
                    }
                    updateRegistration(8, modelMuteButtonVisible);

                    modelMuteButtonVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(modelMuteButtonVisible != null ? modelMuteButtonVisible.get() : null);
            }
        }
        // the state is only checked for errors while loading
        if ((dirtyFlags & 0x2000L) != 0) {
            if (model != null) {
                modelState = model.getStateField();
            }
            updateRegistration(2, modelState);

            if (modelState != null) {
                modelStateGetValue = modelState.get();
            }
            modelLoadingAndNotError = modelStateGetValue != jp.miratia.kinarinoapp.service.av.AVPlayerModel.AVPlayerState.Error;
        }
        // Covers both a pass that does not touch loading and a pass where loading is false.
        // Example: loading true with state Error sets 0x2000, and the Error check gives false.
        // Loading false skips that check and is forced to false here.
        if ((dirtyFlags & 0xa44L) == 0 || !modelLoadingValue) {
            modelLoadingAndNotError = false;
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // Passes the nullable speed Float on when speed is set or on a full invalidate.
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.playerContainer, speed);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            // Position drives both the elapsed-time text and the seek bar progress. Duration,
            // below, sets the seek bar maximum and the total-time text.
            app.common2.TextViewExtensions.setDurationText(this.currentTime, modelPositionValue);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, modelPositionValue);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            app.common2.TextViewExtensions.setDurationText(this.totalTime, modelDurationValue);
            this.seekBar.setMax(modelDurationValue);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            // Both views are visible only in the Error state and gone otherwise, including when
            // the state is null.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.seekBarOverlay, modelStateError);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.controlBar, modelStateError);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // Buffering shows the top bar and the fullscreen button and hides the play button. Not
            // buffering does the reverse.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.topBar, modelBufferingValue);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.playButton, modelNotBuffering);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.fullscreenButton, modelBufferingValue);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Bold style is applied only on a full invalidate, because no model field feeds it.
            app.common2.TextViewExtensions.setBoldStyle(this.errorText, true);
        }
        if ((dirtyFlags & 0xa44L) != 0) {

            // The animation is shown only while loading is true and the state is not Error.
            ViewExtensionKt.setVisibleOrInvisible(this.loadingAnimation, modelLoadingAndNotError);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            // The icon resource id comes straight from the model. With no model or a null value it
            // is 0.
            app.binding.visibility.ImageViewExt.setImageResourceId(this.playButton, modelPlayPauseIconResValue);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            // The mute button's visibility and its icon come from two separate fields,
            // muteButtonVisible and volumeIconRes, each with its own bit. Either one can change
            // without touching the other.
            ViewExtensionKt.setVisibleOrInvisible(this.muteButton, modelMuteButtonVisibleValue);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            app.binding.visibility.ImageViewExt.setImageResourceId(this.muteButton, modelVolumeIconResValue);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            app.binding.visibility.ViewExt.setVisibleOrGone(this.timeView, modelReplayVisibleValue);
        }
    }
}
