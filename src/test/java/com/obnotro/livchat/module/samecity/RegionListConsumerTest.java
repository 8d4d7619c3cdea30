/*
 * Feeds a RegionListConsumer one value per case and reads back the RegionSelection it leaves in
 * the view model's regions. Each delivery builds a fresh SameCityViewModel, so no selection
 * carries over from one case to the next. One case checks that a response with status 1 yields the
 * server's regions with the first flagged region preselected. The other checks that a status of 0
 * and a thrown exception both yield no regions, no region and index 0.
 */
package com.obnotro.livchat.module.samecity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.obnotro.livchat.protocol.nano.VCProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The same-city region list as the region dialog receives it: the server's pick is preselected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionListConsumerTest {
    /**
     * Builds a bare region with only its id and selected flag set; every other field keeps its
     * default.
     */
    private static VCProto.SameCityRegionInfo region(String id, boolean selected) {
        VCProto.SameCityRegionInfo info = new VCProto.SameCityRegionInfo();
        info.regionId = id;
        info.isSelected = selected;
        return info;
    }

    /**
     * The kind goes straight to the consumer's constructor; these tests pass 0 with a response and
     * 1 with an exception.
     */
    private static RegionSelection deliver(int kind, Object value) {
        SameCityViewModel viewModel = new SameCityViewModel();
        new RegionListConsumer(viewModel, kind).accept(value);
        // Runs whatever the consumer queued on the main looper before the live data is read.
        ShadowLooper.idleMainLooper();
        return (RegionSelection) viewModel.regions.getValue();
    }

    @Test
    public void theRegionTheServerMarksIsPreselected() {
        VCProto.SameCityRegionListResponse response = new VCProto.SameCityRegionListResponse();
        response.status = 1;
        response.regions = new VCProto.SameCityRegionInfo[] {
                region("north", false), region("east", true), region("south", true)};

        RegionSelection selection = deliver(0, response);

        assertSame(response.regions, selection.regions);
        // Both east and south are flagged, and index 1 shows that the first flagged region is the
        // one taken.
        assertEquals(1, selection.selectedIndex);
        assertEquals("east", selection.selectedRegion.regionId);
    }

    @Test
    public void aFailedOrRefusedRequestPostsAnEmptySelection() {
        VCProto.SameCityRegionListResponse refused = new VCProto.SameCityRegionListResponse();
        refused.status = 0;
        refused.regions = new VCProto.SameCityRegionInfo[] {region("north", true)};

        // The refused response still flags a region, yet the expected selection is empty, so
        // status 0 alone decides.
        for (RegionSelection selection : new RegionSelection[] {
                deliver(0, refused), deliver(1, new RuntimeException("offline"))}) {
            assertNull(selection.regions);
            assertNull(selection.selectedRegion);
            assertEquals(0, selection.selectedIndex);
        }
    }
}
