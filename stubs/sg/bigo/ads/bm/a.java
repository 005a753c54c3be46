// Plain stand-in for the Bigo ads SDK's internal a, called from the app's merged lambdas; does nothing.
package sg.bigo.ads.bm;

public class a {
    public static void a(int kind, int code, String body, String message) {}
}
