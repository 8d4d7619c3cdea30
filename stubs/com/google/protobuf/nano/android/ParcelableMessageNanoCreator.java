// Stand-in for the javanano runtime's Parcelable.Creator of generated messages (left out of the
// served protobuf-javanano:3.1.0 jar); the app's own ParcelableMessageCreator does the work.
package com.google.protobuf.nano.android;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.module.api.protocol.ParcelableMessageCreator;

public final class ParcelableMessageNanoCreator<T extends MessageNano> extends ParcelableMessageCreator<T> {
    public ParcelableMessageNanoCreator(Class<T> clazz) {
        super(clazz);
    }
}
