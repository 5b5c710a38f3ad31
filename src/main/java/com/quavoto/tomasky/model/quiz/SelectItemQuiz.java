/*
 * A quiz with an int array answer and a String array of options, both stored as given.
 */
package com.quavoto.tomasky.model.quiz;

public class SelectItemQuiz extends Quiz<int[]> {

    private final String[] options;

    public SelectItemQuiz(String question, int[] answer, String[] options, boolean solved) {
        super(question, answer, solved);
        this.options = options;
    }
}
