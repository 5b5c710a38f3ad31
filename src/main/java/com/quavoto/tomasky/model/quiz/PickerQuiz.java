/*
 * A quiz with an Integer answer plus min, max and step ints, stored as given without any range
 * check.
 */
package com.quavoto.tomasky.model.quiz;

public class PickerQuiz extends Quiz<Integer> {

    private final int min;
    private final int max;
    private final int step;

    public PickerQuiz(String question, Integer answer, int min, int max, int step, boolean solved) {
        super(question, answer, solved);
        this.min = min;
        this.max = max;
        this.step = step;
    }
}
