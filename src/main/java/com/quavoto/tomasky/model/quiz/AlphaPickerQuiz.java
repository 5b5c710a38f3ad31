/*
 * A quiz whose answer is a single String; question, answer and solved flag pass straight to Quiz.
 */
package com.quavoto.tomasky.model.quiz;

public class AlphaPickerQuiz extends Quiz<String> {

    public AlphaPickerQuiz(String question, String answer, boolean solved) {
        super(question, answer, solved);
    }
}
