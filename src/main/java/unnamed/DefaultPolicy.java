/*
 * Size spec subclass with one shared DEFAULT instance, built from DefaultSpec(2) and mode 6.
 */
package unnamed;

public final class DefaultPolicy extends SizeSpec {
  public static final DefaultPolicy DEFAULT = new DefaultPolicy(new DefaultSpec(2), 6);

  public DefaultPolicy(Object object, int mode) {
    super(object, mode);
  }
}
