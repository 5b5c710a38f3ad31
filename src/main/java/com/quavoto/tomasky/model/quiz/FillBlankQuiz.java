/*
 * A quiz with a String answer that also keeps two more strings, start and end, exactly as given.
 */
package com.quavoto.tomasky.model.quiz;

public class FillBlankQuiz extends Quiz<String> {

    private final String start;
    private final String end;

    public FillBlankQuiz(String question, String answer, String start, String end, boolean solved) {
        super(question, answer, solved);
        this.start = start;
        this.end = end;
    }
}
