/*
 * Empty interface with no methods; it contributes nothing but a type.
 */
package spay.internal;

public interface Marker {
}
