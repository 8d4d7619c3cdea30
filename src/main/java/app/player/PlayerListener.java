/*
 * A Player.Listener bound to one ExoMediaPlayer. It turns ExoPlayer state changes into that
 * player's completion or prepared callbacks. It reports each playback error as an analytics event
 * carrying the video URL, a named error type and the message. Position discontinuities are logged
 * as warnings.
 */
package app.player;

import android.util.ArrayMap;
import android.util.Log;

import app.analytics2.AnalyticsEvents;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class PlayerListener implements Player.Listener {
    public final ExoMediaPlayer player;

    public PlayerListener(ExoMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        var player = this.player;
        // 4 is ExoPlayer's ended state and 3 its ready state; idle (1) and buffering (2) do
        // nothing. Each listener may be null, so it is checked first. Ready is reported on every
        // change into it, so onPrepared can fire again after buffering.
        if (state == 4) {
            if (player.completionListener != null) {
                player.completionListener.onCompletion(player);
            }
        } else if (state == 3) {
            if (player.preparedListener != null) {
                player.preparedListener.onPrepared(player);
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        var mp = player;
        // ArrayMap accepts null values, so a null URL or null error message is still put.
        var params = new ArrayMap<String, Object>();
        params.put("video_url", mp.videoUrl);
        // Known codes map to PlaybackException's constant names, for example 2001 to
        // ERROR_CODE_IO_NETWORK_CONNECTION_FAILED. Any other code of 1000000 or more, such as
        // 1000005, is a custom error code. Unlisted smaller codes, such as 3000 or 5000, are
        // reported as invalid.
        params.put("type", switch (error.errorCode) {
            case 1000 -> "ERROR_CODE_UNSPECIFIED";
            case 1001 -> "ERROR_CODE_REMOTE_ERROR";
            case 1002 -> "ERROR_CODE_BEHIND_LIVE_WINDOW";
            case 1003 -> "ERROR_CODE_TIMEOUT";
            case 1004 -> "ERROR_CODE_FAILED_RUNTIME_CHECK";
            case 2000 -> "ERROR_CODE_IO_UNSPECIFIED";
            case 2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
            case 2002 -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
            case 2003 -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
            case 2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS";
            case 2005 -> "ERROR_CODE_IO_FILE_NOT_FOUND";
            case 2006 -> "ERROR_CODE_IO_NO_PERMISSION";
            case 2007 -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
            case 2008 -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
            case 3001 -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
            case 3002 -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
            case 3003 -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
            case 3004 -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
            case 4001 -> "ERROR_CODE_DECODER_INIT_FAILED";
            case 4002 -> "ERROR_CODE_DECODER_QUERY_FAILED";
            case 4003 -> "ERROR_CODE_DECODING_FAILED";
            case 4004 -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
            case 4005 -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
            case 5001 -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
            case 5002 -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
            case 6000 -> "ERROR_CODE_DRM_UNSPECIFIED";
            case 6001 -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
            case 6002 -> "ERROR_CODE_DRM_PROVISIONING_FAILED";
            case 6003 -> "ERROR_CODE_DRM_CONTENT_ERROR";
            case 6004 -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
            case 6005 -> "ERROR_CODE_DRM_DISALLOWED_OPERATION";
            case 6006 -> "ERROR_CODE_DRM_SYSTEM_ERROR";
            case 6007 -> "ERROR_CODE_DRM_DEVICE_REVOKED";
            case 6008 -> "ERROR_CODE_DRM_LICENSE_EXPIRED";
            default -> (error.errorCode >= 1000000) ? "custom error code" : "invalid error code";
        });
        params.put("error_reason", error.getMessage());
        // The common parameters are added only after the error-specific ones, and the map is then
        // sent as event_on_play_error.
        AnalyticsEvents.addCommonParams(params);
        AnalyticsEvents.sendEvent("event_on_play_error", params);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // Only the reason code is logged, under the ExoMediaPlayer tag.
        Log.w("ExoMediaPlayer", "onPositionDiscontinuity " + reason);
    }

    // Every other Player.Listener callback keeps its empty default.
}
