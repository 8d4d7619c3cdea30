/*
 * Maps Message entities to the MESSAGE table for the shared EntityDao base: Properties gives each
 * column its ordinal, Java name and SQL name, values flattens an entity into an array in that
 * ordinal order, fill copies such an array back into an entity, and attachEntity hands each stored
 * or loaded message this DAO's session. The ordinals in Properties, the array positions in values
 * and fill, and the column list given to createTable must all agree.
 */
package co.weldania.core.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE".
 */
public class MessageDao extends EntityDao<Message> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Column ordinals run 0 to 16 without gaps, and Id is the only primary key, stored as "_id".
     * Thread reads its messages through ThreadId and sorts them by Date.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Date = new Property(2, Long.class, "date", false, "DATE");
        public final static Property IsRead = new Property(3, Boolean.class, "isRead", false, "IS_READ");
        public final static Property ResourcesPath = new Property(4, String.class, "resourcesPath", false, "RESOURCES_PATH");
        public final static Property ThumbnailResourcesPath = new Property(5, String.class, "thumbnailResourcesPath", false, "THUMBNAIL_RESOURCES_PATH");
        public final static Property ImageDimensions = new Property(6, String.class, "imageDimensions", false, "IMAGE_DIMENSIONS");
        public final static Property Text = new Property(7, String.class, "text", false, "TEXT");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property Delivered = new Property(10, Integer.class, "delivered", false, "DELIVERED");
        public final static Property NeedPay = new Property(11, Boolean.class, "needPay", false, "NEED_PAY");
        public final static Property SenderId = new Property(12, Long.class, "senderId", false, "SENDER_ID");
        public final static Property ThreadId = new Property(13, Long.class, "threadId", false, "THREAD_ID");
        public final static Property CategoryID = new Property(14, Integer.class, "categoryID", false, "CATEGORY_ID");
        public final static Property TranslateTextSns = new Property(15, String.class, "translateTextSns", false, "TRANSLATE_TEXT_SNS");
        public final static Property IsPlayedSns = new Property(16, Boolean.class, "isPlayedSns", false, "IS_PLAYED_SNS");
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Sized for the 17 properties. Placing each one by its ordinal keeps the list in column
        // order whatever order the loop lists them in, as long as each ordinal from 0 to 16
        // appears once so that no slot is left null.
        Property[] columns = new Property[17];
        for (Property p : new Property[]{Properties.Id, Properties.EntityID, Properties.Date, Properties.IsRead,
                Properties.ResourcesPath, Properties.ThumbnailResourcesPath, Properties.ImageDimensions, Properties.Text,
                Properties.Type, Properties.Status, Properties.Delivered, Properties.NeedPay, Properties.SenderId,
                Properties.ThreadId, Properties.CategoryID, Properties.TranslateTextSns, Properties.IsPlayedSns}) {
            columns[p.ordinal] = p;
        }
        createTable(db, ifNotExists, TABLENAME, columns);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(Message e) {
        return new Object[]{e.getId(), e.getEntityID(), e.getDateMillis(), e.getIsRead(), e.getResourcesPath(),
                e.getThumbnailResourcesPath(), e.getImageDimensions(), e.getText(), e.getType(), e.getStatus(),
                e.getDelivered(), e.getNeedPay(), e.getSenderId(), e.getThreadId(), e.getCategoryID(),
                e.getTranslateText_sns(), e.getIsPlayed_sns()};
    }

    @Override
    protected void fill(Message e, Object[] v) {
        e.setId((Long) v[0]);
        e.setEntityID((String) v[1]);
        e.setDateMillis((Long) v[2]);
        e.setIsRead((Boolean) v[3]);
        e.setResourcesPath((String) v[4]);
        e.setThumbnailResourcesPath((String) v[5]);
        e.setImageDimensions((String) v[6]);
        e.setText((String) v[7]);
        e.setType((Integer) v[8]);
        e.setStatus((Integer) v[9]);
        e.setDelivered((Integer) v[10]);
        e.setNeedPay((Boolean) v[11]);
        e.setSenderId((Long) v[12]);
        e.setThreadId((Long) v[13]);
        e.setCategoryID((Integer) v[14]);
        e.setTranslateText_sns((String) v[15]);
        e.setIsPlayed_sns((Boolean) v[16]);
    }

    @Override
    protected Message newEntity() {
        return new Message();
    }

    @Override
    public Long getKey(Message entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void setKey(Message entity, Long key) {
        entity.setId(key);
    }

    @Override
    protected final void attachEntity(Message entity) {
        super.attachEntity(entity);
        entity.__setDaoSession((DaoSession) session);
    }
}
