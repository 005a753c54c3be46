/*
 * Holds every argument of one composable call and, when invoked with a composer, replays that call
 * to LoadingComposables.visibilityToggleField. This lets the same call be run again later with a
 * fresh composer. The result is always Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda implements Function2 {
   public final Modifier modifier;
   public final int contentAlignment;
   public final androidx.compose.runtime.MutableState loaderVisibility;
   public final int steadyFill;
   public final int progressColor;
   public final Function0 retryAction;
   public final int stateKey;
   public final int rootAlignment;

   public ModifierContentLambda(Modifier modifier, int contentAlignment, androidx.compose.runtime.MutableState loaderVisibility, int steadyFill, int progressColor, Function0 retryAction, int stateKey, int rootAlignment) {
      this.modifier = modifier;
      this.contentAlignment = contentAlignment;
      this.loaderVisibility = loaderVisibility;
      this.steadyFill = steadyFill;
      this.progressColor = progressColor;
      this.retryAction = retryAction;
      this.stateKey = stateKey;
      this.rootAlignment = rootAlignment;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int changed = this.stateKey;
      // Bit 0 is set on the stored flags before they pass through updateChangedFlags, and the
      // result goes to the callee as its changed mask.
      changed = ComposeHelpers.updateChangedFlags(changed | 1);
      // rootAlignment is passed as the final, defaults argument, after the composer and the
      // changed mask.
      int defaults = this.rootAlignment;
      Modifier modifier = this.modifier;
      LoadingComposables.visibilityToggleField(modifier, this.contentAlignment, this.loaderVisibility, this.steadyFill, this.progressColor, this.retryAction, composer, changed, defaults);
      return Unit.INSTANCE;
   }
}
