/*
 * Abstract base that holds a point and a selected flag as nullable fields and requires subclasses
 * to implement setPoint and setSelected for them.
 */
package app.databinding;

public abstract class ExercisePointBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.Nullable
    protected jp.miratia.dto.exercise.ExerciseDetailDTO.ExercisePointDTO.Point point;
    /**
     * Boxed Boolean, so null is a third state besides true and false.
     */
    @androidx.annotation.Nullable
    protected java.lang.Boolean selected;

    protected ExercisePointBaseBinding(java.lang.Object _bindingComponent,
                                       android.view.View _root,
                                       int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The base class never reads these fields. What a new value changes on screen is left to the
     * subclass.
     */
    public abstract void setPoint(@androidx.annotation.Nullable jp.miratia.dto.exercise.ExerciseDetailDTO.ExercisePointDTO.Point point);
    public abstract void setSelected(@androidx.annotation.Nullable java.lang.Boolean selected);
}
