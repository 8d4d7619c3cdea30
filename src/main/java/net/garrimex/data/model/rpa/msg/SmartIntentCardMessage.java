package net.garrimex.data.model.rpa.msg;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.data.model.config.IntentEntity;
import net.garrimex.data.model.rpa.msg.base.Message;

/**
 * The bot's card of intents (type 4): its main menu, or the sub-menu of the intent the user opened;
 * the card remembers which it shows, so a redrawn row shows the same menu.
 */
public class SmartIntentCardMessage extends Message {
    private final List<IntentEntity> rootIntents = new ArrayList<>();
    private IntentEntity currentSubIntent;

    public SmartIntentCardMessage(List<IntentEntity> intents) {
        super(4);
        setSource(3);
        setQuotable(false);
        if (intents != null) {
            rootIntents.addAll(intents);
        }
    }

    public boolean isShowingSubMenu() {
        return currentSubIntent != null;
    }

    /** The sub-menu's intents while one is open, else the main menu. */
    public List<IntentEntity> getCurrentIntentList() {
        return currentSubIntent != null ? currentSubIntent.getIntentList() : rootIntents;
    }

    public IntentEntity getCurrentSubIntent() {
        return currentSubIntent;
    }

    public void showSubMenu(IntentEntity intent) {
        currentSubIntent = intent;
    }

    public void backToRootMenu() {
        currentSubIntent = null;
    }
}
