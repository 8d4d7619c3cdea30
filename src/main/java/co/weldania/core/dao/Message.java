/*
 * Holds one stored message row and the accessors the chat code uses on it. There are plain getters
 * and setters per column, and a date kept as epoch millis but offered as a joda DateTime. The
 * sender and thread are looked up by their stored ids, and the JSON payload kept in text is read
 * and written by key. Lookups and update go through the session attached to the message, or
 * through DaoCore's current session when none is attached.
 */
package co.weldania.core.dao;

import android.text.TextUtils;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import entity.DaoEntity;

/**
 * A chat message (table MESSAGE). Its payload is one JSON object in TEXT: the message text under
 * "text" and the extra values of each message type under their own keys. The type is the app's
 * message type number, status its send state and delivered whether the peer got it.
 */
public class Message implements DaoEntity {
    private Long id;
    private String entityID;
    private Long date;
    private Boolean isRead;
    private String resourcesPath;
    private String thumbnailResourcesPath;
    private String imageDimensions;
    private String text;
    private Integer type;
    private Integer status;
    private Integer delivered;
    private Boolean needPay;
    private Long senderId;
    private Long threadId;
    private Integer categoryID;
    private String translateTextSns;
    private Boolean isPlayedSns;

    /**
     * Not a column; transient also keeps it out of Java serialization.
     */
    private transient DaoSession daoSession;

    public Message() {
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The session this entity was stored or loaded in, else the app's. */
    private DaoSession session() {
        // DaoCore replaces its session when another account's store opens. A message with no
        // attached session therefore looks things up in whichever store is open at the time of the
        // call.
        return daoSession != null ? daoSession : DaoCore.daoSession;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    @Override
    public String getEntityID() { return entityID; }

    @Override
    public void setEntityID(String entityID) { this.entityID = entityID; }

    public DateTime getDate() {
        // Null means no date was stored; otherwise the millis become a DateTime in the default
        // time zone.
        return date == null ? null : new DateTime(date.longValue());
    }

    public void setDate(DateTime date) {
        this.date = date == null ? null : date.getMillis();
    }

    public Long getDateMillis() { return date; }

    public void setDateMillis(Long date) { this.date = date; }

    public Boolean getIsRead() { return isRead; }

    public void setIsRead(Boolean isRead) { this.isRead = isRead; }

    public String getResourcesPath() { return resourcesPath; }

    public void setResourcesPath(String resourcesPath) { this.resourcesPath = resourcesPath; }

    public String getThumbnailResourcesPath() { return thumbnailResourcesPath; }

    public void setThumbnailResourcesPath(String path) { this.thumbnailResourcesPath = path; }

    public String getImageDimensions() { return imageDimensions; }

    public void setImageDimensions(String imageDimensions) { this.imageDimensions = imageDimensions; }

    /** The whole JSON payload. */
    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public Integer getType() { return type; }

    public void setType(Integer type) { this.type = type; }

    public Integer getStatus() { return status; }

    public void setStatus(Integer status) { this.status = status; }

    public Integer getDelivered() { return delivered; }

    public void setDelivered(Integer delivered) { this.delivered = delivered; }

    /**
     * A null flag counts as not needing payment.
     */
    public boolean isNeedPay() { return needPay != null && needPay; }

    public Boolean getNeedPay() { return needPay; }

    public void setNeedPay(Boolean needPay) { this.needPay = needPay; }

    public Long getSenderId() { return senderId; }

    public void setSenderId(Long senderId) { this.senderId = senderId; }

    public Long getThreadId() { return threadId; }

    public void setThreadId(Long threadId) { this.threadId = threadId; }

    public Integer getCategoryID() { return categoryID; }

    public void setCategoryID(Integer categoryID) { this.categoryID = categoryID; }

    /** The status, or 0 when it was never set. */
    public int getStatusOrNull() { return status == null ? 0 : status; }

    /** The message's text in the user's language, once translated. */
    public String getTranslateText_sns() { return translateTextSns; }

    public void setTranslateText_sns(String text) { this.translateTextSns = text; }

    /** Whether a voice or video message was played. */
    public boolean wasPlayed_sns() { return isPlayedSns != null && isPlayedSns; }

    public Boolean getIsPlayed_sns() { return isPlayedSns; }

    public void setIsPlayed_sns(Boolean played) { this.isPlayedSns = played; }

    public User getSender() {
        // Loads the user by primary key through the session's UserDao; a null sender id returns
        // null without a query.
        return senderId == null ? null : session().getUserDao().load(senderId);
    }

    public void setSender(User sender) {
        // Only the id is kept, so a later getSender loads the user again from the store.
        senderId = sender == null ? null : sender.getId();
    }

    public void setSender(Long senderId) {
        this.senderId = senderId;
    }

    public Thread getThread() {
        // Like the sender, the thread is loaded from its stored id on each call.
        return threadId == null ? null : session().getThreadDao().load(threadId);
    }

    private JSONObject json() {
        // A null or empty payload, or one that fails to parse, gives a fresh empty object, so
        // readers see every key as absent.
        if (!TextUtils.isEmpty(text)) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public Object valueForKey(String key) {
        // Reparses the payload on every call; a missing key gives null.
        return json().opt(key);
    }

    public void setValueForKey(Object value, String key) {
        JSONObject json = json();
        try {
            // Putting null removes the key. If text did not parse, the new payload holds only this
            // key and the old content is dropped.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload is rewritten even when the put failed. For a payload holding only
        // "text":"hi", setValueForKey(5, "x") leaves text holding both keys.
        text = json.toString();
    }

    public String getTextString() {
        Object value = valueForKey("text");
        // A non-string value is turned into its string form, so a stored 5 reads as "5".
        return value == null ? null : String.valueOf(value);
    }

    public void setTextString(String value) {
        setValueForKey(value, "text");
    }

    public void update() {
        // Writes every column of this row, matched by its key, through the session's MessageDao.
        session().getMessageDao().update(this);
    }
}
