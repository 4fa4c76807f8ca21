/*
 * Describes one onboarding page by a screenType key plus resource ids for title, text, image and
 * button. It is Parcelable so it can be stored in a Bundle or Parcel. The Parcel constructor reads
 * fields in the exact order writeToParcel writes them, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.caltetra.ksf.onboarding

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OnBoardingScreenContent(
        val screenType: String,
        @StringRes val titleResId: Int,
        @StringRes val textResId: Int,
        @DrawableRes val imgResId: Int,
        @StringRes val buttonResId: Int
) : Parcelable {
    /**
     * A null screenType in the parcel fails on !!; the four ints are read back as the resource ids
     * in declaration order.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt()
    )

    override fun describeContents(): Int {
        // bitmask for any special objects
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screenType)
        dest.writeInt(titleResId)
        dest.writeInt(textResId)
        dest.writeInt(imgResId)
        dest.writeInt(buttonResId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnBoardingScreenContent> = object : Parcelable.Creator<OnBoardingScreenContent> {
            override fun createFromParcel(source: Parcel): OnBoardingScreenContent {
                return OnBoardingScreenContent(source)
            }

            override fun newArray(size: Int): Array<OnBoardingScreenContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
