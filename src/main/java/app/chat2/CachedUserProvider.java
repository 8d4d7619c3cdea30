/*
 * Keeps one User for the current entity ID and reloads it through DaoCore only when the cache is
 * empty, has null or empty metadata, belongs to another ID, or was flagged stale. If no stored
 * user has that ID, a new one is created with the ID and persisted. Calling
 * setCurrentUserNeedUpdate(true) forces the next currentUserModel call to reload.
 */
package app.chat2;

import app.analytics.AppDataStore;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import handlers.UserModelProvider;
import logging.Logger;

public abstract class CachedUserProvider implements UserModelProvider {

    private User cachedUser = null;
    private boolean needUpdate = false;

    @Override
    public User currentUserModel() {
        String currentId = AppDataStore.getInstance().getCurrentUserEntityID();
        if (cachedUser == null || cachedUser.getMetadata() == null || cachedUser.getMetadata().length() <= 0 || !cachedUser.getEntityID().equals(currentId) || needUpdate) {
            // With a null or empty current ID nothing is loaded, so the previous cached user,
            // possibly null, is returned, yet the stale flag is still cleared below.
            if (currentId != null && !currentId.isEmpty()) {

                User user = (User) DaoCore.fetchEntityWithEntityID(User.class, currentId);
                if (user == null) {
                    user = DaoCore.getEntityForClass(User.class);
                    if (currentId != null) {
                        user.setEntityID(currentId);
                    } else {
                        user.setEntityID(currentId.toString());
                        Logger.error("ERROR!!! The entity must always be a string");
                    }
                    user = (User) DaoCore.createEntity(user);
                }

                this.cachedUser = user;
            }
            needUpdate = false;
        }

        return this.cachedUser;
    }

    @Override
    public void setCurrentUserNeedUpdate(boolean value) {
        this.needUpdate = value;
    }
}
