package com.obnotro.livchat.module.api;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Builds the one request message every API name takes: the action name, the shared client,
 * device and user sections, and each RequestParams entry as a Param. Scalars go as text,
 * arrays and collections as several values, and messages (a vCard, installed apps, album items)
 * as their encoded bytes.
 */
public class DefaultRequestBuilder extends absRequestBuilder<RequestParams> {
    public static DefaultRequestBuilder create() {
        return new DefaultRequestBuilder();
    }

    @Override
    public MessageNano buildRequest(String action, RequestParams params) {
        VCProto.Request request = new VCProto.Request();
        request.action = action;
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        List<VCProto.Param> list = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.asMap().entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    list.add(toParam(entry.getKey(), entry.getValue()));
                }
            }
        }
        request.params = list.toArray(new VCProto.Param[0]);
        return request;
    }

    private static VCProto.Param toParam(String key, Object value) {
        List<Object> items = new ArrayList<>();
        if (value instanceof Collection) {
            items.addAll((Collection<?>) value);
        } else if (value.getClass().isArray() && !(value instanceof byte[])) {
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(Array.get(value, i));
            }
        } else {
            items.add(value);
        }
        List<String> values = new ArrayList<>();
        List<byte[]> messages = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof MessageNano) {
                messages.add(MessageNano.toByteArray((MessageNano) item));
            } else if (item != null) {
                values.add(String.valueOf(item));
            }
        }
        VCProto.Param param = new VCProto.Param();
        param.key = key;
        param.value = values.toArray(new String[0]);
        param.message = messages.toArray(new byte[0][]);
        return param;
    }
}
