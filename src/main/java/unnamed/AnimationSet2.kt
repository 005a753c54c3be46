package unnamed

  /**
     * A set of window animations: a background plus the animations used for
     * opening, closing and changing.
     */
    class AnimationSet2 (
        /**
         * The background to use during the animation with this set of window
         * animations.
         */
        val animationBackground: AnimationBackground,
        /**
         * The animation to play for the opening set.
         */
        val openAnimation: TransitionMode,
        /**
         * The animation to play for the closing set.
         */
        val closeAnimation: TransitionMode,
        /**
         * The animation to play for a changing target.
         */
        val changeAnimation: TransitionMode

    ) {

        /**
         * Two sets are equal only when all four members are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            return other is AnimationSet2 &&
                    this.animationBackground == other.animationBackground &&
                    this.openAnimation == other.openAnimation &&
                    this.closeAnimation == other.closeAnimation &&
                    this.changeAnimation == other.changeAnimation
        }

        /**
         * Folds the same four members with the usual 31 multiplier, keeping hashCode consistent
         * with equals. Overflow just wraps.
         */
        override fun hashCode(): Int {
            var result = animationBackground.hashCode()
            result = 31 * result + openAnimation.hashCode()
            result = 31 * result + closeAnimation.hashCode()
            result = 31 * result + changeAnimation.hashCode()
            return result
        }

        /**
         * Produces e.g. "AnimationSet2:{animationBackground=..., openAnimation=...,
         * closeAnimation=..., changeAnimation=... }".
         */
        override fun toString(): String {
            return (AnimationSet2::class.java.simpleName + ":{"
                    + "animationBackground=" + animationBackground
                    + ", openAnimation=" + openAnimation
                    + ", closeAnimation=" + closeAnimation
                    + ", changeAnimation=" + changeAnimation
                    + " }")
        }
    }
