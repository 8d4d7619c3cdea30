/*
 * Reacts to playlist load errors for a PlaylistTracker: with no primary snapshot, it counts the
 * master playlist's currently excluded variants, asks RetryPolicies for a decision, and on a
 * decision of type 2 extends the failing playlist's exclusion.
 */
package app.playlist;

import android.net.Uri;
import android.os.SystemClock;

import androidx.constraintlayout.widget.z_2;

import app.fallback.RetryDecision;
import app.retry.RetryPolicies;

import com.google.android.exoplayer2.util.Util;

import gl.framebuffer.Viewport;

import java.util.List;

public final class PlaylistRetryPolicy implements PlaylistRetryListener {
  public final PlaylistTracker tracker;

  public PlaylistRetryPolicy(PlaylistTracker tracker2) {
    tracker = tracker2;
  }

  @Override
  public final boolean onPlaylistError(Uri uri, z_2 errorInfo, boolean z) {
    // Once a primary snapshot exists, no exclusion is attempted.
    if (tracker.primarySnapshot != null) {
      return false;
    }
    int sdkInt = Util.SDK_INT;
    long elapsedRealtime = SystemClock.elapsedRealtime();
    List<Variant> list = tracker.masterPlaylist.variants;
    int excludedCount = 0;
    // Count the variants that are still excluded at this moment.
    for (int index = 0; index < list.size(); index++) {
      PlaylistState playlistState = (PlaylistState) tracker.playlistStates.get(((Variant) list.get(index)).url);
      // Exclusion ends once elapsedRealtime reaches excludeUntilMs: with excludeUntilMs 5000 at
      // elapsedRealtime 6000, that variant is not counted.
      if (playlistState != null && elapsedRealtime < playlistState.excludeUntilMs) {
        excludedCount++;
      }
    }
    RetryDecision decision = RetryPolicies.select(new Viewport(1, 0, tracker.masterPlaylist.variants.size(), excludedCount), errorInfo);
    if (decision != null && decision.type == 2) {
      PlaylistState playlistState2 = (PlaylistState) tracker.playlistStates.get(uri);
      if (playlistState2 != null) {
        // Only the failing URI is excluded, for the decision's duration; an untracked URI is
        // skipped.
        PlaylistState.excludeFor(playlistState2, decision.durationMs);
        return false;
      }
    }
    return false;
  }

  @Override
  public final void release() {
    // Detaches this policy so later errors no longer reach it.
    tracker.listeners.remove(this);
  }
}
