package unnamed

/**
 * Form of a Task which can be satisfied with any value.
 */
public class AnyValueWrapper : AbstractTask<Any>()
