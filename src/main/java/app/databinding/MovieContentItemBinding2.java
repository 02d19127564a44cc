/*
 * Binds one movie content list item. The setter stores the model and marks it dirty, and the
 * binding framework later calls executeBindings. That pass copies the model's title, cooking time,
 * calorie and introduction text into the mapped views and passes the two display flags to the time
 * and calorie containers. A lock on this instance guards the dirty bit mask, which the setter,
 * invalidateAll, hasPendingBindings and executeBindings all share. No click handler or observable
 * field is wired here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import jp.miratia.dto.moviecontent.MovieContentListItemDTO;

public class MovieContentItemBinding2 extends MovieContentItemBinding {

    // region Static Variables

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // endregion

    // region Member Variables

    // The movie content's calories container view.
    private final LinearLayout calorieContainer;
    // The movie content's calories text view.
    private final TextView calorieText;
    // The movie content's cooking time text view.
    private final TextView cookingTimeText;
    // The movie content's description text view.
    private final TextView introductionText;
    // The movie content's cooking time container view.
    private final LinearLayout timeContainer;
    // The movie content item layout's root view.
    private final LinearLayout rootLayout;
    // The movie content's title text view.
    private final TextView titleText;

    /**
     * Bit mask of pending work: 1 after setMovieContent, 2 after invalidateAll; zero means the
     * views already reflect the current model.
     */
    private long dirtyFlags;

    // endregion

    // region Initializers

    public MovieContentItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the seven tagged views into an array in the order the private
        // constructor reads them; the null include and id tables mean there are no included
        // layouts or id-only views.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MovieContentItemBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 2.
        this.dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        timeContainer = (LinearLayout) bindings[2];
        timeContainer.setTag(null);
        cookingTimeText = (TextView) bindings[3];
        cookingTimeText.setTag(null);
        calorieContainer = (LinearLayout) bindings[4];
        calorieContainer.setTag(null);
        calorieText = (TextView) bindings[5];
        calorieText.setTag(null);
        introductionText = (TextView) bindings[6];
        introductionText.setTag(null);
        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first binding pass, so the views are reset even if no model is ever set.
        invalidateAll();
    }

    // endregion

    // region Overridden Member Functions

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters use, because a setter may change the mask from
        // another thread.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the refresh bit; executeBindings tests mask 3, so 2 & 3 = 2 still repaints
            // every view.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is handled; any other id returns false so the caller knows it was
        // not applied.
        if (54 == variableId) {
            setMovieContent((MovieContentListItemDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs during this pass keeps its bit
        // for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String introduction = null;
        boolean shouldDisplayCookingTime = false;
        MovieContentListItemDTO movieContent = this.item;
        String title = null;
        String calorieDetail = null;
        String cookingDetail = null;
        boolean shouldDisplayCalorie = false;
        // With a null model the locals keep their null and false defaults, so the texts are
        // cleared and both containers get false; e.g. flags 1 gives 1 & 3 = 1, which runs both
        // blocks.
        if ((dirtyFlags & 3) != 0 && movieContent != null) {
            introduction = movieContent.getIntroduction();
            title = movieContent.getTitle();
            shouldDisplayCookingTime = movieContent.getShouldDisplayCookingTime();
            calorieDetail = movieContent.getCalorieDetail();
            cookingDetail = movieContent.getCookingTimeDetail();
            shouldDisplayCalorie = movieContent.getShouldDisplayCalorie();
        }
        // Checked separately from the model read, so a null model still pushes the cleared values
        // into the views.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewExt.setVisibleOrGone(this.timeContainer, shouldDisplayCookingTime);
            TextViewBindingAdapter.setText(this.cookingTimeText, cookingDetail);
            ViewExt.setVisibleOrGone(this.calorieContainer, shouldDisplayCalorie);
            TextViewBindingAdapter.setText(this.calorieText, calorieDetail);
            TextViewBindingAdapter.setText(this.introductionText, introduction);
        }
    }

    // endregion

    // region MovieContentItemBindingImpl Member Functions

    public void setMovieContent(@Nullable MovieContentListItemDTO model) {
        // The model is stored before the bit is set, so any pass the bit triggers reads the new
        // model.
        this.item = model;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    // endregion
}
