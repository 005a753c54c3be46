/*
 * Empty interface; implementing it adds no methods.
 */
package spay.internal;

public interface Marker2 {
}
