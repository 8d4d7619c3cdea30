package entity;

/**
 * A stored row that is found by its entity ID (a JID for users and threads, a message ID for messages).
 */
public interface DaoEntity {
    String getEntityID();

    void setEntityID(String entityID);
}
