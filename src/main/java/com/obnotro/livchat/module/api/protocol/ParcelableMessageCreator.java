/*
 * Moves nano protobuf messages through an Android Parcel. writeToParcel serializes a message and
 * writes its byte count followed by the bytes. createFromParcel reads that count, reads the bytes
 * into an array of that size, and merges them into a fresh instance of the class given to the
 * constructor. A message that fails to parse yields null rather than an exception.
 */
package com.obnotro.livchat.module.api.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

public class ParcelableMessageCreator<T extends MessageNano> implements Parcelable.Creator<T> {
    private static final String TAG = "PMCreator";

    private final Class<T> mClazz;

    public ParcelableMessageCreator(Class<T> clazz){
        mClazz = clazz;
    }

    public static <T extends MessageNano> void writeToParcel(Class<T> clazz,
                                                             MessageNano parcelableProto,
                                                             Parcel out) {
        byte[] bytes = MessageNano.toByteArray(parcelableProto);
        // The count written here is what createFromParcel reads first to size its array, so both
        // sides must keep this order.
        out.writeInt(bytes.length);
        out.writeByteArray(bytes);
    }

    private T getNanoProtoInstance() {
        try {
            // Needs an accessible no-argument constructor; both failure kinds are rethrown
            // unchecked.
            return mClazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Nanoproto instantiation failed", e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public T createFromParcel(Parcel source) {
        try {
            if (!(MessageNano.class.isAssignableFrom(mClazz))) {
                return null;
            }

            int length = source.readInt();
            byte[] bytes = new byte[length];
            source.readByteArray(bytes);
            return MessageNano.mergeFrom(getNanoProtoInstance(), bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public T[] newArray(int size) {
        // Array.newInstance creates an array of the actual message class, so the cast to T[] holds
        // at runtime.
        return (T[]) Array.newInstance(mClazz, size);
    }
}
