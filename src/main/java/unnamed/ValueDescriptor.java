/*
 * Extends TypedElement with three boolean modifier queries and a second type accessor, getType2,
 * that returns a ValueWrapper.
 */
package unnamed;

public interface ValueDescriptor extends TypedElement {
	public boolean isConst();

	public boolean isLateInit();

	public boolean isInline();

	public ValueWrapper getType2();
}
