/*
 * A row joining one user id to one thread id. Thread.addUser builds it with the two-argument
 * constructor and leaves id null for the insert to fill.
 */
package co.weldania.core.dao;

import entity.DaoEntity;

/**
 * Row of USER_THREAD_LINK. It has no entity ID of its own.
 */
public class UserThreadLink implements DaoEntity {
    private Long id;
    private Long userId;
    private Long threadId;

    public UserThreadLink() {
    }

    public UserThreadLink(Long userId, Long threadId) {
        this.userId = userId;
        this.threadId = threadId;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public Long getUserId() { return userId; }

    public void setUserId(Long userId) { this.userId = userId; }

    public Long getThreadId() { return threadId; }

    public void setThreadId(Long threadId) { this.threadId = threadId; }

    @Override
    public String getEntityID() { return null; }

    @Override
    public void setEntityID(String entityID) { }
}
