/*
 * Passes navigator to qk8 and fixes scope to cn2.a and state to new iv3(false, 7).
 */
package unnamed;

public final class ScopedState extends qk8 implements a15 {

  public final sm2 scope;
  public final iv3 state;

  public ScopedState(hv3 navigator) {
    super(navigator);
    this.scope = cn2.a;
    this.state = new iv3(false, 7);
  }

}
