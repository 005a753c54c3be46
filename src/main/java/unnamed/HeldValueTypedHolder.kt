/*
 * Subclasses TypeToken with HeldValue as its type argument; both constructors call super().
 */
package unnamed

public class HeldValueTypedHolder : TypeToken<HeldValue> {
  public constructor() : super()

  public constructor(variant: Int) : super()
}
