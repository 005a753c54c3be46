/*
 * Single-method hook that maps a time4j b value to another b value.
 */
package unnamed;

public interface TimeZoneAdjuster {
    net.time4j.b applyOffset(net.time4j.b value);
}
