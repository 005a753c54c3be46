/*
 * Resolves a string for a kk5 id, from a value or by default.
 */
package unnamed;

public interface StringResolver {
    String resolve(kk5 id, String value);

    String resolveDefault(kk5 id);
}
