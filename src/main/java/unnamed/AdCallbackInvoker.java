/*
 * Forwards a callback argument to one of two static yads.kb0 handlers, chosen by kind, along with
 * the source, the request id and the two ids captured at construction.
 */
package unnamed;

public final class AdCallbackInvoker implements yads.of1 {
    public final int kind;
    public final long clickId;
    public final long impressionId;
    public final String requestId;
    public final yads.ye source;

    /**
     * The two longs are stored as impressionId then clickId, and both handlers receive them in
     * that order.
     */
    public AdCallbackInvoker(yads.ye yeVar, String str, long j, long j2, int i) {
        this.kind = i;
        this.source = yeVar;
        this.requestId = str;
        this.impressionId = j;
        this.clickId = j2;
    }

    @Override // yads.of1
    public final void invoke(Object obj) {
        // Kind 0 calls kb0.b and any other kind calls kb0.a. The argument must be a yads.af or the
        // cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                long j = this.clickId;
                yads.af afVar = (yads.af) obj;
                String str = this.requestId;
                long j2 = this.impressionId;
                yads.ye yeVar = this.source;
                yads.kb0.b(yeVar, str, j2, j, afVar);
                return;
            default:
                long j3 = this.clickId;
                yads.af afVar2 = (yads.af) obj;
                String str2 = this.requestId;
                long j4 = this.impressionId;
                yads.ye yeVar2 = this.source;
                yads.kb0.a(yeVar2, str2, j4, j3, afVar2);
                return;
        }
    }
}
