/*
 * Carries a people count, seconds since detection and two coordinate lists, and moves them through
 * an Android Parcel. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them, and CREATOR lets the platform rebuild frames from a parcel.
 */
package com.kontakt.sdk.android.ble.spec

import android.os.Parcel
import android.os.Parcelable

data class PeopleDetectionFrame(
    val peopleCount: Int,
    val secondsSinceDetection: Int,
    val xs: List<Int>,
    val ys: List<Int>
) : Parcelable {
    /**
     * If the parcel holds a null array where a coordinate list is expected, createIntArray returns
     * null and the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.createIntArray()!!.toList(),
        parcel.createIntArray()!!.toList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(peopleCount)
        parcel.writeInt(secondsSinceDetection)
        // Each list is written as an int array, so its length travels with it and xs and ys may
        // differ in size.
        parcel.writeIntArray(xs.toIntArray())
        parcel.writeIntArray(ys.toIntArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PeopleDetectionFrame> {
        override fun createFromParcel(parcel: Parcel): PeopleDetectionFrame {
            return PeopleDetectionFrame(parcel)
        }

        override fun newArray(size: Int): Array<PeopleDetectionFrame?> {
            return arrayOfNulls(size)
        }
    }
}
