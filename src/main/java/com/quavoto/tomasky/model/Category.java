/*
 * Holds one home-menu category's data, set once through the constructor. The quizzes, scores and
 * solved flag are stored with the name, id and theme, but only the name, id and theme have
 * getters.
 */
package com.quavoto.tomasky.model;

import com.quavoto.tomasky.model.quiz.Quiz;

import java.util.List;

/** One home-menu entry: its id, its name and the theme of the screen it opens. */
public class Category {

    private final String name;
    private final String id;
    private final Theme theme;
    private final List<Quiz> quizzes;
    private final int[] scores;
    private final boolean solved;

    public Category(String name, String id, Theme theme, List<Quiz> quizzes, int[] scores, boolean solved) {
        this.name = name;
        this.id = id;
        this.theme = theme;
        this.quizzes = quizzes;
        this.scores = scores;
        this.solved = solved;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public Theme getTheme() {
        return theme;
    }
}
