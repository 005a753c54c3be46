/*
 * Implements tt3 with an invoke that sends the stored bw4 target, together with the argument cast
 * to iw4, to one of nine static eq2 methods picked by the index fixed at construction. Indexes 0
 * to 6 map in order to eq2.c through eq2.i, and 7 maps to eq2.a. Any other index, including 8 or a
 * negative value, goes to eq2.b.
 */
package unnamed;

import yads.bw4;
import yads.eq2;
import yads.iw4;
import yads.tt3;

public final class IndexedInvoker implements tt3 {

    public final int index;
    public final bw4 target;

    public IndexedInvoker(bw4 obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final void invoke(Object arg) {
        int kind = this.index;
        bw4 tmp = this.target;
        switch(kind)
        {
            case 0:
                // An argument that is not an iw4 throws ClassCastException in every branch before
                // eq2 is reached.
                eq2.c(tmp, (iw4)arg);
                break;
            case 1:
                eq2.d(tmp, (iw4)arg);
                break;
            case 2:
                eq2.e(tmp, (iw4)arg);
                break;
            case 3:
                eq2.f(tmp, (iw4)arg);
                break;
            case 4:
                eq2.g(tmp, (iw4)arg);
                break;
            case 5:
                eq2.h(tmp, (iw4)arg);
                break;
            case 6:
                eq2.i(tmp, (iw4)arg);
                break;
            case 7:
                eq2.a(tmp, (iw4)arg);
                break;
            default:
                eq2.b(tmp, (iw4)arg);
                break;
        }
    }
}
