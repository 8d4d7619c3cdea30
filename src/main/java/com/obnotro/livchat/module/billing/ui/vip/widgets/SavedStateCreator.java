/*
 * Rebuilds CycleViewPager2.SavedState from a parcel. On API 24 and above it uses the constructor
 * that takes a class loader. Below that it uses the constructor that takes only the parcel, then
 * reads currentItem as the int that follows.
 */
package com.obnotro.livchat.module.billing.ui.vip.widgets;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Without a given loader, null is passed on API 24 and above.
        if (Build.VERSION.SDK_INT >= 24) return new CycleViewPager2.SavedState(parcel, null);
        CycleViewPager2.SavedState state = new CycleViewPager2.SavedState(parcel);
        state.currentItem = parcel.readInt();
        return state;
    }

    @Override
    public final Object[] newArray(int i) {
        return new CycleViewPager2.SavedState[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        if (Build.VERSION.SDK_INT >= 24) return new CycleViewPager2.SavedState(parcel, loader);
        // The parcel-only constructor runs first, so currentItem is read from the int that follows
        // the data it reads.
        CycleViewPager2.SavedState state = new CycleViewPager2.SavedState(parcel);
        state.currentItem = parcel.readInt();
        return state;
    }
}
