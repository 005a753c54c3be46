/*
 * Captures the arguments of a painterImage call so that the composer can call it later as a
 * Function2. invoke takes the Composer from its first argument and unboxes the second without
 * using it. It then calls PaddingModifier.painterImage with the stored painter, modifier and two
 * booleans.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PainterComposableLambda implements Function2 {
   public final Painter painter;
   public final Modifier modifier;
   public final boolean isCircular;
   public final boolean isVisible;
   public final int $changed;

   public PainterComposableLambda(Painter painter, Modifier modifier, boolean isCircular, boolean isVisible, int $changed) {
      this.painter = painter;
      this.modifier = modifier;
      this.isCircular = isCircular;
      this.isVisible = isVisible;
      this.$changed = $changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The lowest bit is forced on before the flags are updated: for example $changed 4 becomes
      // updateChangedFlags(5), and $changed 1 stays updateChangedFlags(1).
      int changedFlags = ComposeFlags.updateChangedFlags(this.$changed | 1);
      PaddingModifier.painterImage(this.painter, this.modifier, this.isCircular, this.isVisible, $composer, changedFlags);
      return Unit.INSTANCE;
   }
}
