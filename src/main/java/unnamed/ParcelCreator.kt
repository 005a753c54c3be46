package unnamed

import android.os.Parcel
import android.os.Parcelable
import fenbenor.me.features.video.entities.VideoPlayer

/**
 * Parcelable creator shared by the app's parcelables; the kind selects the class that is read,
 * in the order its writeToParcel writes it.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        21 -> VideoPlayer.StartParameters(parcel.readInt(), parcel.readLong(), parcel.readInt() != 0)
        else -> throw IllegalArgumentException("unknown parcel kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        21 -> arrayOfNulls<VideoPlayer.StartParameters>(size)
        else -> throw IllegalArgumentException("unknown parcel kind $kind")
    } as Array<Any?>
}
