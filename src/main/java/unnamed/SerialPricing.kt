package unnamed

/** How a story offer is priced: a whole series at a discount, or an episode pack with bonus episodes. */
enum class SerialPricing { EPISODES, DISCOUNT }
