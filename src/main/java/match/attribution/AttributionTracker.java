/*
 * Fetches the attribution result from the server, driven by a main-thread Handler, and reports
 * each outcome to analytics. Message 10087 starts a fetch, tagged attribution when stored adjust
 * params exist and active otherwise. That message is sent by scheduleNextRequest at the stored
 * next_request time, and by scheduleRetry after a failure. An attributionRefresh bus event runs
 * the same handling at once. Retries wait ten seconds longer each time and stop after ten.
 */
package match.attribution;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.analytics.AppDataStore;
import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;
import app.chat.ui.TaskDispatcher;
import app.rx.RxUtils;
import events.ChatEventType;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;
import handlers.ErrorHandler;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.disposables.Disposable;

/**
 * Schedules attribution result requests and reports their outcome to analytics.
 */
public final class AttributionTracker implements Handler.Callback {
	
	/**
	 * Uses the main looper with this object as its callback, so every 10087 message is handled on
	 * the main thread.
	 */
	public final Handler handler;
	public Disposable disposable;
	/**
	 * Starts at 10 and grows by 10 with each retry, giving delays of 10, 20, up to 100 seconds.
	 */
	public int retryDelaySeconds;
	/**
	 * Counts the retries scheduled so far; once it reaches 10, scheduleRetry stops rescheduling.
	 */
	public int retryCount;
	
	public AttributionTracker() {
		retryDelaySeconds = 10;
		retryCount = 0;
		handler = new Handler(Looper.getMainLooper(), this);
		
		// An "attributionRefresh" command on the event bus fetches the attribution again, tagged the
		// way handleMessage tags it.
		AppDataStore.getInstance().sourceOnMain()
				.filter(event -> event != null)
				.filter(event -> event.type == ChatEventType.CommonAction)
				.filter(event -> "attributionRefresh".equals(event.action))
				.subscribe(
						event -> handleMessage(Message.obtain(handler, 10087)),
						new ErrorHandler(25),
						io.reactivex.internal.functions.Functions.EMPTY_ACTION
				);
	}
	
	/**
	 * Upload data for data analytics
	 */
	public static void reportAttributionResult(String from, boolean success, VCProto.GetAttributionResultResponse resp, String reason) {
		// newParams is added after source and the response fields, so any matching key it holds
		// overwrites them; result is put last and always wins.
		Map<String, String> customParams = new HashMap<>();
		
		// info from backend api
		if (resp != null) {
			customParams.put("media_source", resp.mediaSource);
			customParams.put("campaign", resp.campaign);
			customParams.put("adgroup", resp.adset);
			customParams.put("firebase_instance_id", ConfigurationPreferences.getInstance().preferences.getString("fb_app_instance_id", ""));
			customParams.put("coolDown", String.valueOf(resp.coolDown));
			customParams.put("status", String.valueOf(resp.status));
		}
		if (reason != null) {
			customParams.put("reason", reason);
		}
		customParams.put("source", from);
		customParams.putAll(AnalyticsEvents.newParams());
		
		customParams.put("result", String.valueOf(success));
		
		AnalyticsEvents.getSender().notifyListenersWithParams("event_get_attribution_result", customParams);
	}
	
	/**
	 * Schedules the next request at the stored next_request time
	 */
	public final void scheduleNextRequest() {
		// The current time in epoch seconds, the unit that next_request is compared in.
		long nextRequestTimePoint = System.currentTimeMillis() / 1000L;
		SharedPreferences preferences = ConfigurationPreferences.getInstance().preferences;
		long nextRequestTime = preferences.getLong("next_request", 0L);
		long delaySeconds;
		
		if (nextRequestTime == -1L) { // -1 disables the next request
			delaySeconds = -1L;
		} else if (nextRequestTime <= nextRequestTimePoint) {
			delaySeconds = 0L;
		} else {
			delaySeconds = nextRequestTime - nextRequestTimePoint;
		}
		
		if (delaySeconds != -1L && handler != null) {
			// clean pending task
			handler.removeMessages(10087);
			handler.sendEmptyMessageDelayed(10087, delaySeconds * 1000L);
		}
	}
	
	/**
	 * Fetch attribution from server api
	 */
	public final void fetchAttribution(String requester) {
		// Disposing the previous subscription drops its result, so a new fetch replaces one still
		// in flight.
		if (disposable != null) {
			UIHelper.dispose(disposable);
		}
		
		String params = ConfigurationPreferences.getInstance().readString("adjust_attribution_params");
		disposable = RxUtils.subscribeOnMain(
				ApiProvider.getAttributionResult(params),
				new TaskDispatcher(this, requester, params, 10),
				// A failed request takes the success consumer's failure path: retry, report the failure.
				error -> {
					scheduleRetry();
					reportAttributionResult(requester, false, null, String.valueOf(error.getMessage()));
				}
		);
	}
	
	/**
	 * Try to get attribution again
	 */
	public final void scheduleRetry() {
		if (retryCount >= 10) {
			if (handler != null) {
				// Clears every pending message, which also cancels a scheduled next_request fetch.
				handler.removeCallbacksAndMessages(null);
			}
			return;
		}
		
		if (handler != null) {
			handler.removeMessages(10087);
			// every retry waits 10 seconds longer than the previous one
			handler.sendEmptyMessageDelayed(10087, retryDelaySeconds * 1000L);
		}
		
		retryDelaySeconds += 10;
		retryCount++;
	}
	
	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what == 10087) {
			if (!TextUtils.isEmpty(ConfigurationPreferences.getInstance().readString("adjust_attribution_params"))) {
				fetchAttribution("attribution");
			} else {
				fetchAttribution("active");
			}
		}
		
		// Returning false lets the Handler also run its own handleMessage, which does nothing for
		// a plain Handler.
		return false;
	}
	
}
