/*
 * Compares two callable symbols and returns 1, 2 or 3 based on whether same-named properties are
 * field-backed.
 */
package unnamed

class OverridabilityChecker: OverridabilityRule {
    override fun checkOverridability(first: CallableSymbol, second: CallableSymbol, contributor: TypeContributorResult): Int {
        if (second is PropertySymbol && first is PropertySymbol) {
            val fooBuild = second
            val barBuild = first

            if (fooBuild.getName() == barBuild.getName()) {
                // For two same-named properties, 1 means both are field-backed and 2 means exactly
                // one is. Every other pair, including non-properties and different names, gets 3.
                if (MemberChecks.isFieldBacked(fooBuild) && MemberChecks.isFieldBacked(barBuild)) return 1

                if (MemberChecks.isFieldBacked(fooBuild) || MemberChecks.isFieldBacked(barBuild)) return 2
            }

        }

        return 3
    }

    override fun getDefaultOverridability(): Int {
       return 3
    }
}
