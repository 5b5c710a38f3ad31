/*
 * Keeps quiz categories and their quizzes in a SQLite database and turns rows back into Category
 * and Quiz objects. On first creation, onCreate builds both tables and prefill loads the raw
 * categories JSON into them inside one transaction. The public static methods all work through one
 * lazily created helper instance. getCategories caches the loaded list in a static field, and each
 * category read runs a second query for its quizzes, whose type string picks the Quiz subclass to
 * build. resetDatabase deletes every row and refills the tables from the same JSON.
 */
package com.quavoto.tomasky.database2;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.helper.JsonArrayHelper;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.model.Theme;
import com.quavoto.tomasky.model.quiz.AlphaPickerQuiz;
import com.quavoto.tomasky.model.quiz.FillBlankQuiz;
import com.quavoto.tomasky.model.quiz.FillTwoBlanksQuiz;
import com.quavoto.tomasky.model.quiz.FourQuarterQuiz;
import com.quavoto.tomasky.model.quiz.MultiSelectQuiz;
import com.quavoto.tomasky.model.quiz.PickerQuiz;
import com.quavoto.tomasky.model.quiz.Quiz;
import com.quavoto.tomasky.model.quiz.SelectItemQuiz;
import com.quavoto.tomasky.model.quiz.ToggleTranslateQuiz;
import com.quavoto.tomasky.model.quiz.TrueFalseQuiz;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so getInstance is the only place a helper is made.
 */
public class QuizDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "topeka.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_QUIZ = "quiz";
    private static final String TABLE_CATEGORY = "category";

    private static QuizDatabaseHelper instance;
    /**
     * Shared result of loadCategories. resetDatabase does not clear it, so callers see reloaded
     * rows only by passing forceReload as true.
     */
    private static List<Category> categories;

    /**
     * Resources of the context first passed to getInstance, used to open the raw JSON file.
     */
    private final Resources resources;

    private QuizDatabaseHelper(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        resources = context.getResources();
    }

    public static Category getCategory(final Context context,
                                       final String categoryId) {
        // Looks up one category by its _id and builds it together with its quizzes. The id must
        // exist: with no matching row, moveToFirst leaves the cursor with no current row and
        // readCategory fails when it reads a column.
        SQLiteDatabase readDb = getReadableDb(context);
        //通过categoryId查找 category 信息
        final String selection = CategoryColumns.categoryColumns[0] + "=?";
        String[] selectionArgs = {categoryId};
        Cursor category = readDb.query(TABLE_CATEGORY, CategoryColumns.categoryColumns, selection, selectionArgs, null, null, null);
        try {
            category.moveToFirst();
            return readCategory(category, readDb);
        } finally {
            category.close();
        }
    }

    public static List<Category> getCategories(final Context context,
                                               final boolean forceReload) {
        if (categories == null || forceReload) {
            categories = loadCategories(context);
        }
        return categories;
    }

    public static void resetDatabase(final Context context) {
        // Deletes all category and quiz rows, then re-inserts them through prefill, so the tables
        // end up holding exactly the JSON contents.
        final SQLiteDatabase writableDb = getWritableDb(context);
        writableDb.delete(TABLE_CATEGORY, null, null);
        writableDb.delete(TABLE_QUIZ, null, null);
        getInstance(context).prefill(writableDb);
    }

    private static boolean isSolved(final String dbValue) {
        // True only for a one-character value equal to 1. "1" gives true, while "0", "10" (two
        // characters) and null give false; a single non-digit such as "x" makes Integer.valueOf
        // throw NumberFormatException.
        return dbValue != null && dbValue.length() == 1 && Integer.valueOf(dbValue) == 1;
    }

    private static <T extends Quiz> T createFillBlankQuiz(final Cursor quizCursor,
                                                          final String question, final String answer, boolean solved) {
        // Start and end come from columns 9 and 10 of the quiz projection. They are null when the
        // JSON had no such fields, because putOptionalString then leaves those columns unset.
        final String start = quizCursor.getString(9);
        final String end = quizCursor.getString(10);
        return (T) new FillBlankQuiz(question, answer, start, end, solved);
    }

    private static String[][] parseStringGrid(final String jsonArray) {
        //转化为一维数组
        final String[] rows = JsonArrayHelper.parseStringArray(jsonArray);
        final String[][] grid;
        grid = new String[rows.length][];
        for (int row = 0; row < rows.length; row++) {
            grid[row] = JsonArrayHelper.parseStringArray(rows[row]);
        }
        return grid;
    }




    private static <T extends Quiz> T createSelectItemQuiz(String question,
                                                           String answer, String options, boolean solved) {
        //把"[0]"这样的字符串转换为int数组
        final int[] answers = JsonArrayHelper.parseIntArray(answer);

        final String[] choices = JsonArrayHelper.parseStringArray(options);
        return (T) new SelectItemQuiz(question, answers, choices, solved);
    }

    private static <T extends Quiz> T createToggleTranslateQuiz(
            String question, String answer, String options, boolean solved) {
        // The answer becomes the int array passed as the grid size, and options become a string
        // grid through parseStringGrid.
        final int[] gridSize = JsonArrayHelper.parseIntArray(answer);
        final String[][] toggles = parseStringGrid(options);
        return (T) new ToggleTranslateQuiz(question, gridSize, toggles, solved);
    }

    private static <T extends Quiz> T createFourQuarterQuiz(String question,
                                                            String answer, String options, boolean solved) {
        final int[] answers = JsonArrayHelper.parseIntArray(answer);
        final String[] choices = JsonArrayHelper.parseStringArray(options);
        return (T) new FourQuarterQuiz(question, answers, choices, solved);
    }


    private static <T extends Quiz> T createFillTwoBlanksQuiz(
            final String question, final String answer, boolean solved) {
        // Only the answer is used here, parsed into a string array; options are ignored.
        final String[] answers = JsonArrayHelper.parseStringArray(answer);
        return (T) new FillTwoBlanksQuiz(question, answers, solved);
    }

    private static <T extends Quiz> T createMultiSelectQuiz(String question,
                                                            String answer, String options, boolean solved) {
        final int[] answers = JsonArrayHelper.parseIntArray(answer);
        final String[] choices = JsonArrayHelper.parseStringArray(options);
        return (T) new MultiSelectQuiz(question, answers, choices, solved);
    }

    private static <T extends Quiz> T createTrueFalseQuiz(
            final String question, final String answer, boolean solved) {
        // Correct is true only when the answer is exactly "true"; "TRUE", "yes" or null all give
        // false.
        final boolean correct = Boolean.valueOf("true".equals(answer));
        return (T) new TrueFalseQuiz(question, correct, solved);
    }

    private static Quiz readQuiz(final Cursor quizCursor) {
        // Reads columns by index in the order of QuizColumns.quizColumns (2 is type, 11 is
        // solved), so that array and this method must change together. Min, max and step are read
        // for every row, but only the picker type uses them.
        final String type = quizCursor.getString(2);
        final String question = quizCursor.getString(3);
        final String answer = quizCursor.getString(4);
        final String options = quizCursor.getString(5);
        Quiz quiz;
        final int min = quizCursor.getInt(6);
        final int max = quizCursor.getInt(7);
        final int step = quizCursor.getInt(8);
        boolean solved = isSolved(quizCursor.getString(11));

        // Both select type names build the same quiz class. Any other type string throws
        // IllegalArgumentException, which propagates out of getQuizzes and stops loading of the
        // whole category.
        switch (type) {
            case "single-select-item":
            case "single-select":
                quiz = createSelectItemQuiz(question, answer, options, solved);
                break;
            case "four-quarter":
                quiz = createFourQuarterQuiz(question, answer, options, solved);
                break;
            case "toggle-translate":
                quiz = createToggleTranslateQuiz(question, answer, options, solved);
                break;
            case "fill-blank":
                quiz = (Quiz) createFillBlankQuiz(quizCursor, question, answer, solved);
                break;
            case "fill-two-blanks":
                quiz = createFillTwoBlanksQuiz(question, answer, solved);
                break;
            case "multi-select":
                quiz = createMultiSelectQuiz(question, answer, options, solved);
                break;
            case "true-false":
                quiz = createTrueFalseQuiz(question, answer, solved);
                break;
            case "alpha-picker":
                quiz = new AlphaPickerQuiz(question, answer, solved);
                break;
            case "picker":
                // The answer must be integer text for this type, or Integer.valueOf throws
                // NumberFormatException.
                quiz = new PickerQuiz(question, Integer.valueOf(answer), min, max, step, solved);
                break;
            default:
                throw new IllegalArgumentException("Quiz type " + type +
                        " is not supported");
        }
        return quiz;
    }

    private static List<Quiz> getQuizzes(final String categoryId,
                                         final SQLiteDatabase database) {
        // Collects the quizzes whose fk_category matches categoryId, in cursor order, and returns
        // an empty list when none match. LIKE treats % and _ in the id as wildcards, and SQLite
        // compares ASCII letters in it without regard to case.
        final List<Quiz> quizzes = new ArrayList<>();
        //选择 fk_category LIKE categoryId 的测验
        final String selectQuery = QuizColumns.quizColumns[1] + " LIKE ?";
        String[] selectionArgs = {categoryId};
        final Cursor cursor = database.query(TABLE_QUIZ, QuizColumns.quizColumns,
                selectQuery, selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                final Quiz quiz = readQuiz(cursor);
                quizzes.add(quiz);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return quizzes;
    }

    private static QuizDatabaseHelper getInstance(final Context context) {
        // Creates the helper on the first call and reuses it afterwards, ignoring the context
        // passed on later calls.
        if (instance == null) {
            instance = new QuizDatabaseHelper(context);
        }
        return instance;
    }

    private static SQLiteDatabase getReadableDb(final Context context) {
        return getInstance(context).getReadableDatabase();
    }

    private static SQLiteDatabase getWritableDb(final Context context) {
        return getInstance(context).getWritableDatabase();
    }

    private static List<Category> loadCategories(
            final Context context) {
        // queryCategories has already moved the cursor to its first row, so the do-while reads
        // that row before advancing. The count check makes an empty table give an empty list, and
        // every category shares one readable database for its quiz query.
        final Cursor cursor = queryCategories(context);
        final List<Category> categories = new ArrayList<>(cursor.getCount());
        final SQLiteDatabase readableDb = getReadableDb(context);
        try {
            if (cursor.getCount() > 0) {
                do {
                    Category category = readCategory(cursor, readableDb);
                    categories.add(category);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return categories;
    }


    //读取分类
    private static Category readCategory(
            Cursor categoryCursor, final SQLiteDatabase database) {
        final String categoryId = categoryCursor.getString(0);
        final String name = categoryCursor.getString(1);
        // The theme text must equal a Theme constant name exactly, or valueOf throws
        // IllegalArgumentException.
        final Theme theme = Theme.valueOf(categoryCursor.getString(2));

        //是否已解决
        final boolean solved = isSolved(categoryCursor.getString(3));
        // Scores are stored as JSON array text, copied unchanged from the source file by
        // insertCategory.
        final int[] scores = JsonArrayHelper.parseIntArray(
                categoryCursor.getString(4));
        final List<Quiz> quizzes = getQuizzes(categoryId, database);
        return new Category(name, categoryId, theme, quizzes, scores, solved);
    }

    private static Cursor queryCategories(final Context context) {
        // Returns the cursor already on its first row; the caller owns the cursor and must close
        // it.
        SQLiteDatabase sqLiteDatabase = getReadableDb(context);
        final Cursor cursor = sqLiteDatabase.query(TABLE_CATEGORY,
                CategoryColumns.categoryColumns, null, null, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    private String readCategoriesJson() throws IOException {
        final StringBuilder builder = new StringBuilder();
        //R.raw表示R层的raw,原始数据文件夹
        //理解为res/raw/*.txt
        //openRawResource，得到一个InputStream对象。
        final InputStream inputStream = resources.openRawResource(
                R.raw.categories);
        //读取输入流
        final BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream));
        try {
            String line;
            //null为读取到末尾
            while (null != (line = reader.readLine())) {
                builder.append(line);
            }
        } finally {
            reader.close();
        }
        return builder.toString();
    }

    //写入非空的可选字段
    private void putOptionalString(final ContentValues contentValues,
                                   final JSONObject jsonObject, final String fieldName,
                                   final String columnName) {
        //Returns the value mapped by name if it exists and is a string or convertible to a string, or null otherwise.
        final String optional = jsonObject.optString(fieldName, null);
        // Missing and empty fields are skipped, which leaves the column NULL; because the caller
        // reuses one ContentValues, it must clear it before each row.
        if (!TextUtils.isEmpty(optional)) {
            contentValues.put(columnName, optional);
        }
    }

    private void prefill(final SQLiteDatabase sqLiteDatabase) {
        // If reading or parsing fails, setTransactionSuccessful is skipped and endTransaction
        // rolls back every insert. The exception is only logged, so the caller continues with
        // empty tables.
        try {
            sqLiteDatabase.beginTransaction();
            try {
                loadJsonData(sqLiteDatabase);
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
            }
        } catch (IOException | JSONException exception) {
            Log.e("TopekaDatabaseHelper", "preFillDatabase", exception);
        }
    }

    /**
     * 首次创建数据库时建表并导入初始数据。
     *
     * @param db 为创建后的数据库
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Every category column is TEXT, with _id as primary key, so a repeated id in the JSON
        // leaves that category out.
        db.execSQL("CREATE TABLE " + TABLE_CATEGORY + " (" + CategoryColumns.categoryColumns[0]
                + " TEXT PRIMARY KEY, " + CategoryColumns.categoryColumns[1]
                + " TEXT NOT NULL, " + CategoryColumns.categoryColumns[2]
                + " TEXT NOT NULL, " + CategoryColumns.categoryColumns[3]
                + " TEXT NOT NULL, " + CategoryColumns.categoryColumns[4]
                + " TEXT);");
        // Quiz _id is an INTEGER PRIMARY KEY that insertQuizzes never sets, so SQLite assigns it.
        // min, max and step are declared TEXT but read with getInt in readQuiz, and the last
        // column, solved, has no declared type.
        db.execSQL("CREATE TABLE " + TABLE_QUIZ + " (" + QuizColumns.quizColumns[0]
                + " INTEGER PRIMARY KEY, " + QuizColumns.quizColumns[1]
                + " REFERENCES " + TABLE_CATEGORY + "(" + CategoryColumns.categoryColumns[0]
                + "), " + QuizColumns.quizColumns[2] + " TEXT NOT NULL, " + QuizColumns.quizColumns[3]
                + " TEXT NOT NULL, " + QuizColumns.quizColumns[4] + " TEXT NOT NULL, " + QuizColumns.quizColumns[5]
                + " TEXT, " + QuizColumns.quizColumns[6] + " TEXT, " + QuizColumns.quizColumns[7]
                + " TEXT, " + QuizColumns.quizColumns[8] + " TEXT, " + QuizColumns.quizColumns[9]
                + " TEXT, " + QuizColumns.quizColumns[10] + " TEXT, " + QuizColumns.quizColumns[11] + ");");
        //导入初始数据
        prefill(db);
    }
    /**
     * 更新数据库的时候被调用。
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                          final int newVersion) {
    }

    private void loadJsonData(final SQLiteDatabase database) throws IOException, JSONException {
        // Expects a JSON array of category objects, each with id, name, theme, solved, scores and
        // a quizzes array. A missing required key throws JSONException, and prefill then rolls
        // everything back. A single ContentValues is reused for every insert and cleared before
        // each.
        final ContentValues contentValues = new ContentValues();
        //将json转为org.json的内置类JSONArray
        final JSONArray jsonCategories = new JSONArray(readCategoriesJson());

        for (int i = 0; i < jsonCategories.length(); i++) {
            //get category json
            final JSONObject jsonCategory = jsonCategories.getJSONObject(i);
            final String categoryId = jsonCategory.getString("id");
            //insert category json
            insertCategory(database, contentValues, jsonCategory, categoryId);

            final JSONArray jsonQuizzes = jsonCategory.getJSONArray("quizzes");
            insertQuizzes(database, contentValues, jsonQuizzes, categoryId);
        }
    }

    private void insertCategory(final SQLiteDatabase database,
                                final ContentValues contentValues, final JSONObject jsonCategory,
                                final String categoryId) throws JSONException {
        //内容：categoryId，以及从jsonCategory获取的“name”、“theme”、“solved”、"scores"
        //数据库，键--"_id"、"name"、“theme”、“solved”、"scores"。值--ContentValue中对应的键值
        contentValues.clear();
        // Each getString call throws JSONException when its key is missing. A duplicate _id makes
        // insert return -1 rather than throw, so that category row is skipped.
        contentValues.put(CategoryColumns.categoryColumns[0], categoryId);
        contentValues.put(CategoryColumns.categoryColumns[1], jsonCategory.getString("name"));
        contentValues.put(CategoryColumns.categoryColumns[2], jsonCategory.getString("theme"));
        contentValues.put(CategoryColumns.categoryColumns[3], jsonCategory.getString("solved"));
        contentValues.put(CategoryColumns.categoryColumns[4], jsonCategory.getString("scores"));

        database.insert(TABLE_CATEGORY, null, contentValues);
    }

    private void insertQuizzes(final SQLiteDatabase database, final ContentValues contentValues, final JSONArray jsonQuizzes, final String categoryId)
            throws JSONException {
        // Writes one row per quiz with fk_category set to the parent id. The solved column is
        // never written, so it stays NULL and isSolved reads every new quiz as unsolved. Optional
        // fields are put by column name, so their order here does not matter.
        for (int i = 0; i < jsonQuizzes.length(); i++) {
            final JSONObject jsonQuiz = jsonQuizzes.getJSONObject(i);
            contentValues.clear();
            contentValues.put(QuizColumns.quizColumns[1], categoryId);
            contentValues.put(QuizColumns.quizColumns[2], jsonQuiz.getString("type"));
            contentValues.put(QuizColumns.quizColumns[3], jsonQuiz.getString("question"));
            contentValues.put(QuizColumns.quizColumns[4], jsonQuiz.getString("answer"));

            putOptionalString(contentValues, jsonQuiz, "options", QuizColumns.quizColumns[5]);
            putOptionalString(contentValues, jsonQuiz, "min", QuizColumns.quizColumns[6]);
            putOptionalString(contentValues, jsonQuiz, "max", QuizColumns.quizColumns[7]);
            putOptionalString(contentValues, jsonQuiz, "start", QuizColumns.quizColumns[9]);
            putOptionalString(contentValues, jsonQuiz, "end", QuizColumns.quizColumns[10]);
            putOptionalString(contentValues, jsonQuiz, "step", QuizColumns.quizColumns[8]);

            database.insert(TABLE_QUIZ, null, contentValues);
        }
    }
}
