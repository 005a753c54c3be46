package unnamed

val DefaultPairedPolicy = PairedPolicy(PrimarySpecs.DEFAULT, SecondarySpecs.DEFAULT)

/**
 * Returns the shared default policy for the default specs, else a policy remembered
 * for the given pair of specs.
 */
fun rememberPairedPolicy(
    primary: PrimarySpec,
    secondary: SecondarySpec,
    composer: UiComposer,
    changed: Int
): PairedPolicy {
    // The default pair is never remembered; the shared instance is returned instead.
    if (primary == PrimarySpecs.DEFAULT && secondary == SecondarySpecs.DEFAULT) {
        val composerImpl = composer as UiComposerImpl
        // An empty group is still opened and closed so both branches emit one group.
        composerImpl.startGroup(-1073830487)
        composerImpl.endGroup(false)
        return DefaultPairedPolicy
    }
    val composerImpl = composer as UiComposerImpl
    composerImpl.startGroup(-1073779616)
    // Both specs are always checked, so each one is recorded by the composer.
    val invalid =
        ((((changed and 0xe) xor 6) > 4 && composerImpl.changed(primary)) || (changed and 6) == 4) or
            ((((changed and 0x70) xor 0x30) > 32 && composerImpl.changed(secondary)) || (changed and 0x30) == 32)
    var value = composerImpl.rememberedValue()
    // A new policy is built when either spec changed or nothing is remembered yet.
    if (invalid || value === UiComposerSlots.EMPTY) {
        value = PairedPolicy(primary, secondary)
        composerImpl.updateRememberedValue(value)
    }
    val policy = value as PairedPolicy
    composerImpl.endGroup(false)
    return policy
}
