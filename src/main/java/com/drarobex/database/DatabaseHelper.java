package com.drarobex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The quiz's question database. The constructor opens it, so the first construction creates the
 * table from assets/questions.sql and fills it from assets/questions.txt; later constructions
 * open the existing file.
 *
 * questions.txt holds one question a line, its fields separated by tabs:
 * level, question, option1, option2, option3, option4, answer (the right option's number, 1 to 4).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;
    private static final String INSERT_QUESTION = "INSERT INTO questions"
            + " (level, question, option1, option2, option3, option4, answer)"
            + " VALUES (?, ?, ?, ?, ?, ?, ?)";
    private static final String RANDOM_QUESTION = "SELECT question, option1, option2, option3,"
            + " option4, answer FROM questions WHERE level = ? ORDER BY RANDOM() LIMIT 1";

    private final Context context;

    public DatabaseHelper(Context context, String name) {
        super(context, name, null, VERSION);
        this.context = context;
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(readAsset("questions.sql"));
            db.beginTransaction();
            try {
                for (String line : readAsset("questions.txt").split("\n")) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    String[] fields = line.split("\t");
                    if (fields.length != 7) {
                        throw new IllegalStateException("Bad line in questions.txt: " + line);
                    }
                    db.execSQL(INSERT_QUESTION, new Object[] {
                            Integer.parseInt(fields[0]), fields[1], fields[2], fields[3],
                            fields[4], fields[5], Integer.parseInt(fields[6].trim())});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the questions from assets", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns {question, option1, option2, option3, option4, rightAnswerText} of a random question
     * of the given level, or null when the level has none.
     */
    public String[] getRandomQuestion(int level) {
        Cursor cursor = getReadableDatabase().rawQuery(RANDOM_QUESTION,
                new String[] {String.valueOf(level)});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String[] result = new String[6];
            for (int i = 0; i < 5; i++) {
                result[i] = cursor.getString(i);
            }
            // answer n names option n, which sits at index n
            result[5] = result[cursor.getInt(5)];
            return result;
        } finally {
            cursor.close();
        }
    }

    private String readAsset(String fileName) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        return text.toString();
    }
}
