/*
 * Fills one calendar-day layout from a Calendar value: day number, holiday name, weekday note,
 * month strings, solar term and moon-age image, all tinted with the calendar's color key.
 * setCalendar stores the value, sets bit 0x1 in dirtyFlags and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later copies and clears the flags under the object's
 * lock. It rebinds every value when either bit is set and applies the fixed font weights only for
 * bit 0x2. The constructor maps the views, clears their tags and calls invalidateAll, and that
 * first full pass is what applies the weights.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.exercise.Calendar;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

@SuppressWarnings({"unchecked","deprecation"})
public class CalendarDayBinding extends ExerciseCalendarBinding {

    // No included layouts, so mapBindings has none to resolve.
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views that have an id but no binding expression; mapBindings stores each one in the slot
    // given here within the 14-slot array, such as leftGuideline in slot 11, which the constructor
    // then hands to the superclass.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.leftGuideline, 11);
        sViewsWithIds.put(R.id.leftContainer, 12);
        sViewsWithIds.put(R.id.rightContainer, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout monthLayout;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.ImageView mboundView9;

    // Starts with every bit set, so hasPendingBindings reports true until the constructor's
    // invalidateAll replaces the value with 2. Bit 0x1 means the calendar changed and bit 0x2
    // means a full rebind.
    private long dirtyFlags = -1L;
    public CalendarDayBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns a 14-entry array indexed by the layout's binding
        // slots and by sViewsWithIds; the private constructor casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CalendarDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the superclass constructor's parameter order; a slot
        // holding another view type fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag that mapBindings used to find each bound view.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monthLayout = (android.widget.LinearLayout) bindings[1];
        this.monthLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.rightContainer.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.footerText.setTag(null);
        // Links this binding to root so it can be looked up from the view.
        setRootTag(root);
        // Queues the first full pass; without it no text, color or font weight is applied until a
        // setter runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and executeBindings use, so a flag set on
        // another thread is seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone already makes
            // executeBindings rebind everything.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed to the superclass is 0, so no observable field is tracked and
        // there is never a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (BR.calendar == variableId) {
            setCalendar((Calendar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setter that runs during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String calendarTitle = null;
        java.lang.String calendarNote = null;
        jp.miratia.dto.core.ImageDTO calendarMoonTermImage = null;
        java.lang.String calendarNumber = null;
        // Read once into a local so the whole pass uses one Calendar, even if setCalendar runs
        // meanwhile.
        jp.miratia.dto.exercise.Calendar calendar = this.calendar;
        boolean calendarTitleJavaLangStringEmpty = false;
        boolean calendarTitleNotEmpty = false;
        java.lang.String calendarMonth = null;
        java.lang.String calendarJapaneseMonth = null;
        java.lang.String calendarColorKey = null;
        java.lang.String calendarMonthTerm = null;
        java.lang.String calendarMoonTermImageUrl = null;

        // 0x3 matches a calendar change or a full rebind. Example: after setCalendar alone the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the values are read and bound.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null calendar leaves every value null. The holiday flags then give true to
            // subtitleText and false to both dividers.
            if(calendar != null) {
                // read calendar.monthString
                calendarMonth = calendar.getMonthString();
                // read calendar.holidayString
                calendarTitle = calendar.getHolidayString();
                // read calendar.calendarColorTheme
                calendarColorKey = calendar.getCalendarColorTheme();
                // read calendar.dayOfWeek
                calendarNote = calendar.getDayOfWeek();
                // read calendar.dayString
                calendarNumber = calendar.getDayString();
                // read calendar.moonAgeImage
                calendarMoonTermImage = calendar.getMoonAgeImage();
                // read calendar.solarTerm
                calendarMonthTerm = calendar.getSolarTerm();
                // read calendar.japaneseMonth
                calendarJapaneseMonth = calendar.getJapaneseMonth();
            }
            if (calendarTitle != null) {
                // read calendar.holidayString.empty
                calendarTitleJavaLangStringEmpty = calendarTitle.isEmpty();
            }
            if (calendarMoonTermImage != null) {
                // read calendar.moonAgeImage.url
                calendarMoonTermImageUrl = calendarMoonTermImage.getUrl();
            }
            // a missing holiday string counts as not empty
            calendarTitleNotEmpty = !calendarTitleJavaLangStringEmpty;
        }
        // Same mask as the read step, so every value read above is written here, nulls included.
        if ((dirtyFlags & 0x3L) != 0) {

            app.common2.TextViewExtensions.setTextColorByName(this.titleText, calendarColorKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, calendarNumber);
            app.common2.TextViewExtensions.setTextColorByName(this.subtitleText, calendarColorKey);
            // subtitleText and the two dividers take opposite flags. An empty string gives the text
            // false and the dividers true. A non-empty or null string gives the text true and the
            // dividers false.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.subtitleText, calendarTitleNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, calendarTitle);
            // The Japanese month string goes with the color key into monthLayout instead of onto a
            // TextView.
            app.common2.LayerImageBindings.setTextCharacters(this.monthLayout, calendarJapaneseMonth, calendarColorKey, 13, false, jp.miratia.component.core.util.HiraginoSansWeight.W6);
            app.common2.TextViewExtensions.setTextColorByName(this.mboundView2, calendarColorKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, calendarMonth);
            app.common2.TextViewExtensions.setTextColorByName(this.mboundView3, calendarColorKey);
            // The URL is null when the calendar or its moon image is null, and it is still passed
            // on.
            app.common2.ImageBindings.loadImage(this.mboundView9, calendarMoonTermImageUrl);
            app.common2.LayerImageBindings.setTextCharacters(this.rightContainer, calendarMonthTerm, calendarColorKey, 12, false, jp.miratia.component.core.util.HiraginoSansWeight.W4);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.topDivider, calendarTitleJavaLangStringEmpty);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.bottomDivider, calendarTitleJavaLangStringEmpty);
            app.common2.TextViewExtensions.setTextColorByName(this.footerText, calendarColorKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, calendarNote);
        }
        // Only bit 0x2 reaches this block. With flags 0x1, 0x1 & 0x2 = 0, so the weights set on
        // the first pass are not reapplied on each calendar change.
        if ((dirtyFlags & 0x2L) != 0) {

            app.common2.TextViewExtensions.setHiraginoWeight(this.titleText, jp.miratia.component.core.util.HiraginoSansWeight.W6);
            app.common2.TextViewExtensions.setHiraginoWeight(this.subtitleText, jp.miratia.component.core.util.HiraginoSansWeight.W4);
            app.common2.TextViewExtensions.setHiraginoWeight(this.mboundView2, jp.miratia.component.core.util.HiraginoSansWeight.W5);
            app.common2.TextViewExtensions.setHiraginoWeight(this.mboundView3, jp.miratia.component.core.util.HiraginoSansWeight.W5);
            app.common2.TextViewExtensions.setHiraginoWeight(this.footerText, jp.miratia.component.core.util.HiraginoSansWeight.W4);
        }
    }
    public void setCalendar(Calendar calendar) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // value.
        this.calendar = calendar;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.calendar);
        super.requestRebind();
    }
}
