/*
 * Decides whether this device and user collect action logs, and uploads the collected log file on
 * request. prepareDataSource loads user ids, a user-id pattern, a version and a size limit from a
 * local JSON file, then calls updateTargetedStatus. That method marks the session as targeted when
 * BreakReleaseHelper.isBreak() is true, when the user id fully matches the pattern, or when the
 * encrypted user id matches a listed one. Marking resets ActionHelper and logs a device header
 * under source 100. syncTrackMessage clears the flag, moves the log file aside under a device-id
 * name and uploads it, so a later updateTargetedStatus call can mark the session again.
 */
package net.garrimex.data.track.event;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.common.AppIdentity;
import net.garrimex.common.AuthSession;
import net.garrimex.config.GarriMexContext;
import net.garrimex.core.net.http.util.cypher.CypherUtil;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.localize.util.LocalizeUtil;
import net.garrimex.data.track.event.utils.ActionHelper;
import net.garrimex.ui.helper.BreakReleaseHelper;
import net.garrimex.utils.ClipboardUtil;
import net.garrimex.utils.DeviceInfoUtil;
import net.garrimex.utils.DeviceUuidFactory;
import net.garrimex.utils.FileUtil;
import net.garrimex.utils.RegexUtil;
import net.garrimex.utils.ToastUtil;
import net.garrimex.utils.UploadFileHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public enum ActionTracker {
	
	INSTANCE;
	
	/**
	 * Stops the session being marked twice: once this is true, updateTargetedStatus returns at
	 * once until syncTrackMessage resets it.
	 */
	private boolean isTargeted = false;
	private JSONArray targetUserIds = new JSONArray();
	private String matchingRegex = "";
	/**
	 * Both limits are public and non-final; prepareDataSource overwrites them from the config
	 * file, and keeps the current size limit when maxSize is absent.
	 */
	public static long SAMPLING_LOG_SIZE_LIMIT = 2 * 1024 * 1024; //2MB
	public static String SAMPLING_LOG_VERSION = "1.0";
	
	private void makeToast(Context context, String text) {
		if (BreakReleaseHelper.isBreak()) {
			ToastUtil.INSTANCE.makeRawToast(context, text);
		}
	}
	
	private void markTargetedAndStartingPoint() {
		isTargeted = true;
		ActionHelper.INSTANCE.reset();
		Context context = GarriMexContext.getInstance().getContext();
		String deviceId = DeviceUuidFactory.id(context);
		String deviceInfos = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
		String countryCode = DeviceInfoUtil.getInstance().getSimCountryIso();
		String timeZone = new Date().toString();
		log(100,
			"domain", ApiEndpoints.domain,
			"appId", AppIdentity.appId,
			"deviceId", deviceId,
			"userId", AuthSession.userId,
			"deviceInfo", deviceInfos,
			"sdkVersion", "6.2.2",
			"originLanguage", AppIdentity.originLanguage,
			"countryCode", countryCode,
			"timeZone", timeZone);
	}
	
	public void prepareDataSource() {
		try {
			String jsonText = FileUtil.getContentFromFile(LocalizeUtil.getFileLocation(100));
			// An empty or missing file keeps the previous values. An exception while parsing keeps
			// whatever fields were set before it, and targeting is still checked afterwards.
			if (!TextUtils.isEmpty(jsonText)) {
				JSONObject jsonObject = JsonHelper.getJsonObject(jsonText);
				targetUserIds = JsonHelper.getJsonArray(jsonObject, "userIds");
				matchingRegex = JsonHelper.optString(jsonObject, "wildcardSamplingUserId");
				SAMPLING_LOG_VERSION = JsonHelper.optString(jsonObject, "version");
				SAMPLING_LOG_SIZE_LIMIT = JsonHelper.opt(jsonObject, "maxSize", SAMPLING_LOG_SIZE_LIMIT).longValue();
			}
		} catch (Exception e) {}
		
		updateTargetedStatus();
	}
	
	public void log(int logSourceId, Object... elements) {
		// no-op
	}
	
	public void syncTrackMessage() {
		isTargeted = false;
		final Context context = GarriMexContext.getInstance().getContext();
		
		String jsonFileName = ActionHelper.INSTANCE.getFilePath(context);
		String cacheFileName = DeviceUuidFactory.id(context) + ".txt";
		
		final File originFile = new File(jsonFileName);
		// The original is deleted only after the copy is confirmed to be non-empty, so a failed
		// copy leaves the log in place for a later attempt.
		if (originFile.exists() && originFile.length() > 0) {
			final File copiedFile = FileUtil.copyAndRenameFile(context, jsonFileName, cacheFileName);
			if (copiedFile != null && copiedFile.exists() && copiedFile.length() > 0) {
				originFile.delete();
				makeToast(context, "Uploading log, please be patient...");
				UploadFileHelper.getInstance().setOnUploadFileListener(new UploadFileHelper.OnUploadFileListener() {
					@Override
					public void onFileUploaded(String url) {
						// The copy is removed only when the upload succeeds. The URL goes to the
						// clipboard only when isBreak() is true, and so do all toasts.
						copiedFile.delete();
						if (BreakReleaseHelper.isBreak()) {
							ClipboardUtil.copy(context, url);
						}
					}
				}).performUpload(copiedFile);
			}
		} else {
			makeToast(context, "No logs are found.");
		}
	}
	
	public void updateTargetedStatus() {
		if (isTargeted) {
			return;
		}
		try {
			if (BreakReleaseHelper.isBreak()) {
				markTargetedAndStartingPoint();
			} else if (RegexUtil.isRegexValid(matchingRegex) && Pattern.matches(matchingRegex, AuthSession.userId)) {
				markTargetedAndStartingPoint();
			} else if (targetUserIds != null) {
				for (int i = 0; i < targetUserIds.length(); i++) {
					String encrypt = CypherUtil.encrypt(AuthSession.userId);
					// Both sides are lowercased, so ids listed in either case still match the
					// encrypted user id.
					if (TextUtils.equals(targetUserIds.optString(i, "").toLowerCase(), encrypt.toLowerCase())) {
						markTargetedAndStartingPoint();
						break;
					}
				}
			}
		} catch (Exception e) {}
	}

}
