/*
 * Opens the app database and, on upgrade, runs only the step written here in place of the parent's
 * upgrade behavior.
 */
package co.weldania.core.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

public class XMPPDevOpenHelper extends DaoMaster.DevOpenHelper {


    public XMPPDevOpenHelper(Context context, String name) {
        super(context, name);
    }

    public XMPPDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only an upgrade from version 1 changes anything, by adding the category column to
        // messages; any other old version leaves the schema as it is.
        if (newVersion > oldVersion) {
            switch (oldVersion) {
                case 1:
                    UpgradeDBHelper.addCategoryColumnToMessage(db);
            }
        }
    }
}
