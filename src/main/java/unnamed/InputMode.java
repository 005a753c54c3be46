/*
 * Three-constant enum for choosing an input mode.
 */
package unnamed;

public enum InputMode {
   Default,
   UserInput,
   PreventUserInput;
}
