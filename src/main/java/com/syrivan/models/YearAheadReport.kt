/*
 * Holds a year-ahead report's text, value ids, date range and four YearAheadDetail sections, and
 * converts it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle fields in the same order. Each id list goes out as a count followed by that many ValueId
 * entries, and both dates go through Java serialization.
 */
package com.syrivan.models

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

data class YearAheadReport(
    val aboutThisReport: String,
    val aboutThisReportIds: List<ValueId>,
    val aboutThisReportTitle: String,
    val startDay: LocalDate,
    val endDay: LocalDate,
    val introText: String,
    val introTextIds: List<ValueId>,
    val self: YearAheadDetail,
    val sexLove: YearAheadDetail,
    val work: YearAheadDetail,
    val friendsFamily: YearAheadDetail
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel layout, so adding or moving a field means changing
     * createFromParcel in the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aboutThisReport)
        // The size prefix tells the reader how many entries follow: two ids write 2 and then two
        // ValueId payloads.
        parcel.writeInt(aboutThisReportIds.size)
        aboutThisReportIds.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(aboutThisReportTitle)
        // LocalDate goes through writeSerializable, and createFromParcel casts the value it reads
        // back to LocalDate.
        parcel.writeSerializable(startDay)
        parcel.writeSerializable(endDay)
        parcel.writeString(introText)
        parcel.writeInt(introTextIds.size)
        introTextIds.forEach { it.writeToParcel(parcel, flags) }
        self.writeToParcel(parcel, flags)
        sexLove.writeToParcel(parcel, flags)
        work.writeToParcel(parcel, flags)
        friendsFamily.writeToParcel(parcel, flags)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<YearAheadReport> {
            override fun newArray(size: Int): Array<YearAheadReport?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): YearAheadReport {
                // The !! throws if the parcel holds null at this position.
                val aboutThisReport = parcel.readString()!!

                val aboutThisReportIdsCount = parcel.readInt()
                // Reads one ValueId for each index below the count, so a count of 0 gives an empty
                // list.
                val aboutThisReportIds = (0 until aboutThisReportIdsCount).map {
                    ValueId.CREATOR.createFromParcel(parcel)
                }

                val aboutThisReportTitle = parcel.readString()!!
                val startDay = parcel.readSerializable() as LocalDate
                val endDay = parcel.readSerializable() as LocalDate
                val introText = parcel.readString()!!

                val introTextIdsCount = parcel.readInt()
                val introTextIds = (0 until introTextIdsCount).map {
                    ValueId.CREATOR.createFromParcel(parcel)
                }
                // The sections are read as self, sexLove, work, friendsFamily, the same order
                // writeToParcel writes them.
                val self = YearAheadDetail.CREATOR.createFromParcel(parcel)
                val sexLove = YearAheadDetail.CREATOR.createFromParcel(parcel)
                val work = YearAheadDetail.CREATOR.createFromParcel(parcel)
                val friendsFamily = YearAheadDetail.CREATOR.createFromParcel(parcel)

                return YearAheadReport(
                    aboutThisReport = aboutThisReport,
                    aboutThisReportIds = aboutThisReportIds,
                    aboutThisReportTitle = aboutThisReportTitle,
                    startDay = startDay,
                    endDay = endDay,
                    introText = introText,
                    introTextIds = introTextIds,
                    self = self,
                    sexLove = sexLove,
                    work = work,
                    friendsFamily = friendsFamily
                )
            }
        }

    }
}
