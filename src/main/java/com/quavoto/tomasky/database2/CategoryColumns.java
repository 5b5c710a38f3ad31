package com.quavoto.tomasky.database2;

/**
 * Contains the database columns for the <i>category</i> table entries.
 */
public interface CategoryColumns {
    /*
    ColumnNames in a Category
    在category表中的字段名
     */
    String[] categoryColumns = { "_id", "name", "theme", "solved", "scores" };
}
