/*
 * A ReadingsRichView that can also show a text message and navigate back.
 */
package jp.miratia.kinarinoapp.view.exercise;

import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView;

public interface ExerciseMessageView extends ReadingsRichView {

    void showMessage(String message);

    void navigateBack();
}
