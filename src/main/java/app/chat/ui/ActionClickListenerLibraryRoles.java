/*
 * Handles one click on a track row of an ExoPlayer settings list. The adapter comes from target
 * and the clicked track from payload. When the adapter has mapped track info and its control view
 * has a track selector, the selector's parameters are rebuilt so that the clicked track's renderer
 * gets a selection override and every other listed renderer goes through builder.b and
 * builder.c(…, true). The new parameters are then applied, track.d is passed to adapter.d, and the
 * settings window is dismissed. Both fields are cast on each click, so values of any other type
 * throw ClassCastException.
 */
package app.chat.ui;

import android.util.SparseArray;
import android.view.View;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.k0_2;
import com.google.android.exoplayer2.util.Util;
import java.util.HashMap;
import java.util.Map;

/**
 * Left out of the build (README): ActionClickListener's kind 2, which R8 merged in from ExoPlayer (the track
 * selection adapter's click of StyledPlayerControlView: override the chosen renderer's track and close the settings
 * window), moved here word for word. Nothing in the app builds kind 2; ExoPlayer runs its own copy.
 */
final class ActionClickListenerLibraryRoles {
    public Object target;
    public Object payload;

    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        // The switch is on the constant 2, so case 2 always runs.
        switch (2) {
            case 2: {
                k0_2 adapter = (k0_2) target;
                // Without adapter.c or a track selector nothing changes and the window stays open.
                if (adapter.c != null) {
                    StyledPlayerControlView controlView = adapter.d;
                    if (controlView.trackSelector != null) {
                        DefaultTrackSelector.Parameters parameters = controlView.trackSelector.u();
                        // All changes go into a builder made from the selector's current
                        // parameters, and z applies them in one step after the loop.
                        w7.f_2 builder = new w7.f_2(parameters);
                        int index = 0;
                        com.google.android.exoplayer2.ui.j0_2 track;
                        // Override the chosen renderer and disable all others
                        while (true) {
                            int size = adapter.a.size();
                            track = (com.google.android.exoplayer2.ui.j0_2) payload;
                            if (index >= size) {
                                break;
                            }
                            // Example: with adapter.a = [1, 2] and track.a = 2, renderer 1 takes
                            // the else branch (b(1), then c(1, true)), and renderer 2 gets the
                            // override and c(2, false).
                            int rendererIndex = (Integer) adapter.a.get(index);
                            if (rendererIndex == track.a) {
                                w7.l_2 mappedTrackInfo = adapter.c;
                                TrackGroupArray trackGroups = mappedTrackInfo.c[rendererIndex];
                                DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(new int[]{track.c},
                                        track.b);
                                SparseArray overrides = builder.H;
                                Map map = (Map) overrides.get(rendererIndex);
                                if (map == null) {
                                    map = new HashMap<>();
                                    overrides.put(rendererIndex, map);
                                }
                                // The override is stored only when the group array has none or a
                                // different one, as compared by Util.areEqual.
                                if (!map.containsKey(trackGroups) || !Util.areEqual(map.get(trackGroups), override)) {
                                    map.put(trackGroups, override);
                                }
                                builder.c(rendererIndex, false);
                            } else {
                                builder.b(rendererIndex);
                                builder.c(rendererIndex, true);
                            }
                            index++;
                        }
                        w7.i trackSelector = controlView.trackSelector;
                        trackSelector.z(builder);
                        // track is assigned before the size check, so it holds the payload even
                        // when adapter.a is empty.
                        adapter.d(track.d);
                        controlView.settingsWindow.dismiss();
                        return;
                    }
                }
                return;
            }
        }
    }
}
