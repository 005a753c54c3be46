// Plain stand-in for the Bigo ads SDK's internal a, called from the app's merged lambdas; does nothing.
package sg.bigo.ads.common.t;

public class a {
    public static void a(int firstCode, int secondCode, String tag, String message) {}
}
