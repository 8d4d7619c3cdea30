package net.garrimex.utils;

import android.content.Context;

import net.garrimex.config.GarriMexContext;

/**
 * Looks the help centre's resources (all named "garrimex_...") up by name in the host app, so the
 * module's code carries no R of its own. A missing name gives 0, or "" for a string.
 */
public final class ResResolver {

    private static int id(String name, String type) {
        Context context = GarriMexContext.getInstance().getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getViewId(String name) {
        return id(name, "id");
    }

    public static int getLayoutId(String name) {
        return id(name, "layout");
    }

    public static int getDrawableId(String name) {
        return id(name, "drawable");
    }

    public static String getString(String name) {
        int id = id(name, "string");
        return id == 0 ? "" : GarriMexContext.getInstance().getContext().getString(id);
    }

    private ResResolver() {
    }
}
