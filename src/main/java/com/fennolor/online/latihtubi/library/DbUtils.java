/*
 * Reads a whole SQL script from the app's assets as UTF-8 and splits it into statements at
 * semicolons that fall outside single- or double-quoted text. Each non-blank statement runs
 * through execSQL, and when asked, all of them run inside one transaction.
 */
package com.fennolor.online.latihtubi.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DbUtils {

    /**
     * Runs every statement of an SQL script in the assets. A semicolon ends a
     * statement only outside a quoted string.
     */
    public static void executeSqlScript(Context context, SQLiteDatabase db, String assetPath, boolean transaction) throws IOException {
        // The script is read completely before decoding, so a multi-byte UTF-8 character split
        // across two 8192-byte reads is still decoded correctly.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The stream is closed even if reading fails; an IOException then propagates before any
        // statement runs.
        try (InputStream input = context.getAssets().open(assetPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
        String script = output.toString("UTF-8");

        if (transaction) {
            db.beginTransaction();
        }
        try {
            StringBuilder statement = new StringBuilder();
            // quote holds the character that opened the current string, or 0 outside strings. For
            // VALUES('a;b'); the inner semicolon is appended as text, and only the last one ends
            // the statement.
            char quote = 0;
            for (char c : script.toCharArray()) {
                if (quote == 0 && c == ';') {
                    execute(db, statement.toString());
                    statement.setLength(0);
                    continue;
                }
                // Only the opening quote character closes a string, so a " inside '...' is plain
                // text. A doubled '' closes and reopens at once, which keeps the state right.
                if (quote == 0 && (c == '\'' || c == '"')) {
                    quote = c;
                } else if (c == quote) {
                    quote = 0;
                }
                // Quote characters are kept in the statement; only the terminating semicolons are
                // dropped.
                statement.append(c);
            }
            // The text after the last semicolon runs too, so a final statement without a semicolon
            // is not lost.
            execute(db, statement.toString());
            if (transaction) {
                // The transaction is marked successful only after every statement has run; if
                // execSQL throws, endTransaction in finally rolls all of them back.
                db.setTransactionSuccessful();
            }
        } finally {
            if (transaction) {
                db.endTransaction();
            }
        }
    }

    private static void execute(SQLiteDatabase db, String statement) {
        // Whitespace-only pieces, such as between ";;" or after the final semicolon, are skipped
        // rather than passed to execSQL.
        if (statement.trim().length() > 0) {
            db.execSQL(statement);
        }
    }
}
