package tasks;

import android.app.Activity;
import android.view.ViewGroup;

import com.obnotro.livchat.utility.DeviceUtils;

import app.animation.listeners.TaggedAnimatorListener;
import app.chat.ui.EntryController;
import app.chat.ui.EntryIconListener;
import app.chat.ui.WebPageCallback;
import app.databinding.ChatEntryBinding;
import app.databinding.WebPageBinding2;

/**
 * UI work of the home screen's activity entry, posted to the main thread, told apart by kind:
 * 8, the entry icon has loaded (EntryIconListener): it scales in, then its breathing light starts;
 * 9, the result page asks for the activity's details (WebPageCallback): the result page closes
 * and the activity page opens;
 * 10, the result page asks for the home screen (WebPageCallback): home opens on its first tabs
 * and the result page closes;
 * 11, the result page failed to load (WebPageCallback): its empty view shows why (no network,
 * else a load failure), as the activity page screen does.
 */
public final class StatusUpdateRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object value;

    public StatusUpdateRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                ChatEntryBinding binding = (ChatEntryBinding) value;
                EntryIconListener.scaleIn(binding.entryView, new TaggedAnimatorListener(binding, 2));
                return;
            }
            case 9: {
                WebPageCallback callback = (WebPageCallback) target;
                callback.panel.release();
                if (callback.panel.contextHolder != null) {
                    ((EntryController) callback.panel.contextHolder.target).openPage((ViewGroup) value);
                }
                return;
            }
            case 10:
                ((WebPageCallback) target).panel.openHome((Activity) value);
                return;
            case 11: {
                WebPageBinding2 binding = (WebPageBinding2) value;
                if (!DeviceUtils.isNetworkAvailable((Activity) target)) {
                    binding.emptyView.showNoNetWork();
                } else {
                    binding.emptyView.showLoadFail();
                }
                return;
            }
            default:
                return;
        }
    }
}
