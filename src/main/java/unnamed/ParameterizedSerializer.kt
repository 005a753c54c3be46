/*
 * Subclasses AbstractTask over TaskValue; both constructors call the no-argument super
 * constructor.
 */
package unnamed

class ParameterizedSerializer : AbstractTask<TaskValue> {
  constructor() : super()

  constructor(i: Int) : super()
}
