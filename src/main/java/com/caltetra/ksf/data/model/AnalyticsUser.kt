/*
 * Holds a user's uuid, email and cusno as a Parcelable value; writeToParcel and createFromParcel
 * must keep one shared field order.
 */
package com.caltetra.ksf.data.model

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsUser(val uuid: String, val email: String, val cusno: Int) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AnalyticsUser> {
        override fun createFromParcel(parcel: Parcel): AnalyticsUser {
            // Reads fields in the order writeToParcel writes them; a null string read fails on the
            // !! assertion.
            return AnalyticsUser(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<AnalyticsUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(email)
        out.writeInt(cusno)
    }
}
