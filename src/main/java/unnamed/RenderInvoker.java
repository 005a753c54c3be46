/*
 * Function object that stores every argument of one HashUtils.render call and replays that call
 * when invoked with a Composer. The second invoke argument is ignored, and the result is always
 * Unit.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class RenderInvoker implements Function2 {
   public final ContentSource config;
   public final Modifier modifier;
   public final androidx.compose.ui.text.TextStyle layout;
   public final Function1 onChange;
   public final int flags;
   public final boolean enabled;
   public final int width;
   public final int height;
   public final Map extras;
   public final androidx.compose.ui.graphics.ColorProducer theme;
   public final int index;
   public final int count;
   public final int total;

   @Override
	public final Object invoke(Object scope, Object changed) {
		// The first argument must be a Composer, or the cast throws ClassCastException.
		Composer composer = (Composer) scope;
		// The index is ORed with 1 before it passes through ComposeFlags.update. The count passes
		// through update unchanged, and total is handed over raw.
		int updatedIndex = ComposeFlags.update(this.index | 1);
		int updatedCount = ComposeFlags.update(this.count);
		HashUtils.render(this.config, this.modifier, this.layout, this.onChange, this.flags, this.enabled, this.width, this.height, this.extras, this.theme, composer, updatedIndex, updatedCount, this.total);
		return Unit.INSTANCE;
	}

	/**
	 * The constructor parameter names differ from the field names, but assignment is positional.
	 * For example, backdrop is stored as layout, shader as extras and params as theme.
	 */
	public RenderInvoker(ContentSource config, Modifier modifiers, androidx.compose.ui.text.TextStyle backdrop, Function1 callback, int flags, boolean enabled, int width, int height, Map shader, androidx.compose.ui.graphics.ColorProducer params, int index, int count, int total) {
		this.config = config;
		this.modifier = modifiers;
		this.layout = backdrop;
		this.onChange = callback;
		this.flags = flags;
		this.enabled = enabled;
		this.width = width;
		this.height = height;
		this.extras = shader;
		this.theme = params;
		this.index = index;
		this.count = count;
		this.total = total;
	}
}
