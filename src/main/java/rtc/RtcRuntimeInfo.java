/*
 * Holds one runtime-description string, built once when the class loads, with the device's Android
 * release appended.
 */
package rtc;

import android.os.Build;

public abstract class RtcRuntimeInfo {
    public static final String runtimeInfo = new StringBuilder(
            "{'runtime':{'name':'webrtc','version':'54'},'sdk':{'type':'Android','version':3.4},'os':{'name':'Android', 'version':"
        ).append(Build.VERSION.RELEASE).append("}}").toString();
}
