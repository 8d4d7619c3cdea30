package com.obnotro.livchat.module.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.module.api.protocol.GetApiException;
import com.obnotro.livchat.protocol.nano.ControlCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.api.ApiServer;

/** The control-centre lookup every API call starts with: names, and the signature rule. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientRulesTest {
    @Test
    public void aNameResolvesThroughTheSignedControlCentreReplyAndAnUnknownOneFails() throws Exception {
        ApiServer server = ApiStandIn.start();
        // blockingFirst waits for the lookup's first emitted URL, so the network call finishes
        // before the comparison.
        assertEquals(server.baseUrl() + "/api/login", ApiClient.getApiUrlByName("login").blockingFirst());
        GetApiException missing = assertThrows(GetApiException.class,
                () -> ApiClient.getApiUrlByName("no_such_api").blockingFirst());
        assertEquals(GetApiException.CODE_API_NAME_NOT_FOUND, missing.getErrorCode());
    }

    @Test
    public void aReplyNotSignedByTheCertifiedKeyIsRefused() {
        ControlCenter.ApiGroupList list = new ControlCenter.ApiGroupList();
        // The reply carries one group in its encoded list and a status of 1, so its signature is
        // what this test puts in question.
        list.groups = new ControlCenter.ApiGroup[]{new ControlCenter.ApiGroup()};
        ControlCenter.GetApisResponse response = new ControlCenter.GetApisResponse();
        response.status = 1;
        response.apiGroupListBytes = MessageNano.toByteArray(list);
        // The signature is a blank 256-byte buffer rather than one made with the certified key.
        response.sign = new byte[256];
        assertThrows(GetApiException.class, () -> ApiClient.getApisGroupFromResponse(response));
    }
}
