/*
 * Carries where video playback should start (episode index, position in milliseconds, auto-play
 * flag) as a Parcelable, so it can travel in a Bundle.
 */
package fenbenor.me.features.video.entities

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelCreator

class VideoPlayer {
    data class StartParameters(
        val episodeIndex: Int,
        val positionMillis: Long,
        val autoPlay: Boolean
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writes an Int, a Long, then autoPlay as an Int of 1 or 0; any reader must consume them
         * in that same order and types.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(episodeIndex)
            dest.writeLong(positionMillis)
            dest.writeInt(if (autoPlay) 1 else 0)
        }

        companion object {
            // Shared creator; the index selects this type.
            @Suppress("UNCHECKED_CAST")
            @JvmField
            val CREATOR: Parcelable.Creator<StartParameters> =
                ParcelCreator(21) as Parcelable.Creator<StartParameters>
        }
    }
}
