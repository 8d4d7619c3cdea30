package co.weldania.core.dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import entity.DaoEntity;

/**
 * A conversation (table THREAD). A one-to-one thread's entity ID is the other user's bare JID;
 * its users are linked through USER_THREAD_LINK and its messages point at it by THREAD_ID.
 */
public class Thread implements DaoEntity {
    private Long id;
    private String entityID;
    private Integer type;
    private String name;
    private Long creationDate;
    private String creatorEntityId;

    private transient DaoSession daoSession;

    public Thread() {
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The session this entity was stored or loaded in, else the app's. */
    private DaoSession session() {
        return daoSession != null ? daoSession : DaoCore.daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getEntityID() {
        return entityID;
    }

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean typeIs(int type) {
        return this.type != null && this.type == type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCreationDateMillis() {
        return creationDate;
    }

    public void setCreationDateMillis(Long creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreationDate(Date date) {
        this.creationDate = date == null ? null : date.getTime();
    }

    public String getCreatorEntityId() {
        return creatorEntityId;
    }

    public void setCreatorEntityId(String creatorEntityId) {
        this.creatorEntityId = creatorEntityId;
    }

    /** Messages of this thread, oldest first. */
    public List<Message> getMessages() {
        return session().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.ThreadId.eq(id)).orderAsc(MessageDao.Properties.Date).list();
    }

    /** Users linked to this thread, in the order they were added. */
    public List<User> getUsers() {
        List<User> users = new ArrayList<>();
        List<UserThreadLink> links = session().getUserThreadLinkDao().queryBuilder()
                .where(UserThreadLinkDao.Properties.ThreadId.eq(id)).orderAsc(UserThreadLinkDao.Properties.Id).list();
        for (UserThreadLink link : links) {
            User user = session().getUserDao().load(link.getUserId());
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** Links the user to this thread unless already linked. */
    public void addUser(User user) {
        long count = session().getUserThreadLinkDao().queryBuilder()
                .where(UserThreadLinkDao.Properties.ThreadId.eq(id), UserThreadLinkDao.Properties.UserId.eq(user.getId())).count();
        if (count == 0) {
            session().getUserThreadLinkDao().insert(new UserThreadLink(user.getId(), id));
        }
    }

    /** Stores the thread as it stands and links the users to it. */
    public void addUsers(List<User> users) {
        update();
        for (User user : users) {
            addUser(user);
        }
    }

    /** Moves the message into this thread and stores it. */
    public void addMessage(Message message) {
        message.setThreadId(id);
        if (message.getId() == null) {
            session().getMessageDao().insert(message);
        } else {
            session().getMessageDao().update(message);
        }
    }

    public void update() {
        session().getThreadDao().update(this);
    }
}
