/*
 * Binds an AV player layout to a ProcessAVPlayerModel and a playback speed, keeping the seek bar,
 * thumbnail, play, pause and replay controls, loading and error views in step with the model's
 * observable fields. Setters and field-change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates just the
 * views whose inputs changed. Bits 1, 2, 4, 8 and 16 belong to the duration, state, position,
 * loading and detail-visible fields in registration slots 0 to 4; bit 32 is the player model, bit
 * 64 the speed and bit 128 a full invalidation. Clicks reach onClick through ClickHandler
 * instances, and the source id each carries picks the model method to call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.binding.circle.CircleViewAdapter;
import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.service.av.AVPlayerModel;
import jp.miratia.kinarinoapp.service.av.ProcessAVPlayerModel;
import jp.miratia.kinarinoapp.view.custom.CircleView;

public class AvPlayerBinding extends MediaPlayerBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps texture_view to slot 15 of the 16-entry array that mapBindings fills, so the
     * constructor can hand it to the parent as the texture view.
     */
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout controlBar;
    private final FrameLayout controlBar2;
    private final LinearLayout errorText;
    private final FrameLayout loading;
    private final ImageView pause;
    private final LinearLayout play;
    private final LottieAnimationView playProgress2;
    private final ImageView replay;

    private final CircleView circleAnimationView;

    private final FrameLayout playerFrame;
    private final ImageView play2;
    private final ImageView pause2;

    private final View.OnClickListener mCallback113;

    private final View.OnClickListener mCallback114;

    private final View.OnClickListener mCallback115;

    private final View.OnClickListener mCallback116;

    private final View.OnClickListener mCallback117;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 128, the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        includes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.texture_view, 15);
    }

    public AvPlayerBinding(DataBindingComponent bindingComponent, View view) {
        // Collects 16 views: the bound views in slots 0 to 14 and the texture view in slot 15 via
        // viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, includes, viewsWithIds));
    }

    private AvPlayerBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The parent reserves 5 observable slots and receives the aspect-ratio layout, seek bar,
        // texture view and thumbnail from slots 3, 13, 15 and 4.
        super(bindingComponent, view, 5, (AspectRatioFrameLayout) objArr[3], (AppCompatSeekBar) objArr[13], (TextureView) objArr[15], (ImageView) objArr[4]);
        // Clearing each bound view's tag removes the binding tag mapBindings used to find the
        // view.
        aspectRatioLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        controlBar2 = frameLayout;
        frameLayout.setTag(null);
        FrameLayout frameLayout2 = (FrameLayout) objArr[1];
        controlBar = frameLayout2;
        frameLayout2.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[10];
        play = linearLayout;
        linearLayout.setTag(null);
        ImageView imageView = (ImageView) objArr[11];
        pause = imageView;
        imageView.setTag(null);
        ImageView imageView2 = (ImageView) objArr[12];
        replay = imageView2;
        imageView2.setTag(null);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) objArr[14];
        playProgress2 = lottieAnimationView;
        lottieAnimationView.setTag(null);
        FrameLayout frameLayout3 = (FrameLayout) objArr[2];
        playerFrame = frameLayout3;
        frameLayout3.setTag(null);
        FrameLayout frameLayout4 = (FrameLayout) objArr[5];
        loading = frameLayout4;
        frameLayout4.setTag(null);
        CircleView circleView = (CircleView) objArr[6];
        circleAnimationView = circleView;
        circleView.setTag(null);
        ImageView imageView4 = (ImageView) objArr[7];
        play2 = imageView4;
        imageView4.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[8];
        errorText = linearLayout2;
        linearLayout2.setTag(null);
        ImageView imageView5 = (ImageView) objArr[9];
        pause2 = imageView5;
        imageView5.setTag(null);
        AppCompatSeekBar appCompatSeekBar = this.seekBar;
        appCompatSeekBar.setTag(null);
        ImageView imageView6 = this.thumbnail;
        imageView6.setTag(null);
        setRootTag(view);
        // Each ClickHandler reports its source id to onClick: 1 toggles playback, 2 and 5 play, 3
        // restarts and 4 stops.
        mCallback117 = new ClickHandler((ClickHandler.Listener) this, 4);
        mCallback113 = new ClickHandler((ClickHandler.Listener) this, 5);
        mCallback114 = new ClickHandler((ClickHandler.Listener) this, 1);
        mCallback115 = new ClickHandler((ClickHandler.Listener) this, 2);
        mCallback116 = new ClickHandler((ClickHandler.Listener) this, 3);
        // Sets only bit 128, which every mask in executeBindings includes, so the first pass binds
        // every view and registers the model's fields.
        invalidateAll();
    }

    /**
     * Slot 4 holds the detail-visible field; a whole-value change sets bit 16 so the next pass
     * redoes the aspect-ratio layout and thumbnail visibility, while any other field id is ignored
     * and returns false.
     */
    private boolean onChangeField4(ObservableField observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Slot 1 holds the player state; bit 2 drives control visibility, the progress indicator and
     * the error check.
     */
    private boolean onChangeField1(ObservableField observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 3 holds the loading flag; bit 8 drives only the progress indicator.
     */
    private boolean onChangeField3(ObservableField observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Slot 0 holds the duration; bit 1 resets the seek bar maximum.
     */
    private boolean onChangeField0(ObservableField observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 2 holds the position; bit 4 updates the seek bar progress.
     */
    private boolean onChangeField2(ObservableField observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1 before invalidateAll runs.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops pending bits, which is enough because 128 is in
            // every mask executeBindings checks.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            // Id 3 comes from both the replay button and pause2.
            case 3:
                AVPlayerModel aVPlayerModel3 = this.playerModel;
                if (aVPlayerModel3 != null) {
                    aVPlayerModel3.restartPlayback();
                    return;
                }
                return;
            // Id 4 comes from the pause button.
            case 4:
                AVPlayerModel aVPlayerModel4 = this.playerModel;
                if (aVPlayerModel4 != null) {
                    aVPlayerModel4.stopPlayback();
                    return;
                }
                return;
            case 5:
                AVPlayerModel aVPlayerModel5 = this.playerModel;
                if (aVPlayerModel5 != null) {
                    aVPlayerModel5.play();
                    return;
                }
                return;
            // Id 2 comes from play2.
            case 2:
                AVPlayerModel aVPlayerModel2 = this.playerModel;
                if (aVPlayerModel2 != null) {
                    aVPlayerModel2.play();
                    return;
                }
                return;
            // Id 1 comes from taps on playerFrame.
            case 1:
                AVPlayerModel aVPlayerModel6 = this.playerModel;
                if (aVPlayerModel6 != null) {
                    aVPlayerModel6.togglePlayback();
                    return;
                }
                return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; slots past 4 are never registered.
        switch (localFieldId) {
            case 0:
                return onChangeField0((ObservableField) object, fieldId);
            case 1:
                return onChangeField1((ObservableField) object, fieldId);
            case 2:
                return onChangeField2((ObservableField) object, fieldId);
            case 3:
                return onChangeField3((ObservableField) object, fieldId);
            case 4:
                return onChangeField4((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 130 and 9 must match the ids notified by setPlayerModel and setPlaybackSpeed; any other id is
        // rejected.
        if (BR.playerModel == variableId) {
            // The cast makes a value of any other type fail with ClassCastException.
            setPlayerModel((ProcessAVPlayerModel) variable);
            return true;
        }
        if (9 != variableId) {
            return false;
        }
        // A null speed is accepted and reaches the control bar unchanged.
        setPlaybackSpeed((Float) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProcessAVPlayerModel aVPlayerModel = this.playerModel;
        Float playbackSpeed = this.playbackSpeed;
        boolean isInit;
        boolean isPlay;
        boolean isStop;
        boolean isError;
        int position;
        boolean detailHidden;
        int duration;
        boolean isLoading;
        boolean detailVisible;
        String tapTarget;
        ObservableField stateField;
        AVPlayerModel.AVPlayerState aVPlayerState;
        // 191 is every bit from 1 to 128 except 64, so a speed-only change skips all model reads.
        if ((191 & dirtyFlags) != 0) {
            // 161 is 128|32|1: full rebind, new model or duration change. updateRegistration moves
            // slot 0's listener to the current model's duration field, and safeUnbox turns a null
            // field or value into 0.
            if ((161 & dirtyFlags) != 0) {
                ObservableField durationField = aVPlayerModel != null ? aVPlayerModel.getDurationField() : null;
                updateRegistration(0, durationField);
                duration = ViewDataBinding.safeUnbox(durationField != null ? (Integer) durationField.get() : null);
            } else {
                duration = 0;
            }
            if ((162 & dirtyFlags) != 0) {
                // 162 is 128|32|2. A null model or null state leaves all four flags false, which
                // hides the play, pause, replay, loading and error views.
                stateField = aVPlayerModel != null ? aVPlayerModel.getStateField() : null;
                updateRegistration(1, stateField);
                aVPlayerState = stateField != null ? (AVPlayerModel.AVPlayerState) stateField.get() : null;
                isInit = aVPlayerState == AVPlayerModel.AVPlayerState.Init;
                isPlay = aVPlayerState == AVPlayerModel.AVPlayerState.Play;
                isStop = aVPlayerState == AVPlayerModel.AVPlayerState.Stop;
                isError = aVPlayerState == AVPlayerModel.AVPlayerState.Error;
                if ((162 & dirtyFlags) != 0) {
                    dirtyFlags = isPlay ? dirtyFlags | 8192L : dirtyFlags | 4096L;
                }
            } else {
                aVPlayerState = null;
                stateField = null;
                isInit = false;
                isPlay = false;
                isStop = false;
                isError = false;
            }
            // 164 is 128|32|4; a missing position becomes 0.
            if ((164 & dirtyFlags) != 0) {
                ObservableField positionField = aVPlayerModel != null ? aVPlayerModel.getPositionField() : null;
                updateRegistration(2, positionField);
                position = ViewDataBinding.safeUnbox(positionField != null ? (Integer) positionField.get() : null);
            } else {
                position = 0;
            }
            // 160 is 128|32: the tap target is a plain getter rather than an observable, so it is
            // reread only when the model changes or everything is invalidated.
            if ((160 & dirtyFlags) != 0 && aVPlayerModel != null) {
                tapTarget = aVPlayerModel.getTapTarget();
            } else {
                tapTarget = null;
            }
            // 170 is 128|32|8|2, since both loading and state feed the progress indicator; bit 512
            // then records loading true and 256 loading false.
            if ((170 & dirtyFlags) != 0) {
                ObservableField loadingField;
                if (aVPlayerModel != null) {
                    loadingField = aVPlayerModel.getLoadingField();
                } else {
                    loadingField = null;
                }
                updateRegistration(3, loadingField);
                isLoading = ViewDataBinding.safeUnbox(loadingField != null ? (Boolean) loadingField.get() : null);
                if ((170 & dirtyFlags) != 0) {
                    dirtyFlags = isLoading ? dirtyFlags | 512L : dirtyFlags | 256L;
                }
            } else {
                isLoading = false;
            }
            // 176 is 128|32|16. A null model or field gives detailVisible false and detailHidden
            // true.
            if ((176 & dirtyFlags) != 0) {
                ObservableField detailVisibleField;
                if (aVPlayerModel != null) {
                    detailVisibleField = aVPlayerModel.getDetailVisible();
                } else {
                    detailVisibleField = null;
                }
                updateRegistration(4, detailVisibleField);
                detailVisible = ViewDataBinding.safeUnbox(detailVisibleField != null ? (Boolean) detailVisibleField.get() : null);
                detailHidden = ViewDataBinding.safeUnbox(!detailVisible);
            } else {
                detailHidden = false;
                detailVisible = false;
            }
        } else {
            detailVisible = false;
            detailHidden = false;
            isLoading = false;
            duration = 0;
            stateField = null;
            isInit = false;
            isPlay = false;
            isStop = false;
            isError = false;
            position = 0;
            tapTarget = null;
            aVPlayerState = null;
        }
        boolean notInit;
        // Only when loading is true (bit 512) is the state read again to test that playback has
        // left Init; registering slot 1 again keeps the state listener attached even when the 162
        // branch did not run.
        if ((512 & dirtyFlags) != 0) {
            if (aVPlayerModel != null) {
                stateField = aVPlayerModel.getStateField();
            }
            updateRegistration(1, stateField);
            if (stateField != null) {
                aVPlayerState = (AVPlayerModel.AVPlayerState) stateField.get();
            }
            notInit = aVPlayerState != AVPlayerModel.AVPlayerState.Init;
        } else {
            notInit = false;
        }
        // The play button shows in both Play and Stop states.
        boolean playOrStop = (162 & dirtyFlags) != 0 ? (isPlay ? true : isStop) : false;
        long loadingDirty = 170 & dirtyFlags;
        // Loading false forces notInit false; bit 2048 then marks loading with the state past
        // Init, and 1024 marks any other case.
        if (loadingDirty != 0) {
            if (!isLoading) {
                notInit = false;
            }
            if (loadingDirty != 0) {
                dirtyFlags = notInit ? dirtyFlags | 2048L : dirtyFlags | 1024L;
            }
        } else {
            notInit = false;
        }
        boolean notError;
        // Only in the 2048 case is the state compared with Error; with a null model it falls back
        // to the state read earlier.
        if ((2048 & dirtyFlags) != 0) {
            ObservableField currentStateField = aVPlayerModel != null ? aVPlayerModel.getStateField() : stateField;
            updateRegistration(1, currentStateField);
            notError = (currentStateField != null ? (AVPlayerModel.AVPlayerState) currentStateField.get() : aVPlayerState) != AVPlayerModel.AVPlayerState.Error;
        } else {
            notError = false;
        }
        long progressDirty = 170 & dirtyFlags;
        // showProgress needs loading true, state not Init and state not Error. For example,
        // loading true with state Play sets 512, notInit true, 2048 and notError true, so
        // playProgress2 is shown; state Error or loading false hides it.
        boolean showProgress = progressDirty != 0 && notInit ? notError : false;
        if ((176 & dirtyFlags) != 0) {
            // After a model read the two flags are always opposite, so the aspect-ratio layout and
            // the thumbnail switch against each other.
            ViewExt.setVisibleOrGone(aspectRatioLayout, detailHidden);
            ViewExt.setVisibleOrGone(thumbnail, detailVisible);
        }
        if ((192 & dirtyFlags) != 0) {
            // 192 is 128|64, so only a speed change or a full rebind touches the control bar.
            ViewExt.setAspectRatioWidth(controlBar, playbackSpeed);
        }
        if ((162 & dirtyFlags) != 0) {
            // Example: state Stop shows play and replay and hides pause, loading and error, while
            // state Init shows only loading.
            ViewExt.setVisibleOrGone(play, playOrStop);
            ViewExt.setVisibleOrGone(pause, isPlay);
            ViewExt.setVisibleOrGone(replay, isStop);
            ViewExt.setVisibleOrGone(loading, isInit);
            ViewExt.setVisibleOrGone(errorText, isError);
        }
        // Listeners and the circle style never change, so they are applied only on full
        // invalidation.
        if ((128 & dirtyFlags) != 0) {
            this.pause.setOnClickListener(this.mCallback117);
            this.replay.setOnClickListener(this.mCallback116);
            this.playerFrame.setOnClickListener(this.mCallback114);
            CircleViewAdapter.setCircleColor(this.circleAnimationView, R.color.transparent_black_10);
            CircleViewAdapter.setCircleSize(this.circleAnimationView, 40.0f);
            this.play2.setOnClickListener(this.mCallback115);
            this.pause2.setOnClickListener(this.mCallback116);
        }
        if (progressDirty != 0) {
            ViewExtensionKt.setVisibleOrInvisible(this.playProgress2, showProgress);
        }
        if ((dirtyFlags & 161) != 0) {
            // The maximum is set before the progress because SeekBar clamps progress to its
            // current max, so the reverse order could cut a position that fits the new duration.
            this.seekBar.setMax(duration);
        }
        if ((dirtyFlags & 164) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, position);
        }
        if ((dirtyFlags & 160) != 0) {
            // Reuses the tap target as the thumbnail image source; with no model it is null.
            ImageBindings.loadImage(this.thumbnail, tapTarget);
        }
    }

    @Override
    public void setPlaybackSpeed(Float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setPlayerModel(ProcessAVPlayerModel aVPlayerModel) {
        this.playerModel = aVPlayerModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }
}
