/*
 * A text style made of a colour array and a rotation. It is compared by the array's contents and
 * written to a Parcel field by field.
 */
package com.welsavex.base

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

class TextAttr(@JvmField val colors: IntArray, val rotate: Float) : Parcelable {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != javaClass) return false

		other as TextAttr

		// contentEquals is needed because equals on an IntArray compares identity.
		if (!colors.contentEquals(other.colors)) return false
		if (rotate != other.rotate) return false

		return true
	}

	override fun hashCode(): Int {
		var result = colors.contentHashCode()
		result = 31 * result + rotate.hashCode()
		return result
	}

	override fun toString(): String {
		return "TextAttr(colors=${Arrays.toString(colors)}, rotate=$rotate)"
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Writes colors and then rotate. CREATOR has to read them back in this order.
		dest.writeIntArray(colors)
		dest.writeFloat(rotate)
	}

	companion object {
		@Suppress("UNCHECKED_CAST")
		@JvmField
		val CREATOR = ParcelCreator(24) as Parcelable.Creator<TextAttr>
	}

}
