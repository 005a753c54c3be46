package unnamed

/** The argument a view model's factory binding gets: the owner that asks for it (kind tells the caller). */
class ViewModelArgument<A>(val owner: A, val kind: Int) : () -> A {
    override fun invoke(): A = owner
}
