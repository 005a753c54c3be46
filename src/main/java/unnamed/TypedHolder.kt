/*
 * Subclasses AbstractTask over StoryNavigator; both constructors call the no-argument super
 * constructor.
 */
package unnamed

public class TypedHolder : AbstractTask<StoryNavigator> {
  constructor() : super()

  constructor(i: Int) : super()
}
