/*
 * One Function2 class stands in for several composable calls. The kind field, fixed at
 * construction, chooses which composable invoke calls with the stored label, modifier and $changed
 * bits. The Composer argument is passed straight through, and the second argument is only unboxed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2 {
   /**
    * Chooses the branch in invoke: the first constructor sets it to 0, the second to 4, and the
    * third takes it from the caller.
    */
   public final int kind;
   public final Modifier modifier;
   public final String label;
   public final int $changed;

   /**
    * The mask argument is accepted but not kept in a field.
    */
   public ComposableSwitchLambda(final Modifier modifier, final String label, final int $changed, final int mask) {
      this.kind = 0;
      this.modifier = modifier;
      this.label = label;
      this.$changed = $changed;
   }

   public ComposableSwitchLambda(final String label, final Modifier modifier, final int $changed) {
      this.kind = 4;
      this.label = label;
      this.modifier = modifier;
      this.$changed = $changed;
   }

   public ComposableSwitchLambda(final String label, final Modifier modifier, final int $changed, final int mask, final int kind) {
      this.kind = kind;
      this.label = label;
      this.modifier = modifier;
      this.$changed = $changed;
   }

   @Override
   public final Object invoke(final Object composerArg, final Object changedArg) {
      final int kind = this.kind;
      final int changed = this.$changed;
      final Modifier modifier = this.modifier;
      final String label = this.label;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Kinds 0 to 3 pass the stored $changed as their first argument with a fixed flag value (7
      // for kind 0, 1 for kinds 1 to 3). Any other kind, including 4, calls styledText with
      // $changed OR 1 folded into the flags: for example $changed 2 gives updateChangedFlags(3).
      switch (kind) {
         case 0:
            PollComposablesKt.pollTitle(changed, ComposeFlags.updateChangedFlags(7), composer, modifier, label);
            return Unit.INSTANCE;
         case 1:
            ComposeFlags.labelText(changed, ComposeFlags.updateChangedFlags(1), composer, modifier, label);
            return Unit.INSTANCE;
         case 2:
            LabelComposablesKt.primaryLabel(changed, ComposeFlags.updateChangedFlags(1), composer, modifier, label);
            return Unit.INSTANCE;
         case 3:
            LabelComposablesKt.secondaryLabel(changed, ComposeFlags.updateChangedFlags(1), composer, modifier, label);
            return Unit.INSTANCE;
         default:
            TextComposablesKt.styledText(label, modifier, composer, ComposeFlags.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
      }
   }
}
