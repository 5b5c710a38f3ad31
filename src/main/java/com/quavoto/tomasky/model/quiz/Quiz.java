/*
 * Generic base of every quiz: the type parameter fixes each subclass's answer type, and the
 * protected constructor lets only subclasses build one.
 */
package com.quavoto.tomasky.model.quiz;

/** A question stored with a home-menu category. */
public abstract class Quiz<A> {

    private final String question;
    private final A answer;
    private final boolean solved;

    protected Quiz(String question, A answer, boolean solved) {
        this.question = question;
        this.answer = answer;
        this.solved = solved;
    }
}
