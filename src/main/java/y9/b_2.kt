// The release build's short names for the phone-number library's util (libphonenumber's PhoneNumberUtil), as the
// phone screen checks that a number is possible: j parses a number for a region, c gives its national significant
// number, b the calling codes that have metadata (and, with a code and region, the metadata a length is tested
// against), e a calling code's main region, k tests a national number's length (the library's ValidationResult and
// PhoneNumberType as their ordinals plus one: 1 is possible, 3 a calling code without metadata; 12 is any type).
package y9

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

class b_2(val util: PhoneNumberUtil) {

    /** A parsed number; b is its country calling code. */
    class Parsed(val number: Phonenumber.PhoneNumber) {
        val b: Int get() = number.countryCode
    }

    /** The metadata a number's length is tested against: its calling code and region. */
    class Metadata(val callingCode: Int, val regionCode: String)

    fun j(number: CharSequence, regionCode: String): Parsed = Parsed(util.parse(number, regionCode))

    val b: Map<Int, List<String>> by lazy {
        util.supportedCallingCodes.associateWith { util.getRegionCodesForCountryCode(it) }
    }

    fun b(callingCode: Int, regionCode: String): Metadata = Metadata(callingCode, regionCode)

    fun e(callingCode: Int): String = util.getRegionCodeForCountryCode(callingCode)

    companion object {
        @JvmStatic
        fun c(number: Parsed): String = PhoneNumberUtil.getInstance().getNationalSignificantNumber(number.number)

        @JvmStatic
        fun k(nationalNumber: String, metadata: Metadata, type: Int): Int {
            val number = Phonenumber.PhoneNumber()
                .setCountryCode(metadata.callingCode)
                .setNationalNumber(nationalNumber.toLong())
            val zeros = nationalNumber.takeWhile { it == '0' }.length
            if (zeros > 0) number.setItalianLeadingZero(true).setNumberOfLeadingZeros(zeros)
            val numberType = PhoneNumberUtil.PhoneNumberType.values()[type - 1]
            return PhoneNumberUtil.getInstance().isPossibleNumberForTypeWithReason(number, numberType).ordinal + 1
        }
    }
}
