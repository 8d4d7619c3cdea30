/*
 * Contract for turning an action name and parameters of type P into a protobuf request, plus the
 * shared client, device and user parts.
 */
package com.obnotro.livchat.module.api;

import com.google.protobuf.nano.MessageNano;

public interface IRequestBuilder<P> {
    <T> T buildClientInfo();

    <T> T buildDeviceInfo();

    MessageNano buildRequest(String action, P params);

    <T> T buildUserInfo();
}
