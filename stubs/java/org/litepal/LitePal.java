/* Stand-in for LitePal 1.x (not served by Maven Central): only the members this app calls. */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Holds the app's model database, "litepal.db"; the application calls initialize once at start. */
public class LitePal {
    private static SQLiteOpenHelper sHelper;

    public static void initialize(Context context) {
        // The name and version are fixed here, while the library reads both from litepal.xml.
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return sHelper.getWritableDatabase();
    }
}
