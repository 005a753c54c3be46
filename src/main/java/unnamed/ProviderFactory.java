/*
 * A supplier whose get passes the stored source to yads.sn0.a for index 0 and to yads.sn0.b for
 * any other index.
 */
package unnamed;

public final class ProviderFactory implements yads.b53 {
    public final int index;
    public final yads.pe0 source;

    public ProviderFactory(yads.pe0 source, int i) {
        this.index = i;
        this.source = source;
    }

    @Override
    public final Object get() {
        int index = this.index;
        yads.pe0 source = this.source;
        switch (index) {
            case 0:
                return yads.sn0.a(source);
            default:
                return yads.sn0.b(source);
        }
    }
}
