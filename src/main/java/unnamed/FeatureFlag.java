/*
 * Base for named, tagged flags: each instance adds itself to a shared static registry, subclasses
 * decide isEnabled, and isWhitelisted matches the tag against AllowedValues.allowedNames.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public abstract class FeatureFlag {
    public static final HashSet registry = new HashSet();
    public final String name;
    public final String tag;

    public FeatureFlag(String name, String tag) {
        this.name = name;
        this.tag = tag;
        // This runs before any subclass constructor body, so the registry can hold an object whose
        // subclass fields are not yet set.
        registry.add(this);
    }

    public abstract boolean isEnabled();

    public boolean isWhitelisted() {
        HashSet allowed = AllowedValues.allowedNames;
        String tag = this.tag;
        if (allowed.contains(tag)) {
            return true;
        }
        // Debug builds also accept the ":dev" variant of the tag.
        String buildType = Build.TYPE;
        // For example, tag "x" absent but "x:dev" allowed gives true on eng or userdebug builds
        // and false on user builds.
        return ("eng".equals(buildType) || "userdebug".equals(buildType)) && allowed.contains(tag.concat(":dev"));
    }
}
