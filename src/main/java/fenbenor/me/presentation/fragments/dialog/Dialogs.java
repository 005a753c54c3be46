/*
 * Empty final class with no members, constructors aside from the default.
 */
package fenbenor.me.presentation.fragments.dialog;

public final class Dialogs {
}
