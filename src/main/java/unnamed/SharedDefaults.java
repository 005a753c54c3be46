/*
 * One Codec, created when the class initializes and shared through defaultInstance.
 */
package unnamed;

public abstract class SharedDefaults {
    public static final Codec defaultInstance = new Codec();
}
