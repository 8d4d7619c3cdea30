/*
 * Bundles unrelated callbacks in one class: error consumers that either log a throwable or report
 * it as an analytics event, a mapper from chat messages to list delegate classes, a stack-trace
 * trimmer that collapses runs of repeated frame blocks, an Adjust attribution listener that stores
 * the attribution as JSON and then triggers an attribution fetch, and a no-op runnable. Instances
 * share no state besides variant, so each method can be called on its own in any order.
 */
package app.jalrito;

import androidx.collection.ArrayMap;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.obnotro.livchat.utility.AppUtils;

import analytics.EmptyEventTracker;
import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.chat.message.MessageType;
import app.chat.message2.EmptyMessage;
import app.chat.message2.ShareMessage;
import app.config.ConfigurationPreferences;
import app.functional.JsonConsumer;
import app.functional.ThrowingRunnable;
import chat.delegate.BlindBoxGroupItemDelegate;
import chat.delegate.BlindBoxItemDelegate;
import chat.item2.ReceiverVideoCallAdapter;
import file.io.FileCopyListener;
import stacktrace.StackTraceTrimmer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves several single-method roles. variant selects what accept,
 * getItemClass and toString do; methods that ignore variant behave the same for every
 * instance. (The roles the minifier had merged in from libraries, an Ogg seeker, barcode writers,
 * a lifecycle mapping, Firebase component wrapping and SDK defaults, which no app code uses, are
 * not kept.)
 */
public final class CompositeCallback
        implements JsonConsumer, OnAttributionChangedListener, ThrowingRunnable, FileCopyListener, StackTraceTrimmer, handler.ErrorHandler
{
    /**
     * Read by accept (0 logs, any other value reports analytics), getItemClass (17 or anything
     * else) and toString (1 or anything else); the other methods ignore it.
     */
    public final int variant;

    public CompositeCallback (int variant)
    {
        this.variant = variant;
    }

    /**
     * The tracker argument is unused; variant 3 matches no case, so this instance takes every
     * default branch.
     */
    public CompositeCallback (EmptyEventTracker tracker)
    {
        this.variant = 3;
    }

    @Override
    public final void accept (Object object)
    {
        switch (this.variant)
        {
            case 0:
            {
                AppUtils.logError((Throwable) object, "数据库记录消息失败");
                return;
            }
            default:
            {
                Throwable throwable = (Throwable) object;
                // A null throwable is reported as the literal text instead of failing, so the
                // event still carries an error param.
                String message = throwable == null ? "throwable == null" : throwable.getMessage();
                ArrayMap params = AnalyticsEvents.newParams();
                params.put("error", message);
                AnalyticsEvents.getSender().logEvent("event_video_history_page_error", params);
                return;
            }
        }
    }

    @Override
    public final Class getItemClass (Object object)
    {
        switch (this.variant)
        {
            case 17:
            {
                // The cast only fails for input that is not an EmptyMessage; variant 17 returns
                // the same class for any EmptyMessage.
                EmptyMessage message = (EmptyMessage) object;
                return ReceiverVideoCallAdapter.class;
            }
            default:
            {
                ShareMessage m = (ShareMessage) object;
                // SentSticker maps to the group delegate; every other message type, including a
                // null messageType, maps to the single-item delegate.
                return m.messageType == MessageType.SentSticker ? BlindBoxGroupItemDelegate.class : BlindBoxItemDelegate.class;
            }
        }
    }

    /**
     * Runs no work for any variant.
     */
    @Override
    public final void run ()
    {
    }

    /**
     * Removes excess repeats of frame blocks, such as recursion produces. When a frame reappears,
     * the span since its last sighting is a candidate block, and if the next frames repeat it
     * exactly, the whole block is kept or dropped at once. A block and up to nine immediate
     * repeats survive; further repeats are skipped. For A B A B A B (six frames), both repeats are
     * copied, count ends at 6 and the input array is returned.
     */
    @Override
    public final StackTraceElement[] trimStackTrace (StackTraceElement[] stackTraceElementArr)
    {
        // Last index at which each frame was seen, used to find repeated blocks of frames
        HashMap lastIndex = new HashMap();
        StackTraceElement[] trimmed = new StackTraceElement[stackTraceElementArr.length];
        int count = 0;
        int repeats = 1;
        int next;
        for (int i = 0; i < stackTraceElementArr.length; i = next + 1)
        {
            StackTraceElement element = stackTraceElementArr[i];
            Integer previous = (Integer) lastIndex.get(element);
            single:
            {
                if (previous != null)
                {
                    int start = previous;
                    int length = i - start;
                    // A repeat is only checked when a full block fits before the end of the array.
                    if (i + length <= stackTraceElementArr.length)
                    {
                        int j = 0;
                        while (true)
                        {
                            if (j >= length)
                            {
                                // The block repeats; it is copied only while fewer than ten repeats were kept
                                int blockLength = i - previous.intValue();
                                if (repeats < 10)
                                {
                                    System.arraycopy(stackTraceElementArr, i, trimmed, count, blockLength);
                                    count += blockLength;
                                    repeats++;
                                }
                                // next is set to the last frame of the block, so the loop's next +
                                // 1 resumes just past it, whether or not the block was copied.
                                blockLength--;
                                next = blockLength + i;
                                break single;
                            }
                            if (!stackTraceElementArr[start + j].equals(stackTraceElementArr[i + j]))
                            {
                                break;
                            }
                            j++;
                        }
                    }
                }
                // Reached when the frame is new, when the block would overrun the array, or when a
                // frame differs: the frame is kept alone and the repeat run ends.
                trimmed[count] = stackTraceElementArr[i];
                count++;
                next = i;
                repeats = 1;
            }
            // Only the frame at i is recorded, so frames inside a skipped block keep their older
            // indices.
            lastIndex.put(element, i);
        }
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(trimmed, 0, result, 0, count);
        // The original array is returned unchanged when no frame was dropped.
        return count < stackTraceElementArr.length ? result : stackTraceElementArr;
    }

    @Override
    public final void onAttributionChanged (AdjustAttribution adjustAttribution)
    {
        // A null attribution is ignored: nothing is stored or fetched.
        if (adjustAttribution != null)
        {
            JSONObject json = new JSONObject();
            try
            {
                json.put("trackerToken", adjustAttribution.trackerToken);
                json.put("trackerName", adjustAttribution.trackerName);
                json.put("network", adjustAttribution.network);
                json.put("campaign", adjustAttribution.campaign);
                json.put("adgroup", adjustAttribution.adgroup);
                json.put("creative", adjustAttribution.creative);
                json.put("clickLabel", adjustAttribution.clickLabel);
                json.put("costType", adjustAttribution.costType);
                json.put("costAmount", adjustAttribution.costAmount);
                json.put("costCurrency", adjustAttribution.costCurrency);
                JSONObject json2;
                try
                {
                    json2 = new JSONObject(adjustAttribution.fbInstallReferrer);
                }
                catch (JSONException e)
                {
                    // A referrer that is not valid JSON becomes null, which JSONObject.put treats
                    // as removing the key.
                    json2 = null;
                }
                json.put("fbInstallReferrer", json2);
            }
            catch (Exception e3)
            {
            }
            // Any failure above is swallowed, so the keys put before it are still saved.
            String string = json.toString();
            ConfigurationPreferences.getInstance().setString("adjust_attribution_params", string);
            // Fetched only after the save, so the stored string is already in place when the
            // request reads it.
            AccountManager.getInstance().attributionTracker.fetchAttribution("attribution");
        }
    }

    @Override
    public final String toString ()
    {
        // Only variant 1 has a fixed label; the others use Object's default.
        switch (this.variant)
        {
            case 1:
            {
                return "IdentityFunction";
            }
            default:
            {
                return super.toString();
            }
        }
    }
}
