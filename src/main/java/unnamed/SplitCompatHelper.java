/*
 * Groups small interface implementations chosen by kind: dex and split-APK installation, an
 * identity int mapping and a service factory. A static helper calls addAssetPath reflectively and
 * logs the integer result.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.util.HashSet;

public final class SplitCompatHelper implements SplitDexInstaller, InstanceFactory, SplitApkInstaller, IntMapper {
    // Registers the file's path with the asset manager through reflection.
    public static final int addAssetPath(AssetManager assetManager, File file) {
        // The Integer from the reflective call is unboxed, so a null return throws
        // NullPointerException; the value is logged under the tag SplitCompat before it is
        // returned.
        int intValue = ((Integer) ReflectionCalls.invoke(assetManager, "addAssetPath", Integer.class, String.class, file.getPath())).intValue();
        StringBuilder sb = new StringBuilder("addAssetPath completed with ");
        sb.append(intValue);
        Log.d("SplitCompat", sb.toString());
        return intValue;
    }

    @Override
    public final void installDexes(ClassLoader classLoader, HashSet hashSet) {
        // Kind 4 installs dexes with PathElementStep and APKs in "zip" mode with ZipElementStep;
        // every other kind uses ElementStep(4) here and "path" mode with PathElementStep in
        // installApk.
        switch (this.kind) {
            case 4:
                DexElementsInstaller.install(classLoader, hashSet, new PathElementStep());
                return;
            default:
                DexElementsInstaller.install(classLoader, hashSet, new ElementStep(4));
                return;
        }
    }

    @Override
    public final boolean installApk(ClassLoader classLoader, File file, File extraFile, boolean flag) {
        switch (this.kind) {
            case 4:
                return SplitApkLoader.load(classLoader, file, extraFile, flag, new ElementStep(3), "zip", new ZipElementStep(3));
            default:
                return SplitApkLoader.load(classLoader, file, extraFile, flag, new ElementStep(3), "path", new PathElementStep());
        }
    }

    public SplitCompatHelper(int i) {
        this.kind = i;
    }

    public final int kind;

    @Override
    public final int identity(int i) {
        return i;
    }

    @Override
    public final Object createService() {
        // Kind 0 yields a ServiceLogger labelled IntegrityService; every other kind, including 4,
        // yields a TokenSource.
        switch (this.kind) {
            case 0:
                return new ServiceLogger("IntegrityService");
            default:
                return new TokenSource();
        }
    }
}
