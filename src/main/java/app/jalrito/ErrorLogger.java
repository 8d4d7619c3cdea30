/*
 * Logs a non-null Throwable as a database message-record failure; null input is silently ignored.
 */
package app.jalrito;

import com.obnotro.livchat.utility.AppUtils;

import app.functional.JsonConsumer;

public final class ErrorLogger implements JsonConsumer
{
    @Override
    public final void accept (Object obj)
    {
        Throwable th = (Throwable) obj;
        if (th != null)
        {
            AppUtils.logError(th, "数据库记录消息失败");
        }
    }
}
