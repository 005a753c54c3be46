/*
 * Four constants whose declaration order fixes ordinals 0 to 3.
 */
package unnamed;

public enum DismissType {
  UNKNOWN_DISMISS_TYPE,
  AUTO,
  CLICK,
  SWIPE;

  private DismissType() {
  }

}
