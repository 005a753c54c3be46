/*
 * Location a parameter is read from: header, query, or not set.
 */
package unnamed;

public enum ParamSource {
   HEADER,
   QUERY,
   IN_NOT_SET
}
