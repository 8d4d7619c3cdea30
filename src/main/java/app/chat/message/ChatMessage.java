/*
 * Base for chat list items. It links to a stored Message by entityId, fetching it lazily through
 * DaoCore and caching it, and derives a time group from the gaps to neighbouring messages.
 * Identity for equals and hashCode is entityId plus messageType only.
 */
package app.chat.message;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;

import java.util.concurrent.TimeUnit;

public abstract class ChatMessage {

    public String entityId = null;

    /**
     * 消息类型
     */
    public MessageType messageType = MessageType.Nil;

    public SendStatus sendStatus = SendStatus.Nil;

    public long localId = -1;

    public boolean isRead = false;

    public Message cachedMessage = null;

    public long previousTime = 0;
    public long nextTime = 0;

    public int timeGroup = 0;

    public listener.MessageListener categoryContent;

    /**
     * 获取实际的消息对象
     */
    public final Message getMessage() {
        // A null fetch result is not cached, so the lookup repeats on the next call; once a
        // message is cached, a later change to entityId does not trigger a refetch.
        if (cachedMessage == null && entityId != null) {
            cachedMessage = DaoCore.fetchEntityWithProperty(Message.class, MessageDao.Properties.EntityID, entityId);
        }
        return cachedMessage;
    }

    // 根据与前后消息的时间间隔(60秒以内)计算分组
    public final void computeTimeGroup() {

        if (getMessage() == null || getMessage().getDate() == null) {
            timeGroup = 0;
            return;
        }

        long time = getMessage().getDate().getMillis();
        // A previousTime or nextTime of 0 means there is no neighbour. The result is 0 when
        // neither gap is within 60s, 1 when only the next is, 2 when both are, and 3 when only the
        // previous is. For example, time 100s with previous 70s and next 200s gives 3. Because
        // toSeconds truncates, a 60.9s gap still counts as within.
        if (previousTime == 0 || TimeUnit.MILLISECONDS.toSeconds(Math.abs(time - previousTime)) > 60) {
            if (nextTime == 0 || TimeUnit.MILLISECONDS.toSeconds(Math.abs(time - nextTime)) > 60) {
                timeGroup = 0;
            } else {
                timeGroup = 1;
            }
        } else {
            if (nextTime == 0 || TimeUnit.MILLISECONDS.toSeconds(Math.abs(time - nextTime)) > 60) {
                timeGroup = 3;
            } else {
                timeGroup = 2;
            }
        }
    }

    public long categoryId = 0;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass makes instances of different subclasses unequal.
        if (obj == null || getClass() != obj.getClass()) return false;

        ChatMessage info = (ChatMessage) obj;

        if (entityId != null ? !entityId.equals(info.entityId) : info.entityId != null) return false;
        return messageType == info.messageType;
    }

    @Override
    public final int hashCode() {
        int result = entityId != null ? entityId.hashCode() : 0;
        result = 31 * result + (messageType != null ? messageType.hashCode() : 0);
        return result;
    }
}
