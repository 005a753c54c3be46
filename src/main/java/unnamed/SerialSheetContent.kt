package unnamed

/** The older payment sheet's content (the packs of a serial); lost with that sheet. */
class SerialSheetContent(
    private val episodes: List<EpisodeCount>,
    private val unopened: Int,
    private val viewModel: PaymentViewModel,
    private val markerInfo: MarkerInfo,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        throw NotImplementedError("lost: the older payment sheet's content")
}
