package unnamed

/** The account screen's gender chip option (LambdaContent): the profile's [Gender]. */
typealias GenderOption = Gender
