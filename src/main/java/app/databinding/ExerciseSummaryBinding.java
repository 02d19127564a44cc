/*
 * Shows a daily exercise card: a summary image sized by its aspect ratio, the introduction text, a
 * more-button title and a check icon tied to the exercise's done state. setDailyExercise() sets
 * bit 1, and executeBindings() then reads the exercise, its more button and its summary image,
 * defaulting each value when a link in that chain is null. Fonts and the container's click handler
 * are applied only on a full rebind (bit 4). A click passes the exercise and the more button's
 * catalyst to the navigator.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.core.MoreButton;
import jp.miratia.dto.exercise.ExerciseDTO;
import jp.miratia.dto.exercise.ExerciseTopDTO;
import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.exercise.ExerciseNavigator;

public class ExerciseSummaryBinding extends ExerciseDailyBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final RelativeLayout mboundView0;
    private final ImageView image;
    private final TextView introText;
    private final AppCompatButton actionButton;
    private final ImageView checkIcon;
    /**
     * One ClickHandler with source id 1, created in the constructor and attached to the container
     * on full rebinds.
     */
    private final View.OnClickListener clickListener;
    /**
     * Starting at -1 marks every bit dirty until invalidateAll() in the constructor sets it to 4. The bits are
     * 1 for the daily exercise, 2 for the listener and 4 for a full rebind.
     */
    private long dirtyFlags = -1L;

    public ExerciseSummaryBinding(DataBindingComponent _bindingComponent, View _root) {
        // Six views are mapped: 0 is the root RelativeLayout, 1 is the container passed to the
        // superclass, and 2 to 5 are the image, introduction text, action button and check icon.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    private ExerciseSummaryBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0, (LinearLayout) _bindings[1]);
        this.container.setTag(null);
        this.mboundView0 = (RelativeLayout) _bindings[0];
        this.mboundView0.setTag(null);
        this.image = (ImageView) _bindings[2];
        this.image.setTag(null);
        this.introText = (TextView) _bindings[3];
        this.introText.setTag(null);
        this.actionButton = (AppCompatButton) _bindings[4];
        this.actionButton.setTag(null);
        this.checkIcon = (ImageView) _bindings[5];
        this.checkIcon.setTag(null);
        setRootTag(_root);
        this.clickListener = new ClickHandler(this, 1);
        // Replaces the initial -1 with bit 4, so the first executeBindings() runs both the setup
        // block and the data block.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.dailyExercise and variable id 51 are accepted. Any other id returns false.
        if (BR.dailyExercise == variableId) {
            this.setDailyExercise((ExerciseTopDTO.DailyExercise) variable);
        } else if (51 == variableId) {
            this.setExerciseListener((ExerciseNavigator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDailyExercise(ExerciseTopDTO.DailyExercise DailyExercise) {
        this.dailyExercise = DailyExercise;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // This only notifies observers of this binding. The views change in the rebind requested
        // next.
        notifyPropertyChanged(BR.dailyExercise);
        super.requestRebind();
    }

    public void setExerciseListener(ExerciseNavigator ExerciseListener) {
        this.listener = ExerciseListener;
        synchronized (this) {
            // executeBindings() never tests bit 2, so a new listener alone changes no view. onClick reads the
            // field at click time.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dailyExerciseExerciseIntroduction = null;
        ExerciseDTO dailyExerciseExercise = null;
        // The field is read once into a local, so the whole pass binds one exercise even if the
        // setter runs meanwhile.
        ExerciseTopDTO.DailyExercise dailyExercise = this.dailyExercise;
        String dailyExerciseMoreButtonTitle = null;
        boolean dailyExerciseExerciseDone = false;
        ImageDTO dailyExerciseExerciseSummaryImage = null;
        String dailyExerciseImageUrl = null;
        float dailyExerciseImageAspectRatio = 0;
        MoreButton dailyExerciseMoreButton = null;

        // Flag 1 marks a changed exercise, flag 4 a full rebind
        if ((dirtyFlags & 5L) != 0) {
            // Each getter is guarded, so a null exercise, more button or image leaves its values
            // at null, false or 0. For example, a daily exercise with no more button binds a null
            // button title, while the image and text still come from the exercise.
            if (dailyExercise != null) {
                dailyExerciseExercise = dailyExercise.getExercise();
                dailyExerciseMoreButton = dailyExercise.getMoreButton();
            }
            if (dailyExerciseExercise != null) {
                dailyExerciseExerciseDone = dailyExerciseExercise.isDone();
                dailyExerciseExerciseSummaryImage = dailyExerciseExercise.getSummaryImage();
                dailyExerciseExerciseIntroduction = dailyExerciseExercise.getIntroduction();
            }
            if (dailyExerciseMoreButton != null) {
                dailyExerciseMoreButtonTitle = dailyExerciseMoreButton.getTitle();
            }
            if (dailyExerciseExerciseSummaryImage != null) {
                dailyExerciseImageUrl = dailyExerciseExerciseSummaryImage.getUrl();
                dailyExerciseImageAspectRatio = dailyExerciseExerciseSummaryImage.getAspectRatio();
            }
        }

        // Setup that depends on no variable. The handler never changes, so it is attached only on
        // a full rebind, and a plain exercise change (1 & 4 is 0) skips it.
        if ((dirtyFlags & 4L) != 0) {
            this.container.setOnClickListener(this.clickListener);
            TextViewExtensions.setHiraginoWeight(this.introText, HiraginoSansWeight.W4);
            app.common2.TextViewExtensions.setHiraginoWeight(this.actionButton, HiraginoSansWeight.W6);
        }
        // Runs on a changed exercise or a full rebind and pushes every derived value at once,
        // including the defaults when parts were null. A null url and a ratio of 0 are passed on
        // as they are.
        if ((dirtyFlags & 5L) != 0) {
            ImageBindings.loadImage(this.image, dailyExerciseImageUrl);
            ViewExt.setAspectRatioWidth(this.image, dailyExerciseImageAspectRatio);
            TextViewBindingAdapter.setText(this.introText, dailyExerciseExerciseIntroduction);
            TextViewBindingAdapter.setText(this.actionButton, dailyExerciseMoreButtonTitle);
            ViewExt.setVisibleOrGone(this.checkIcon, dailyExerciseExerciseDone);
        }
    }

    // Opens the exercise with the more button's catalyst when the layout is clicked
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ExerciseTopDTO.DailyExercise dailyExercise = this.dailyExercise;
        ExerciseNavigator listener = this.listener;
        // Both fields must be set. The exercise itself may be null and is passed to showExercise
        // unchanged.
        if (listener != null && dailyExercise != null) {
            ExerciseDTO dailyExerciseExercise = dailyExercise.getExercise();
            MoreButton dailyExerciseMoreButton = dailyExercise.getMoreButton();
            // Without a more button there is no catalyst, so the click does nothing.
            if (dailyExerciseMoreButton != null) {
                listener.showExercise(dailyExerciseExercise, dailyExerciseMoreButton.getCatalyst());
            }
        }
    }
}
