/*
 * A quiz whose answer is an array of Strings, passed unchanged to Quiz.
 */
package com.quavoto.tomasky.model.quiz;

public class FillTwoBlanksQuiz extends Quiz<String[]> {

    public FillTwoBlanksQuiz(String question, String[] answer, boolean solved) {
        super(question, answer, solved);
    }
}
