package com.quavoto.tomasky.database2;

/**
 * Contains the database columns for the <i>quiz</i> table entries.
 */
public interface QuizColumns {
    /*
    ColumnNames in a Quiz
    在quiz表中的字段名
     */
    String[] quizColumns = { "_id", "fk_category", "type", "question",
            "answer", "options", "min", "max", "step", "start", "end",
            "solved" };
}
