/*
 * Collects tracking events as JSON on one background thread and mirrors the whole collection into
 * a per-device file under the app's files directory. logEventInfoFile queues a task that builds an
 * entry with getLog, adds it to the shared jsonArray, and rewrites the file with the full array
 * while the file is below ActionTracker.SAMPLING_LOG_SIZE_LIMIT. getJsonArray exposes that same
 * array, and reset swaps in an empty one. submit runs other work on the same single thread, so it
 * is ordered with the logging tasks.
 */
package net.garrimex.data.track.event.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.garrimex.config.GarriMexContext;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.track.event.ActionTracker;
import net.garrimex.utils.DateFormatUtil;
import net.garrimex.utils.DeviceUuidFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Enum singleton, so the constructor runs once, when INSTANCE is first used.
 */
public enum ActionHelper {
    INSTANCE;

    private ThreadPoolExecutor threadPoolExecutor;
    private JSONArray jsonArray;

    ActionHelper() {
        jsonArray = new JSONArray();
        if (threadPoolExecutor == null) {
            LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
            //Always keep a EventLogger thread to handle events
            threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, linkedBlockingQueue, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "EventLogger");
                }
            });
        }
    }

    /**
     * Builds one entry with type, time, desc and a metadata object, reading subInfo as alternating
     * keys and values; keys are turned into strings with String.valueOf.
     */
    private JSONObject getLog(int eventId, Object... subInfo) {
        JSONObject result = JsonHelper.getJsonObject();
        JsonHelper.put(result, "type", eventId);
        JsonHelper.put(result, "time", System.currentTimeMillis());//时间戳形式
        JsonHelper.put(result, "desc", ActionType.getEventDesc(eventId));
        JSONObject subSubInfo = JsonHelper.getJsonObject();
        int i = 0;
        // Stops before the last element, so an odd count leaves it unpaired; with five arguments,
        // indices 0-1 and 2-3 become pairs and index 4 is handled below.
        while (i < subInfo.length - 1) {
            Object key = subInfo[i];
            Object value = subInfo[i + 1];
            JsonHelper.put(subSubInfo, String.valueOf(key), value);
            i += 2;
        }
        if (subInfo.length % 2 == 1) {
            //最后一个单独的值为others或json结构，如果是json就展开为kv，不是就kv关系为others-value
            Object other = subInfo[subInfo.length - 1];
            if (other instanceof JSONObject) {
                // A JSONObject tail takes the place of the metadata object built from the pairs.
                subSubInfo = JsonHelper.shallowCopy((JSONObject) other);
            } else {
                JsonHelper.put(subSubInfo, "other", other);
            }
        }
        // Event id 100 gets no formattedTime field; every other id does.
        if (eventId != 100) {
            String dateTimeHead = DateFormatUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            JsonHelper.put(subSubInfo, "formattedTime", dateTimeHead);
        }
        JsonHelper.put(result, "metadata", subSubInfo);
        return result;
    }

    /**
     * Builds <filesDir>/GarriMex/event/<deviceId>.json, creating the directory on first use; when
     * getFilesDir() returns null the result is only the separator and file name.
     */
    public String getFilePath(Context context) {
        String fileName;
        File directory = context.getFilesDir();
        String deviceId = DeviceUuidFactory.id(context);
        fileName = deviceId + ".json";
        String rootPath = "";
        if (directory != null) {
            rootPath = directory.getAbsolutePath();
            rootPath = rootPath + "/GarriMex/event";
            File directoryPath = new File(rootPath);
            if (!directoryPath.exists()) {
                boolean state = directoryPath.mkdirs();
                if (state) {
                    rootPath = directoryPath.getAbsolutePath();
                    rootPath = (rootPath + File.separator + fileName);
                    return rootPath;
                }
            }
        }
        rootPath = rootPath + File.separator + fileName;
        return rootPath;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    /**
     * Parameters are final because the anonymous task captures them; building the entry and
     * writing the file both happen on the EventLogger thread.
     */
    public void logEventInfoFile(final int eventId, final Object... subInfo) {
        threadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    jsonArray.put(getLog(eventId, subInfo));
                    File file = new File(getFilePath(GarriMexContext.getInstance().getContext()));
                    // Once the file reaches the limit, no further writes happen, while entries
                    // still accumulate in jsonArray until reset.
                    if (file.length() < ActionTracker.SAMPLING_LOG_SIZE_LIMIT) {
                        // Deleting first means the append-mode stream below writes into an empty
                        // file, so the file holds exactly one JSON array.
                        if (file.exists()) {
                            file.delete();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(file.getAbsoluteFile(), true);
                        try {
                            fileOutputStream.write(jsonArray.toString().getBytes());
                            fileOutputStream.flush();
                        } finally {
                            fileOutputStream.close();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public void reset() {
        jsonArray = new JSONArray();
    }

    public void submit(Runnable runnable) {
        threadPoolExecutor.submit(runnable);
    }
}
