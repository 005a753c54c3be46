package unnamed

/**
 * Form of a Task which can be satisfied with any value.
 */
public class AnyValueWrapperB : AbstractTask<Any>()
