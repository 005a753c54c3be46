/*
 * A mapper that turns a ResolveInput into a resolved result object.
 */
package unnamed;

public interface ResultMapper2 extends MapperBase {
    Object resolve(ResolveInput input);
}
