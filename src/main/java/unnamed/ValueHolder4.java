/*
 * Abstract base holding one final Object, assigned once in the constructor; null is not rejected.
 */
package unnamed;

public abstract class ValueHolder4 {

	public final Object value;

	public ValueHolder4(Object value) {
		this.value = value;
	}
}
