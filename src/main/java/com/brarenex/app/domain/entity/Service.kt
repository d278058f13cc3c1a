/*
 * Parcelable service entity that embeds its categories and two mutable fields. writeToParcel and
 * CREATOR.createFromParcel mirror each other field by field. Nested categories are written through
 * Category.writeToParcel and read back through Category.CREATOR, so a layout change in either
 * class must be made on both sides.
 */
package com.brarenex.app.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class Service(
    val id: Long,
    val name: String,
    val nameEn: String?,
    val cateId: Long,
    private val desc: String,
    val price: Double,
    val min: Int,
    val max: Int,
    val urlPattern: String?,
    private val regex: String?,
    private val refill: Int?,
    val category: List<Category>,
    var enteredQuantity: Int? = null,
    var enteredUrl: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Service> = object : Parcelable.Creator<Service> {
            override fun createFromParcel(parcel: Parcel): Service {
                val id = parcel.readLong()
                val name = parcel.readString()!!
                val nameEn = parcel.readString()
                val cateId = parcel.readLong()
                val desc = parcel.readString()!!
                val price = parcel.readDouble()
                val min = parcel.readInt()
                val max = parcel.readInt()
                val urlPattern = parcel.readString()
                val regex = parcel.readString()
                // Presence flag: 0 means null, otherwise the next Int is the value.
                val refill = if (parcel.readInt() == 0) null else parcel.readInt()
                // The category list is non-null, so no null flag is stored and the leading Int is
                // the element count.
                val category = mutableListOf<Category>().apply {
                    repeat(parcel.readInt()) {
                        add(Category.CREATOR.createFromParcel(parcel))
                    }
                }
                val enteredQuantity = if (parcel.readInt() == 0) null else parcel.readInt()
                // readString returns null where null was written, so this field needs no separate
                // flag.
                val enteredUrl = parcel.readString()
                return Service(
                    id,
                    name,
                    nameEn,
                    cateId,
                    desc,
                    price,
                    min,
                    max,
                    urlPattern,
                    regex,
                    refill,
                    category,
                    enteredQuantity,
                    enteredUrl
                )
            }

            override fun newArray(size: Int): Array<Service?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(nameEn)
        parcel.writeLong(cateId)
        parcel.writeString(desc)
        parcel.writeDouble(price)
        parcel.writeInt(min)
        parcel.writeInt(max)
        parcel.writeString(urlPattern)
        parcel.writeString(regex)
        if (refill == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(refill)
        }
        // The count is written first, then each category, so an empty list writes just 0.
        parcel.writeInt(category.size)
        category.forEach {
            it.writeToParcel(parcel, flags)
        }
        // An enteredQuantity of 3 writes 1 then 3, while null writes only 0.
        if (enteredQuantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The double-bang is needed because a mutable property cannot be smart-cast after the
            // null check.
            parcel.writeInt(enteredQuantity!!)
        }
        parcel.writeString(enteredUrl)

    }
}
