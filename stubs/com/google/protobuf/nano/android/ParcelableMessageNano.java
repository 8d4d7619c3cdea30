// Stand-in for the javanano runtime's Android Parcelable base class, which the served
// com.google.protobuf.nano:protobuf-javanano:3.1.0 jar leaves out. protoc's
// --javanano_out=parcelable_messages=true makes every generated message extend it.
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.module.api.protocol.ParcelableMessageCreator;

public abstract class ParcelableMessageNano extends MessageNano implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelableMessageCreator.writeToParcel(getClass(), this, out);
    }
}
