/*
 * Holds a color scheme as Compose snapshot state, with one observable slot per color role plus a
 * light-mode flag, so code that reads a slot during composition is tied to later writes to it.
 * Each color arrives as a packed long, is wrapped in a ColorValue and is stored under one shared
 * equality policy. The getters and toString unwrap the long again.
 */
package unnamed;
import androidx.compose.runtime.MutableState;

public final class ColorPalette {
  public final MutableState primary;
  public final MutableState primaryVariant;
  public final MutableState secondary;
  public final MutableState secondaryVariant;
  public final MutableState background;
  public final MutableState surface;
  public final MutableState error;
  public final MutableState onPrimary;
  public final MutableState onSecondary;
  public final MutableState onBackground;
  public final MutableState onSurface;
  public final MutableState onError;
  /**
   * This flag is not a constructor argument: every palette starts with it set to true, and callers
   * change it by writing the state directly.
   */
  public final MutableState isLight;

  public ColorPalette(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError) {
    // The same policy instance goes to all thirteen states; Compose uses it to decide whether a
    // newly written value differs from the current one and so counts as a change.
    EqualityPolicy policy = EqualityPolicy.structural;
    this.primary = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(primary), policy);
    this.primaryVariant = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(primaryVariant), policy);
    this.secondary = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(secondary), policy);
    this.secondaryVariant = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(secondaryVariant), policy);
    this.background = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(background), policy);
    this.surface = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(surface), policy);
    this.error = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(error), policy);
    this.onPrimary = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(onPrimary), policy);
    this.onSecondary = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(onSecondary), policy);
    this.onBackground = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(onBackground), policy);
    this.onSurface = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(onSurface), policy);
    this.onError = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new ColorValue(onError), policy);
    this.isLight = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, policy);
  }

  /**
   * Reads every state, so calling it inside a snapshot observer subscribes to all of them. Each
   * color is formatted through ColorValue.describe, and four of them go through the getters below
   * instead of inline casts, with the same result.
   */
  public final String toString() {
    return "Colors(primary=" + ColorValue.describe(getPrimary()) + ", primaryVariant=" + ColorValue.describe(((ColorValue) this.primaryVariant.getValue()).value) + ", secondary=" + ColorValue.describe(((ColorValue) this.secondary.getValue()).value) + ", secondaryVariant=" + ColorValue.describe(((ColorValue) this.secondaryVariant.getValue()).value) + ", background=" + ColorValue.describe(((ColorValue) this.background.getValue()).value) + ", surface=" + ColorValue.describe(getSurface()) + ", error=" + ColorValue.describe(((ColorValue) this.error.getValue()).value) + ", onPrimary=" + ColorValue.describe(((ColorValue) this.onPrimary.getValue()).value) + ", onSecondary=" + ColorValue.describe(((ColorValue) this.onSecondary.getValue()).value) + ", onBackground=" + ColorValue.describe(((ColorValue) this.onBackground.getValue()).value) + ", onSurface=" + ColorValue.describe(getOnSurface()) + ", onError=" + ColorValue.describe(((ColorValue) this.onError.getValue()).value) + ", isLight=" + ((Boolean) this.isLight.getValue()).booleanValue() + ')';
  }

  /**
   * Each getter casts the stored value back to ColorValue and returns its raw long, so any other
   * type written into the state fails here with a ClassCastException.
   */
  public final long getOnSurface() {
    return ((ColorValue) this.onSurface.getValue()).value;
  }

  public final long getPrimary() {
    return ((ColorValue) this.primary.getValue()).value;
  }

  public final long getSurface() {
    return ((ColorValue) this.surface.getValue()).value;
  }

  /**
   * Unboxes the stored Boolean; a null written into the state would throw a NullPointerException
   * here.
   */
  public final boolean isLight() {
    return (Boolean) this.isLight.getValue();
  }
}
