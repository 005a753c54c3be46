/*
 * Declares a single lookup method that maps a string key to a LookupResult.
 */
package unnamed;

public interface StringLookup {
   LookupResult lookup(String key);
}
