/*
 * Checks parsed values against the rule chosen by the int passed at construction. Depending on the
 * rule, the single-value check casts its argument to Long, String or Double, so a value of any
 * other type throws ClassCastException. The list check requires at least one element under every
 * rule.
 */
package unnamed;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ParsingValidatorsKt;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

public final class RangeValidator implements ValueValidator, ListValidator {
    /**
     * Selects the branch in both isValid methods; a number not listed falls to the default branch.
     */
    public final int rule;

    public RangeValidator(int i) {
        this.rule = i;
    }

    @Override
    public boolean isValid(Object obj) {
        // Most rules, and any unlisted number, accept a Long of zero or more. Rule 16 needs a
        // strictly positive Long, so 0 passes rule 13 but fails rule 16.
        switch (this.rule) {
            case 0:
                return (Long) obj >= 0;
            case 1:
                return (Long) obj >= 0;
            case 2:
                return (Long) obj >= 0;
            case 3:
                return (Long) obj >= 0;
            case 4:
                return (Long) obj >= 0;
            case 5:
                return (Long) obj >= 0;
            case 7:
                return (Long) obj >= 0;
            case 8:
                return (Long) obj >= 0;
            case 9:
                return (Long) obj >= 0;
            case 11:
                return ((String)obj).length() >= 1;
            case 12:
                return ((String)obj).length() >= 1;
            case 13:
                return (Long) obj >= 0;
            case 14:
                // Accepts identifiers that start with a letter or underscore, followed by letters,
                // digits or underscores: "_a1" passes, "1a" fails.
                return ParsingValidatorsKt.doesMatch((String) obj, "^[a-zA-Z_][a-zA-Z0-9_]*$");
            case 16:
                return (Long)obj > 0;
            case 17:
                return (Long)obj >= 0;
            case 18:
                return (Long)obj >= 0;
            case 19:
                return (Long)obj >= 0;
            case 20:
                return (Long)obj >= 0;
            case 21:
                return (Long)obj >= 0;
            case 24:
                return (Long)obj >= 0;
            case 25:
                return (Long)obj >= 0;
            case 28:
                return (Long)obj >= 0;
            default:
                return (Long) obj >= 0;
            case 6:
            case 15:
            case 23:
            case 27:
                // Rules 6, 15, 23 and 27 accept a Double from 0.0 to 1.0, with both ends included.
                return (Double) obj >= 0.0 && (Double) obj <= 1.0;
        }
    }

    @Override
    public boolean isValid(List list) {
        switch (this.rule) {
            case 10:
                return list.size() >= 1;
            case 22:
                return list.size() >= 1;
            default:
                return list.size() >= 1;
        }
    }
}
