/*
 * Callback that takes each object it receives as an analytics.c and forwards it to one of three
 * static handlers in analytics.e, together with the stored analytics instance and flag. kind picks
 * the handler: 0 calls c, 1 calls a, and any other value calls b.
 */
package unnamed;

public final class AnalyticsEventInvoker implements com.maticoo.sdk.video.exo.util.q {
    public final int kind;
    public final com.maticoo.sdk.video.exo.analytics.a analytics;
    public final boolean flag;

    public AnalyticsEventInvoker(com.maticoo.sdk.video.exo.analytics.a analytics, boolean z, int i) {
        this.kind = i;
        this.analytics = analytics;
        this.flag = z;
    }

    @Override
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                com.maticoo.sdk.video.exo.analytics.e.c(this.analytics, this.flag, (com.maticoo.sdk.video.exo.analytics.c) obj);
                break;
            case 1:
                com.maticoo.sdk.video.exo.analytics.e.a(this.analytics, this.flag, (com.maticoo.sdk.video.exo.analytics.c) obj);
                break;
            default:
                com.maticoo.sdk.video.exo.analytics.e.b(this.analytics, this.flag, (com.maticoo.sdk.video.exo.analytics.c) obj);
                break;
        }
    }
}
