/*
 * Protobuf-lite builder that fills in an AndroidApplicationInfo message. Each setter calls
 * copyOnWrite before changing the wrapped instance.
 */
package unnamed;

import com.google.firebase.perf.v1.AndroidApplicationInfo;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AppInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public AppInfoBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }

    public final void setDefaultSdkVersion() {
        // Sets the SDK version to a fixed string instead of a value from the caller.
        this.copyOnWrite();
        ((AndroidApplicationInfo) this.instance).setSdkVersion("22.0.5");
    }

    public final void setPackageName2(String str) {
        this.copyOnWrite();
        ((AndroidApplicationInfo) this.instance).setPackageName(str);
    }

    public final void setVersionName2(String str) {
        this.copyOnWrite();
        ((AndroidApplicationInfo) this.instance).setVersionName(str);
    }
}
