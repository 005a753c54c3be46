/*
 * Subclasses TypeToken with HeldModel as its type argument; both constructors call super().
 */
package unnamed

public class HeldModelTypedHolder : TypeToken<HeldModel> {
  public constructor() : super()

  public constructor(variant: Int) : super()
}
