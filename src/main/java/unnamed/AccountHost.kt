package unnamed

/** The account tab's host: the showcase, whose nested NavHostFragment shows PersonalAccountFragment. */
typealias AccountHost = WhiteShowcaseFragment
