/*
 * A quiz with an int array answer and a two-dimensional String array of options, stored as given.
 */
package com.quavoto.tomasky.model.quiz;

public class ToggleTranslateQuiz extends Quiz<int[]> {

    private final String[][] options;

    public ToggleTranslateQuiz(String question, int[] answer, String[][] options, boolean solved) {
        super(question, answer, solved);
        this.options = options;
    }
}
