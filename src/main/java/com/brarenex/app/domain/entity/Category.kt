/*
 * Category entity with a hand-written Parcelable form that can hold nested parent categories
 * recursively. writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same
 * order and with the same null flags. If they drift apart, every later read takes the wrong bytes.
 */
package com.brarenex.app.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val id: Long,
    val name: String = "",
    val nameEn: String? = null,
    val parent: List<Category>? = null,
    private val desc: String = "",
    val iconUrl: String = "",
    val iconColor: String = "",
    private val sort: Int? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                val id = parcel.readLong()
                val name = parcel.readString()!!
                val nameEn = parcel.readString()
                // A 0 flag means a null parent list. Otherwise a size follows, then each element
                // in full.
                val parent = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    mutableListOf<Category>().apply {
                        repeat(size) {
                            // The recursive call reads each nested category, including its own
                            // parent list, depth-first in the order it was written.
                            add(CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val desc = parcel.readString()!!
                val iconUrl = parcel.readString()!!
                val iconColor = parcel.readString()!!
                val sort = if (parcel.readInt() == 0) null else parcel.readInt()
                return Category(id, name, nameEn, parent, desc, iconUrl, iconColor, sort)
            }

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls<Category>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(nameEn)
        // A list of two parents writes 1, then 2, then both categories. An empty list writes 1 and
        // 0, so it stays distinct from null.
        if (parent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(parent.size)
            parent.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(desc)
        parcel.writeString(iconUrl)
        parcel.writeString(iconColor)
        // The nullable Int uses the same flag scheme: null writes only 0, while 5 writes 1 and
        // then 5.
        if (sort == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
    }
}
