/*
 * Defines three shared Mode instances that carry no state of their own.
 */
package app.spay;

public final class Mode extends ModeBase {
    public static final Mode FIRST = new Mode();
    public static final Mode SECOND = new Mode();
    public static final Mode THIRD = new Mode();

}
