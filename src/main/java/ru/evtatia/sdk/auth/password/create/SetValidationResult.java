/*
 * A CreatePasswordAction that reports three password checks (letters, length and contained
 * numbers) as booleans, with equality, hashing and a readable string over all three.
 */
package ru.evtatia.sdk.auth.password.create;

import ru.evtatia.sdk.kassa.payments.api.HashUtils;

import unnamed.TextFormat;

public final class SetValidationResult extends CreatePasswordAction {

    public final boolean isValidLetters;
    public final boolean isValidNumbersContains;
    public final boolean isValidLength;

    /**
     * The parameters come in the order letters, length, numbers, unlike the field declaration
     * order, so callers pass length second.
     */
    public SetValidationResult(boolean isValidLetters, boolean isValidLength, boolean isValidNumbersContains) {
        this.isValidLetters = isValidLetters;
        this.isValidLength = isValidLength;
        this.isValidNumbersContains = isValidNumbersContains;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SetValidationResult)) return false;
        SetValidationResult result = (SetValidationResult)object;
        if (this.isValidLetters != result.isValidLetters) return false;
        if (this.isValidLength != result.isValidLength) return false;
        if (this.isValidNumbersContains != result.isValidNumbersContains) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing walks the fields in the same order as equals: letters times 31, then length
        // folded in by HashUtils.combine, then the numbers flag's hash added.
        int result = Boolean.hashCode(this.isValidLetters) * 31;
        int withLength = HashUtils.combine(this.isValidLength, result, 31);
        return Boolean.hashCode(this.isValidNumbersContains) + withLength;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetValidationResult(isValidLetters=");
        builder.append(this.isValidLetters);
        builder.append(", isValidLength=");
        builder.append(this.isValidLength);
        builder.append(", isValidNumbersContains=");
        // The last flag and the closing text go to TextFormat.finish to complete the string.
        return TextFormat.finish(")", builder, this.isValidNumbersContains);
    }
}
