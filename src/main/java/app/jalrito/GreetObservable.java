package app.jalrito;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.ThreadDao;

import com.obnotro.livchat.utility.AppUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Decides whether to auto-greet the user with the given entity id: only when there is no thread
 * yet or at most one message in it are greets fetched and handed to JalriToPicker. It emits nothing.
 */
public final class GreetObservable extends Observable
{
    public final Object first;
    public final Object second;

    /**
     * first holds the entity id and second holds the cache.
     */
    public GreetObservable(JalriToCache jalriToCache, String entityId) {
        this.second = jalriToCache;
        this.first = entityId;
    }

    @Override
    public final void subscribeActual(Observer resultObserver) {
        String entityId = (String) this.first;
        JalriToCache jalriToCache = (JalriToCache) this.second;
        // Greets are only sent when there is no thread yet or at most one message in it
        fetch: {
            try {
                QueryBuilder threadQuery = DaoCore.daoSession.queryBuilder(co.weldania.core.dao.Thread.class);
                threadQuery.where(ThreadDao.Properties.EntityID.eq(entityId));
                List threads = threadQuery.build().list();
                if (threads == null || threads.isEmpty()) {
                    break fetch;
                }
                Long id = ((co.weldania.core.dao.Thread) threads.get(0)).getId();
                QueryBuilder messageQuery = DaoCore.daoSession.queryBuilder(Message.class);
                // Thread ids are matched against the decimal text of the id.
                messageQuery.where(MessageDao.Properties.ThreadId.eq("" + id));
                if (messageQuery.buildCount().count() <= 1L) {
                    break fetch;
                }
            } catch (Exception e) {
                AppUtils.logError(e);
            }
            AppUtils.formatLogMessage("无需自动发送问候消息!已和该用户收发过消息");
            return;
        }
        jalriToCache.fetchGreets(new JalriToPicker(this));
    }
}
