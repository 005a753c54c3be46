// libphonenumber's types under the names the release build's inlined number formatting gives them: a parsed number,
// a format rule of a region, and the library's national significant number.
package unnamed

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonemetadata
import com.google.i18n.phonenumbers.Phonenumber

typealias ParsedPhoneNumber = Phonenumber.PhoneNumber

typealias NumberFormatRule = Phonemetadata.NumberFormat

object PhoneNumberParser {
    @JvmStatic
    fun getNationalSignificantNumber(number: Phonenumber.PhoneNumber): String =
        PhoneNumberUtil.getInstance().getNationalSignificantNumber(number)
}
