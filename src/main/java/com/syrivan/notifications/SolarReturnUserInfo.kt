/*
 * Carries the user data for a solar-return notification and lets it cross Android Parcels.
 * writeToParcel and Creator.createFromParcel must stay in lockstep: the same fields in the same
 * order, with the list written as a count followed by each ValueId.
 */
package com.syrivan.notifications

import android.os.Parcel
import android.os.Parcelable

import com.syrivan.models.ValueId

public data class SolarReturnUserInfo(
  public val birthedEntityId: Int,
  public val userId: Int,
  public val username: String,
  public val displayName: String?,
  public val summary: String,
  public val valueIds: List<ValueId>
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(this.birthedEntityId)
    out.writeInt(this.userId)
    out.writeString(this.username)
    out.writeString(this.displayName)
    out.writeString(this.summary)
    // The count comes first so the reader can size the list and add exactly that many entries;
    // zero gives an empty list.
    out.writeInt(this.valueIds.size)
    for (element: ValueId in this.valueIds) {
        element.writeToParcel(out, flags)
    }
  }

  public class Creator : Parcelable.Creator<SolarReturnUserInfo> {
    /**
     * username and summary are read with !!, so a null in those slots throws, while displayName
     * may be null.
     */
    override fun createFromParcel(parcel: Parcel): SolarReturnUserInfo = SolarReturnUserInfo(
      parcel.readInt(), 
      parcel.readInt(), 
      parcel.readString()!!, 
      parcel.readString(), 
      parcel.readString()!!, 
      parcel.readInt().let { count -> ArrayList<ValueId>(count).apply { repeat(count) { 
        this.add(ValueId.CREATOR.createFromParcel(parcel))
      } } })

    override fun newArray(size: Int): Array<SolarReturnUserInfo?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<SolarReturnUserInfo> = Creator()
  }
}
