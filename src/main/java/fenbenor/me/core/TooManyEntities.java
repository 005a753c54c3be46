/*
 * Defines a checked exception that carries only a detail message.
 */
package fenbenor.me.core;

public class TooManyEntities extends Exception {
    public TooManyEntities(String detailMessage) {
        super(detailMessage);
    }
}
