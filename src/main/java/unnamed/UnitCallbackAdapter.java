/*
 * Adapts a no-argument UnitAction to a one-argument Kotlin function. The argument is cast to the
 * type that kind selects and then ignored; the action runs and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnitCallbackAdapter
  implements Function1 
{
  public final int kind;
  public final UnitAction action;
 
  public UnitCallbackAdapter(UnitAction action, int kind)
  {
     this.kind = kind;
     this.action = action;
  }
   
  @Override
  public final Object invoke(Object input)
  {
     // An argument of the wrong type throws ClassCastException before the action runs. Kinds other
     // than 0 and 1 expect a Boolean, and null passes every cast.
     switch (kind) {
      case 0:
        input = (ContentEvent) input;
        break;
      case 1:
        input = (Event) input;
        break;
      default:
        input = (Boolean) input;
     }

     UnitAction action = this.action;
     action.invoke();
     
     return Unit.INSTANCE;
  }
}
