/*
 * Runs one of two actions on a VideoFeedController, chosen by variant. Variant 0 smooth-scrolls
 * the list to the next position. Any other value builds VideoFeedArgs from the controller's
 * content event and start parameters, then resolves a VideoFeedModel through a Kodein factory
 * given those args.
 */
package unnamed

class ScrollOrPlayLambda(
    private val owner: VideoFeedController,
    private val variant: Int
): Function0<Any> {

    override fun invoke(): Any {
        return when(variant) {
            0 -> {
                owner.scrollRequested = true
                owner.rv.smoothScrollToPosition(owner.currentPosition + 1)
                Unit
            }
            else -> {
                val startParameters = owner.startParameters
                val contentEvent = owner.contentEvent
                val args = VideoFeedArgs().apply {
                    this.controller = owner
                    this.contentEvent = contentEvent
                    this.startParameters = startParameters
                }
                (KodeinAccessors.factoryInstance(
                    owner,
                    GenericTypeToken(TypeTokens.of(VideoFeedArgsType(0).superType), VideoFeedArgs::class.java),
                    GenericTypeToken(TypeTokens.of(VideoFeedModelType(0).superType), VideoFeedModel::class.java),
                    null,
                    ConstantFactory(args, 13)
                ).provideDelegate(null, VideoFeedController.delegatedProperties[3]) as LazyHolder).value as VideoFeedModel
            }
        }
    }

}
