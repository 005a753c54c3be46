/*
 * Adapts values from an upstream flow for the wrapped collector: each value is cast to the type
 * its fixed integer mode expects, then converted, filtered or passed through, and any result is
 * emitted downstream. The mode is set once at construction, so each instance performs one mapping
 * for its whole life, and no other state carries between emits. Modes with a hard cast throw
 * ClassCastException on an unexpected type, while modes 2, 7 and 16 use safe casts and drop values
 * that do not match.
 */
package app.spay

import kotlinx.coroutines.flow.FlowCollector
import ru.fp.sdk.corext.CardsSummary
import ru.fp.sdk.corext.SdkState
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.otp.confirmationOneTimePasswordState

/**
 * Collector that transforms or filters each incoming value according to [mode]
 * and forwards the result to [collector].
 */
class ModeMappingFlow(
    private val collector: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?>, spay.internal.MappingCollector {

    /**
     * This constructor always yields mode 0, the state-to-review-mode mapping; the interpolator
     * argument is not stored.
     */
    constructor(
        collector: FlowCollector<Any?>,
        interpolator: Interpolator,
    ) : this(collector, 0)

    override suspend fun emit(value: Any?) {
        // Both card-count constants are read up front so that modes 3 and 14 can share them.
        val twoCards = CardsCount.SEVERAL_CARDS
        val oneCards = CardsCount.ONE_CARD
        when (mode) {
            0 -> collector.emit(
                when ((value as StateWrapper).value) {
                is OtpReviewState -> ReviewMode.OTP_REVIEW_MODE

                is ReviewHintState -> ReviewMode.REVIEW_HINT_MODE

                is DenyState -> ReviewMode.DENY_MODE

                is DenyBlockState -> ReviewMode.DENY_BLOCK_MODE

                // An ignored state still emits, but the value it sends downstream is null.
                IgnoredState -> null
            }
            )

            1 -> collector.emit((value as PayloadWrapper).value)

            // The wrapper itself is forwarded, not its contents; anything that is not a
            // StateWrapper is dropped.
            2 -> if ((value as? StateWrapper) != null) collector.emit(value)

            // A null response, or a null or false moreThanOneCard, yields ONE_CARD; only an
            // explicit true yields SEVERAL_CARDS.
            3 -> collector.emit(
                if ((value as OrderScreenDataResponse?)?.moreThanOneCard == true) twoCards else oneCards
            )

            4 -> collector.emit((value as TextWrapper).value)

            5 -> collector.emit((value as PayloadWrapper).value)

            // Empty lists are dropped, so downstream only ever sees lists with at least one
            // element.
            6 -> if ((value as List<*>).isNotEmpty()) collector.emit(value)

            7 -> if ((value as? TextWrapper) != null) collector.emit(value)

            8 -> collector.emit((value as PayloadWrapper).value as CardPayload)

            9 -> {
                val merchantData = (value as ListOfCardsResponseBody).merchantInfo
                // When merchant info is absent, the name falls back to empty text and the logo is
                // null.
                val merchantName = merchantData?.merchantName ?: ""
                collector.emit(
                    MerchantData2(
                        name = MerchantName(merchantName),
                        logo = merchantData?.merchantLogoUrl,
                    )
                )
            }

            10 -> {
                val payload = (value as PayloadWrapper).value
                // The whole wrapper is forwarded, not the payload, and only when the payload is a
                // CardPayload.
                if (payload is CardPayload) collector.emit(value)
            }

            11 -> collector.emit((value as ValueWrapper).value)

            // Emits a Boolean: true only for SEVERAL_CARDS.
            12 -> collector.emit(
                (value as CardsCount) == CardsCount.SEVERAL_CARDS
            )

            13 -> {
                val state = (value as ErrorWrapper).value
                // Only ApiError carries a code here; other errors leave code null, so no code
                // branch can match them.
                val code = (state as? ErrorEntity.ApiError)?.errorCode
                val ots = (state as? ErrorEntity.OTPApiError)
                // Map the error to the screen state shown for it
                collector.emit(
                    when {
                        // Checks run in order, so a blocked binding wins over any code; for
                        // example, an ApiError with code "302" skips the first two checks and maps
                        // to LoginState.C.
                        state is ErrorEntity.BindingBlocked -> ButtonState.C
                        ots != null && confirmationOneTimePasswordState("", ots.errorCode) is OtpState -> OtpMessage.C
                        code=="300" || code=="301" || code=="307"-> SessionState.C
                        code=="302" || code=="303" || code=="305"-> LoginState.C
                        // Any unmatched code, or a null code, falls through to ImageLoader.C.
                        code=="306"-> RuState2.C
                        else -> ImageLoader.C
                    }
                )
            }

            14 -> collector.emit(
                if ((value as OrderScreenDataResponse?)?.moreThanOneCard == true) twoCards else oneCards
            )

            15 -> collector.emit((value as PayloadWrapper).value)

            16 -> if ((value as? ErrorWrapper) != null) collector.emit(value)

            17 -> {
                val merchantData = (value as ListOfCardsResponseBody).merchantInfo
                collector.emit(LogoItem(merchantData?.merchantLogoUrl))
            }

            18 -> {
                val z = value as SdkState
                collector.emit(Pair(z.firstList, z.secondList))
            }

            // Collections are reduced to their sizes, and extra and note are reduced to presence
            // flags.
            19 -> {
                val z = value as SdkState
                collector.emit(z.run {
                    CardsSummary(
                        keys = keys,
                        flag = flag,
                        tags = tags,
                        count = items.size,
                        timestamp = timestamp,
                        hasExtra = extra != null,
                        otherCount = others.size,
                        hasNote = note != null,
                        sort = sort,
                        enabled = enabled,
                        visible = visible,
                    )
                })
            }

            20 -> collector.emit((value as SdkState).tags)

            21 -> collector.emit((value as SdkState).title)

            // Any mode outside 0 to 22, including negative ones, takes the final branch and emits
            // the state's keys.
            22 -> collector.emit((value as SdkState).items)

            else -> collector.emit((value as SdkState).keys)
        }
    }
}
