// Plain stand-in for the Bigo ads SDK's internal a, called from the app's merged lambdas; does nothing.
package sg.bigo.ads.ad.interstitial.e.b;

public class a extends android.widget.LinearLayout {
    public a(android.content.Context context) { super(context); }
}
