/*
 * Holds unrelated library callbacks. Most overrides are empty or return null. The only shared
 * state is the static map i.c, which registerCallback writes. get() builds one y5.b_2 per p5.c_2
 * priority, collects them in a map and returns that map wrapped in a y5.a_2, together with a
 * u8.e_2 built from 3.
 */
package taskcallbacks;

import co.weldania.core.dao.DaoCore;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import app.chat.message.MessageType;
import app.chat.message2.ProfileCardMessage;
import app.chat.message2.TipMessage;
import bus.BusEvent;
import chat.call.ReceiverVideoCallItem;
import chat.call.SenderVideoCallItem;
import chat.item2.ReceiverStoryQaAdapter;
import chat.live.LiveInviteGroupItemDelegate;
import chat.live.LiveInviteItemDelegate;
import event.ErrorEvent;
import file.io.FileCopyListener;
import handler.ErrorHandler;
import io.reactivex.ObservableEmitter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import y4.i;

/**
 * Left out of the build (README): the library roles R8 merged into DefaultCallback, moved here verbatim:
 * Crashlytics' no-op log store, a job-callback registry and the transport scheduler's per-priority policy
 * provider. Nothing in the app builds these roles; the libraries run their own copies.
 */
final class DefaultCallbackLibraryRoles {

    @Override
    public byte[] d() {
        return null;
    }

    @Override
    public void g(long j, String str) {}

    /**
     * The first registration for a key wins: a later call with the same key leaves the earlier
     * callback in i.c. The map is static, so every instance shares it.
     */
    public synchronized void registerCallback(int key, y4.g_2 iJobCallback) {
        HashMap<Integer, y4.g_2> hashMap = i.c;
        if (!hashMap.containsKey(key)) hashMap.put(Integer.valueOf(key), iJobCallback);
    }

    @Override
    public void e() {

    }

    @Override
    public void a() {}

    @Override
    public String b() {
        return null;
    }

    @Override
    public Object get() {
        // Scheduling policy for each priority
        u8.e_2 clock = new u8.e_2(3);
        HashMap policies = new HashMap<>();

        p5.c_2 defaultPriority = p5.c_2.DEFAULT;
        Set flags = Collections.EMPTY_SET;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT and HIGHEST share the empty flag set and the second value 86400000. Only the
        // first value differs: 30000 for DEFAULT, 1000 for HIGHEST.
        policies.put(defaultPriority, new y5.b_2(30000L, 86400000L, flags));

        p5.c_2 highestPriority = p5.c_2.HIGHEST;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        policies.put(highestPriority, new y5.b_2(1000L, 86400000L, flags));

        p5.c_2 veryLowPriority = p5.c_2.VERY_LOW;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        y5.d_2[] requirement = {y5.d_2.DEVICE_IDLE};
        Set deviceIdleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(requirement)));
        if (deviceIdleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW is the only priority with flags, a set holding just DEVICE_IDLE, and both of
        // its values are 86400000.
        policies.put(veryLowPriority, new y5.b_2(86400000L, 86400000L, deviceIdleFlags));

        // The map holds exactly the three keys put above, so this check passes only while p5.c_2
        // has no other constants; with a fourth constant, every call throws here.
        if (policies.keySet().size() < p5.c_2.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }

        new HashMap<>();
        return new y5.a_2(clock, policies);
    }
}
