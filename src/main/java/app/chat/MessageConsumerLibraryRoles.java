package app.chat;

import chat.thread.ThreadNotificationJob;
import co.weldania.core.dao.Message;
import coroutine.BaseJob;
import coroutine.ContextUtils;
import coroutine.DispatcherHolder;
import coroutine.EagerJob;
import coroutine.LaunchMode;
import coroutine.LazyJob;
import coroutine.context.EmptyJobContext;
import coroutine.context.Interceptor;
import coroutine.context.JobContext;
import coroutine.scheduling.DefaultDispatcher;

/**
 * Left out of the build (README): kotlinx.coroutines' launch (context combination, default dispatcher, lazy or
 * eager job, start) that R8 inlined into MessageConsumer.accept, moved here word for word. MessageConsumer now
 * calls the library's BuildersKt.launch.
 */
final class MessageConsumerLibraryRoles {
    static void launch(String entityID, Message message) {
            JobContext worker = DispatcherHolder.backgroundDispatcher;
            ThreadNotificationJob block = new ThreadNotificationJob(entityID, message, null);
            EmptyJobContext empty = EmptyJobContext.INSTANCE;
            // (2 & 1) is 0, so requested is always the background dispatcher.
            JobContext requested = (2 & 1) != 0 ? empty : worker;
            LaunchMode mode = LaunchMode.DEFAULT;
            JobContext context = ContextUtils.combine(empty, requested, true);
            DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
            // Adds the default dispatcher only when the combined context has no interceptor and is
            // not already that dispatcher.
            if (context != defaultDispatcher && context.get(Interceptor.KEY) == null) {
                context = context.plus(defaultDispatcher);
            }
            // mode is DEFAULT here, so an EagerJob is always the one built.
            BaseJob job;
            if (mode == LaunchMode.LAZY) {
                job = new LazyJob(context, block);
            } else {
                job = new EagerJob(context, true);
            }
            job.start(mode, job, block);
    }
}
