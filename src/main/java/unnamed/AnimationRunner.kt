package unnamed

/** One of the animation runners of DeferredAction case 8's sheet (another version's class; nothing implements it). */
interface AnimationRunner
