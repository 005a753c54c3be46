/*
 * Subclasses TypeToken with FragmentRouter as its type argument; both constructors call super().
 */
package unnamed

public class FragmentRouterTypedHolder : TypeToken<FragmentRouter> {
  public constructor() : super()

  public constructor(variant: Int) : super()
}
