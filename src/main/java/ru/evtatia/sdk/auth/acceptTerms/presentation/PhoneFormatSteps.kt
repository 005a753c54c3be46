// The steps of libphonenumber's number formatting that the release build inlined into the support dialog (which
// shows the support phone in international format), through the library's public API: the regions of each calling
// code, a region's (or a non-geographic calling code's) metadata, the pattern cache, the format lists of the
// metadata, a rule's leading-digit patterns and a number's extension flag.
package ru.evtatia.sdk.auth.acceptTerms.presentation

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonemetadata
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.internal.RegexCache
import com.google.i18n.phonenumbers.metadata.DefaultMetadataDependenciesProvider

private val formatRegexCache = RegexCache(100)

/** The library's region code of the calling codes that belong to no region. */
private const val NON_GEO_REGION = "001"

val PhoneNumberUtil.countryCodeToRegionCodes: Map<Int, List<String>>
    get() = supportedCallingCodes.associateWith { getRegionCodesForCountryCode(it) }

val PhoneNumberUtil.regexCache: RegexCache get() = formatRegexCache

fun PhoneNumberUtil.getMetadataForRegionOrCallingCode(countryCallingCode: Int, regionCode: String): Phonemetadata.PhoneMetadata {
    val source = DefaultMetadataDependenciesProvider.getInstance().phoneNumberMetadataSource
    return if (regionCode == NON_GEO_REGION) {
        source.getMetadataForNonGeographicalRegion(countryCallingCode)
    } else {
        source.getMetadataForRegion(regionCode)
    }
}

val Phonemetadata.PhoneMetadata.intlNumberFormats: List<Phonemetadata.NumberFormat> get() = intlNumberFormats()

val Phonemetadata.PhoneMetadata.numberFormats: List<Phonemetadata.NumberFormat> get() = numberFormats()

val Phonemetadata.PhoneMetadata.hasPreferredExtnPrefix: Boolean get() = hasPreferredExtnPrefix()

val Phonemetadata.NumberFormat.leadingDigitsPatterns: List<String> get() = leadingDigitPatterns()

val Phonenumber.PhoneNumber.hasExtension: Boolean get() = hasExtension()
