/* Stand-in for LitePal 1.x (org.litepal.LitePal): holds the app's SQLite database,
 * "litepal.db" in the app's database folder. initialize(Context) must run first, e.g. in the
 * Application's onCreate. The real library reads its settings from assets/litepal.xml; the
 * stand-in needs none and makes each entity's table when the entity is first used. */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {

    private static final String DB_NAME = "litepal.db";

    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            sDatabase = sContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }
}
