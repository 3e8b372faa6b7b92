package com.syrivan.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

/** A bought reading of a relationship, one reading per part of life. */
@Parcelize
data class CrushModeReport(
    val name: String,
    val self: CategoryReading,
    val sexLove: CategoryReading,
    val work: CategoryReading,
    val friendsFamily: CategoryReading,
    val memoir: String
) : Parcelable

/** A reading of one part of life; locked unless paid. */
@Parcelize
data class CategoryReading(
    val category: HumanCategory,
    val title: String,
    val body: String,
    val paid: Boolean
) : Parcelable

/** One part of life in a year-ahead report: its key dates and the transit that explains it. */
data class YearAheadDetail(
    val subtitle: String,
    val keyDates: List<KeyDate>,
    val transitExplainer: TransitExplainer
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtitle)
        parcel.writeList(keyDates)
        parcel.writeParcelable(transitExplainer, flags)
    }

    companion object CREATOR : Parcelable.Creator<YearAheadDetail> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(parcel: Parcel) = YearAheadDetail(
            parcel.readString()!!,
            parcel.readArrayList(KeyDate::class.java.classLoader) as List<KeyDate>,
            parcel.readParcelable(TransitExplainer::class.java.classLoader)!!
        )
        override fun newArray(size: Int): Array<YearAheadDetail?> = arrayOfNulls(size)
    }
}

@Parcelize
data class KeyDate(
    val title: String,
    val body: String,
    val slideStart: LocalDate?,
    val slideEnd: LocalDate?,
    val astroSources: AstroSources?,
    val transits: List<KeyDateTransit>
) : Parcelable

/** The sky's sources of a key date: how the date feels. */
@Parcelize
data class AstroSources(val mood: Mood) : Parcelable

@Parcelize
data class KeyDateTransit(val transit: TransitDetail) : Parcelable

@Parcelize
data class TransitExplainer(val title: String, val body: String, val transits: List<KeyDateTransit>) : Parcelable
