/*
 * Builds the API 26 audio attributes implementation from the builder that ScopeHolder holds, which
 * must be an AudioAttributes.Builder for the cast.
 */
package unnamed;

import android.media.AudioAttributes;

import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi26;

public final class AudioAttributesCompatImpl extends ScopeHolder {

    public AudioAttributesCompatImpl(int kind) {
        super(kind);
    }

    @Override
    public final AudioAttributesImpl buildImpl() {
        return new AudioAttributesImplApi26(((AudioAttributes.Builder)this.builder).build(), 0);
    }
}
