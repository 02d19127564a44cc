/*
 * Fills a timeline row for one exercise: the day string, the weekday and holiday labels in the
 * calendar's colour theme, a done or not-done marker, and the summary image sized by its aspect
 * ratio. setTimelineItem and setExerciseViewModel, also reached through setVariable ids 54 and 51,
 * store their value, set a dirty bit and request a rebind. executeBindings snapshots the bits and
 * redraws every timeline-driven view when bit 0x1 or the invalidateAll bit 0x4 is set. The handler
 * is not bound to any view; onClick reads it together with the timeline when the row is tapped.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExerciseTimelineItemBinding extends ExerciseTimelineBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.LinearLayout statusLayout;
    @NonNull
    private final android.widget.LinearLayout holidayLayout;
    @NonNull
    private final android.view.View notDoneView;
    @NonNull
    private final android.widget.ImageView doneIcon;
    @NonNull
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 is the timeline, 0x2 the handler and 0x4 is set by invalidateAll. The constructor
     * replaces the all-ones start value with 0x4, and because 0x4 also falls in the 0x5 mask, the
     * first pass runs every branch.
     */
    private long mDirtyFlags = -1L;

    public ExerciseTimelineItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills eight slots. Slots 4 and 5 go to the base binding and the other six go
        // to the fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ExerciseTimelineItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[2];
        this.statusLayout.setTag(null);
        this.holidayLayout = (android.widget.LinearLayout) bindings[3];
        this.holidayLayout.setTag(null);
        this.notDoneView = (android.view.View) bindings[6];
        this.notDoneView.setTag(null);
        this.doneIcon = (android.widget.ImageView) bindings[7];
        this.doneIcon.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // The listener is created with this binding and id 1, and it is attached to the root
        // layout on the first pass only.
        this.clickListener = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while a setter or invalidateAll has marked a change that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        jp.miratia.dto.exercise.ExerciseTopDTO.TimeLine.ExerciseForTimelineDTO timeline = this.timeline;
        jp.miratia.kinarinoapp.view.exercise.ExerciseNavigator exerciseHandler = this.exerciseHandler;
        // timeline != null
        boolean timelineJavaLangObjectNull = false;

        timelineJavaLangObjectNull = (timeline) != (null);
        // The tap is ignored unless both the handler and the timeline are non-null. The exercise
        // and catalyst are fetched from the timeline at tap time and passed on as it returns them.
        if ((exerciseHandler != null) && timelineJavaLangObjectNull) {
            exerciseHandler.showExercise(timeline.getExercise(), timeline.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves both variables unchanged.
        if (54 == variableId) {
            setTimelineItem((jp.miratia.dto.exercise.ExerciseTopDTO.TimeLine.ExerciseForTimelineDTO) variable);
        }
        else if (51 == variableId) {
            setExerciseViewModel((jp.miratia.kinarinoapp.view.exercise.ExerciseNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String stringTimelineExerciseCalendarHolidayString = null;
        java.lang.String stringSummaryImageUrl = null;
        java.lang.String stringTimelineExerciseCalendarDayOfWeek = null;
        boolean booleanTimelineExerciseDone = false;
        boolean holidayStringNotEmpty = false;
        java.lang.String stringTimelineExerciseCalendarCalendarColorTheme = null;
        float floatSummaryImageAspectRatio = 0f;
        java.lang.String stringTimelineExerciseCalendarDayString = null;
        jp.miratia.dto.exercise.ExerciseTopDTO.TimeLine.ExerciseForTimelineDTO timeline = this.timeline;
        jp.miratia.dto.exercise.ExerciseDTO timelineExercise = null;
        jp.miratia.dto.exercise.Calendar timelineCalendar = null;
        jp.miratia.dto.core.ImageDTO timelineExerciseSummaryImage = null;
        boolean timelineCalendarHolidayStringIsEmpty = false;
        // !timeline.exercise.done
        boolean timelineExerciseDoneCb = false;

        // Each getter is guarded. A null timeline leaves exercise and calendar null, and every
        // derived value then keeps its default: null strings, a false done flag and a 0f aspect
        // ratio.
        if ((dirtyFlags & 0x5L) != 0) {
            if(timeline != null) {
                timelineExercise = timeline.getExercise();
                timelineCalendar = timeline.getCalendar();
            }
            if(timelineExercise != null) {
                booleanTimelineExerciseDone = timelineExercise.isDone();
                timelineExerciseSummaryImage = timelineExercise.getSummaryImage();
            }
            // Example: a done exercise shows doneIcon and hides notDoneView. With no exercise,
            // done stays false, so notDoneView is shown and doneIcon is hidden.
            timelineExerciseDoneCb = !booleanTimelineExerciseDone;
            if(timelineCalendar != null) {
                stringTimelineExerciseCalendarHolidayString = timelineCalendar.getHolidayString();
                stringTimelineExerciseCalendarDayOfWeek = timelineCalendar.getDayOfWeek();
                stringTimelineExerciseCalendarCalendarColorTheme = timelineCalendar.getCalendarColorTheme();
                stringTimelineExerciseCalendarDayString = timelineCalendar.getDayString();
            }
            if(timelineExerciseSummaryImage != null) {
                stringSummaryImageUrl = timelineExerciseSummaryImage.getUrl();
                floatSummaryImageAspectRatio = timelineExerciseSummaryImage.getAspectRatio();
            }
            if(stringTimelineExerciseCalendarHolidayString != null) {
                // Example: an empty holiday string gives isEmpty true, so holidayStringNotEmpty is
                // false and the holiday layout is hidden.
                timelineCalendarHolidayStringIsEmpty = stringTimelineExerciseCalendarHolidayString.isEmpty();
            }
            // a missing holiday string counts as not empty
            holidayStringNotEmpty = !timelineCalendarHolidayStringIsEmpty;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener and the title weight are applied once, on the invalidateAll bit, and
            // are not repeated when only the timeline changes.
            this.rootLayout.setOnClickListener(this.clickListener);
            app.common2.TextViewExtensions.setHiraginoWeight(this.titleText, jp.miratia.component.core.util.HiraginoSansWeight.W6);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The same theme name also colours the weekday and holiday characters, which are drawn
            // at size 14 with weight W4.
            app.common2.TextViewExtensions.setTextColorByName(this.titleText, stringTimelineExerciseCalendarCalendarColorTheme);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringTimelineExerciseCalendarDayString);
            app.common2.LayerImageBindings.setTextCharacters(this.statusLayout, stringTimelineExerciseCalendarDayOfWeek, stringTimelineExerciseCalendarCalendarColorTheme, 14
            , false, jp.miratia.component.core.util.HiraginoSansWeight.W4);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.holidayLayout, holidayStringNotEmpty);
            app.common2.LayerImageBindings.setTextCharacters(this.holidayLayout, stringTimelineExerciseCalendarHolidayString, stringTimelineExerciseCalendarCalendarColorTheme, 14
            , false, jp.miratia.component.core.util.HiraginoSansWeight.W4);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.notDoneView, timelineExerciseDoneCb);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.doneIcon, booleanTimelineExerciseDone);
            // A missing summary image gives a null URL and a 0f ratio, and both are passed on to
            // the image helpers.
            app.common2.ImageBindings.loadImage(this.imageView, stringSummaryImageUrl);
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.imageView, floatSummaryImageAspectRatio);
        }
    }

    /**
     * Only bit 0x2 is set, and no branch of executeBindings tests it, so the rebind leaves the
     * views unchanged. The new handler is used by the next click.
     */
    public void setExerciseViewModel(@Nullable jp.miratia.kinarinoapp.view.exercise.ExerciseNavigator exerciseHandler) {
        this.exerciseHandler = exerciseHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Bit 0x1 falls in the 0x5 mask, so the next pass redraws every timeline-driven view but skips
     * the one-time listener and weight setup.
     */
    public void setTimelineItem(@Nullable jp.miratia.dto.exercise.ExerciseTopDTO.TimeLine.ExerciseForTimelineDTO timeline) {
        this.timeline = timeline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

}
