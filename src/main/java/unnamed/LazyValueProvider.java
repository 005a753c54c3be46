/*
 * Implements fw3 over a cd3 container and an ed3 context. The a method builds a bc3 from the
 * context's type, v4e.b, the key and the argument, then resolves it through cd3.b with the
 * context's value. getLazy pairs an hd3 wrapper with the context, and c returns this object.
 */
package unnamed;

import java.util.Objects;

public final class LazyValueProvider implements fw3 {

  public final cd3 container;
  public final ed3 context;

  public LazyValueProvider(cd3 container, ed3 context) {
    super();
    this.container = container;
    this.context = context;
  }

  @Override
  public final fw3 b() {
    jk4 argument = jk4.a;
    return gh3.p(this.container, argument);
  }

  @Override
  public final ec3 getLazy() {
    // requireNonNull throws here if container is null, at call time rather than at construction.
    hd3 lazyContainer = new hd3(Objects.requireNonNull(this.container));
    ed3 context = this.context;
    return new od3(lazyContainer, context);
  }

  @Override
  public final fw3 c() {
    return this;
  }

  @Override
  public final Object a(xh5 key, Object argument) {
    ed3 context = this.context;
    w4e type = context.getType();
    hg6 typeToken = v4e.b;
    bc3 bindingKey = new bc3(type, typeToken, key, argument);
    Object value = context.getValue();
    return cd3.b(this.container, bindingKey, value).invoke();
  }

}
