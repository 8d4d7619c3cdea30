package net.garrimex.init;

import android.os.Bundle;

import net.garrimex.config.ApiConfig;
import net.garrimex.config.GarriMexContext;
import net.garrimex.event.AsyncEventListener;
import net.garrimex.event.Dispatcher;
import net.garrimex.event.EventType;
import net.garrimex.ui.HostActivity;
import net.garrimex.ui.faq.FaqHomeFragment;

/**
 * What the app calls to open the help centre (after support.AiHelpClient.init and setUserInfo)
 * and to hear its events.
 */
public final class GarriMexSupport {
    /** The FAQ home, the help centre's first page. */
    static final String HOME_PAGE = FaqHomeFragment.class.getName();
    /** The support moment at which an FAQ page offers "Contact us": after its reader found it not useful. */
    static final String SUPPORT_AFTER_NOT_USEFUL = "4";

    public static void show(ApiConfig config) {
        Bundle arguments = new Bundle();
        arguments.putString("entranceId", config.getEntranceId());
        arguments.putString("welcomeMessage", config.getWelcomeMessage());
        arguments.putString("faq_support_moment", SUPPORT_AFTER_NOT_USEFUL);
        HostActivity.start(GarriMexContext.getInstance().getContext(), HOME_PAGE, arguments);
    }

    public static boolean isGarriMexShowing() {
        return HostActivity.getHostActivity() != null;
    }

    public static void registerAsyncEventListener(EventType type, AsyncEventListener listener) {
        Dispatcher.getInstance().register(type, listener);
    }

    private GarriMexSupport() {
    }
}
