/*
 * Singleton exposing a version string and a TAG set at class load to LoggerDelegate's class name,
 * not to this class's name.
 */
package unnamed;

public final class VersionInfo {

    public static final VersionInfo INSTANCE = new VersionInfo();

    public static final String TAG;

    public static final String VERSION = "1.6.99";

    public final LoggerDelegate delegate = new LoggerDelegate(0);


    static {
        Class clazz = LoggerDelegate.class;
        TAG = clazz.getName();
    }

}
