/*
 * Lets a Planet travel in a Parcel by its constant name and be read back with valueOf, so the enum
 * itself is the Parcelable.
 */
package com.syrivan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.syrivan.R

/** The bodies and points of a chart, each with its icon. */
enum class Planet(@DrawableRes val image: Int) : Parcelable {
    Sun(R.drawable.planet_sun),
    Moon(R.drawable.planet_moon),
    Mercury(R.drawable.planet_mercury),
    Venus(R.drawable.planet_venus),
    Mars(R.drawable.planet_mars),
    Jupiter(R.drawable.planet_jupiter),
    Saturn(R.drawable.planet_saturn),
    Uranus(R.drawable.planet_uranus),
    Neptune(R.drawable.planet_neptune),
    Pluto(R.drawable.planet_pluto),
    /**
     * Ascendant is a chart point rather than a body, yet it has an icon and parcels like the rest.
     */
    Ascendant(R.drawable.planet_ascendant);

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object CREATOR : Parcelable.Creator<Planet> {
        // Throws if the parcel's string is null (!!) or names no constant (valueOf).
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<Planet?> = arrayOfNulls(size)
    }
}
