/*
 * A Runnable that replays one call on target later. The constructor that built it decides whether
 * run calls b with the int first or a with the long first. The same two values are passed either
 * way.
 */
package unnamed;

public final class DeferredCall implements java.lang.Runnable {

  public final int type;
  public final com.maticoo.sdk.video.exo.video.w target;
  public final int intArg;
  public final long longArg;

  /**
   * The (int, long) overload sets type 0, and the (long, int) overload sets type 1. Overload
   * choice depends on the static types at the call site.
   */
  public DeferredCall(com.maticoo.sdk.video.exo.video.w target, int val1, long val2) {
    this.type = 0;
    this.target = target;
    this.intArg = val1;
    this.longArg = val2;
  }

  public DeferredCall(com.maticoo.sdk.video.exo.video.w target, long val1, int val2) {
    this.type =1;
    this.target = target;
    this.longArg = val1;
    this.intArg = val2;
  }

  @Override
  public final void run(){
    int t = type;
    int a = intArg;
    long b = longArg;

    com.maticoo.sdk.video.exo.video.w ris = target;
    // Type 0 calls b(int, long). Any other type, here only 1, calls a(long, int) with the
    // arguments in swapped order.
    switch (t){
      case 0:
        ris.b(
                a,
                b
        );
        return;

      default:
        ris.a(
                b,
                a
        );
        return;
    }

  }
}
