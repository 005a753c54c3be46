// Stand-in for the Yandex ID sign-in SDK (no network): the sign-in settings passed to its activity.
package com.yandex.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only the client id through a Parcel, written and read back as one string.
 */
public final class YandexAuthOptions implements Parcelable {
    public static final Creator<YandexAuthOptions> CREATOR = new Creator<YandexAuthOptions>() {
        @Override
        public YandexAuthOptions createFromParcel(Parcel source) {
            return new YandexAuthOptions(source.readString());
        }

        @Override
        public YandexAuthOptions[] newArray(int size) {
            return new YandexAuthOptions[size];
        }
    };

    private final String clientId;

    public YandexAuthOptions(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
    }
}
