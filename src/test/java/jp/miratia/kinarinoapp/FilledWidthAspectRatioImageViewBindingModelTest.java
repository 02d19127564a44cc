/*
 * Tests how FilledWidthAspectRatioImageViewBindingModel pushes its values into a data binding,
 * using a fake binding that records each setVariable call and reports whether the variable is
 * known. Against a previous model of the same type, only changed values are pushed. A full bind
 * into a binding that rejects the variable throws IllegalStateException.
 */
package jp.miratia.kinarinoapp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilledWidthAspectRatioImageViewBindingModelTest {

  /** Records what a model pushes; {@code known} says whether the layout declares the variables. */
  static class RecordingBinding extends ViewDataBinding {
    /**
     * The map is keyed by the BR id and kept in call order, so the test can compare the exact set
     * of values pushed.
     */
    final Map<Integer, Object> pushed = new LinkedHashMap<>();
    private final boolean known;

    RecordingBinding(boolean known) {
      super((Object) null, new View(RuntimeEnvironment.getApplication()), 0);
      this.known = known;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
      pushed.put(variableId, value);
      // Returning false is how a binding says its layout has no such variable, which the model
      // treats as an error.
      return known;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
      return false;
    }
  }

  @Test
  public void rebindAfterAModelOfTheSameTypePushesOnlyWhatChanged() {
    FilledWidthAspectRatioImageViewBindingModel previous =
        new FilledWidthAspectRatioImageViewBindingModel().setImageUrl("https://img/1.jpg").setAspectRatio(1.5f);
    FilledWidthAspectRatioImageViewBindingModel next =
        new FilledWidthAspectRatioImageViewBindingModel().setImageUrl("https://img/1.jpg").setAspectRatio(0.75f);
    RecordingBinding binding = new RecordingBinding(true);

    // Both models share the image URL, so only the aspect ratio, changing from 1.5 to 0.75, should
    // be pushed.
    next.setDataBindingVariables(binding, previous);

    assertEquals(Collections.singletonMap(BR.aspectRatio, (Object) 0.75f), binding.pushed);
  }

  @Test(expected = IllegalStateException.class)
  public void fullBindFailsWhenTheLayoutLacksTheVariable() {
    new FilledWidthAspectRatioImageViewBindingModel().setImageUrl("https://img/1.jpg")
        .setDataBindingVariables(new RecordingBinding(false));
  }
}
