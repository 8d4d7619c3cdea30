package co.weldania.core.dao;

import org.greenrobot.greendao.database.Database;

/**
 * Schema steps for databases written by an older version of the app.
 */
public class UpgradeDBHelper {

    /** Version 1 had no CATEGORY_ID on MESSAGE. */
    public static void addCategoryColumnToMessage(Database db) {
        db.execSQL("ALTER TABLE \"" + MessageDao.TABLENAME + "\" ADD COLUMN \"CATEGORY_ID\" INTEGER");
    }
}
