// The VK ID sign-in screen's arguments (the OAuth scope and who started it), as AuthViewModelFactory's VkId branch
// and com.vk.dto.common.id.ParcelCreator (kind 1, which reads them back in this order) use them.
package ru.evtatia.sdk.auth

import android.os.Parcel
import android.os.Parcelable

class OauthParams(@JvmField val scope: String?, @JvmField val origin: OauthOrigin?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scope)
        if (origin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(origin.name)
        }
    }
}
