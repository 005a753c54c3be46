package ru.evtatia.sdk.auth.api.model

import android.os.Parcel
import android.os.Parcelable

/** Reads a failure or process error of type back with read, from what its writeToParcel wrote. */
class ParcelCreator<T>(private val type: Class<T>, private val read: (Parcel) -> T) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = read(source)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}
