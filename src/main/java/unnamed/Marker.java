/*
 * Empty implementation of Markable that adds no state or behaviour.
 */
package unnamed;

public final class Marker implements Markable {}
