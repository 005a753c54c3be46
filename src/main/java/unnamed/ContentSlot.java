/*
 * Composable lambda that wraps its captured key, painter, content, fallback content and dispose
 * callback, together with the receiver, in a ContentSlotBody. It hands that body to
 * AccountRepository.s with ContentStyle.Colored and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.painter.Painter;

public final class ContentSlot implements ComposableFunction {

  public final long key;
  public final Painter scope;
  public final ComposableFunction content;
  public final ComposableFunction fallbackContent;
  public final Function0 onDispose;

  public ContentSlot(long key, Painter scope, ComposableFunction content, ComposableFunction fallbackContent, Function0 onDispose) {
    super();
    this.key = key;
    this.scope = scope;
    this.content = content;
    this.fallbackContent = fallbackContent;
    this.onDispose = onDispose;
  }

  @Override
  public final Object invoke(Object receiverArg, Object composerArg, Object changedArg) {
    urb receiver = (urb) receiverArg;
    po2 composer = (po2) composerArg;
    int changed = ((Number) changedArg).intValue();
    // When bits 2 and 4 of changed are both clear, the receiver check sets one of them: 4 if f
    // returns true, else 2.
    if ((changed & 6) == 0) {
       changed |= ((ig5) composer).f(receiver) ? 4 : 2;
    }
    // 19 masks bits 1, 2 and 16, so the test holds only when bits 2 and 16 are set and bit 1 is
    // clear. For example, changed 18 or 22 passes, while 4 or 20 does not.
    if ((changed & 19) == 18 && ((ig5) composer).A()) {
       ((ig5) composer).R();
    } else {
       ContentStyle style = ContentStyle.Colored;
       ComposableFunction fallbackContent = this.fallbackContent;
       Function0 onDispose = this.onDispose;
       Painter scope = this.scope;
       AccountRepository.s(style, jfe.e0(188857558, composer, new ContentSlotBody(this.key, scope, receiver, this.content, fallbackContent, onDispose)), composer, 48);
    }

    return Unit.INSTANCE;
  }
}
