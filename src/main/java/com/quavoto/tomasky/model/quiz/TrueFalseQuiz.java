/*
 * A quiz whose boolean answer is boxed to Boolean when handed to Quiz.
 */
package com.quavoto.tomasky.model.quiz;

public class TrueFalseQuiz extends Quiz<Boolean> {

    public TrueFalseQuiz(String question, boolean answer, boolean solved) {
        super(question, answer, solved);
    }
}
