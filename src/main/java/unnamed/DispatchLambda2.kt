/*
 * A single Function1 whose behaviour is chosen by caseId, casting the two captured values and the
 * call argument to the types that case needs. Cases 1, 2, 4 and 6 insert an entity through a DAO's
 * insert adapter on the DbConnection passed in, and cases 3 and 5 run prepared UPDATE statements
 * on the workspec table. Case 0 attaches a view, case 28 turns an email-confirmation result into a
 * presentation state, and the default case dispatches a confirmation action. The rest forward
 * their three values to a static method. A caseId paired with values of the wrong types fails with
 * ClassCastException at the first cast.
 */
package unnamed

import android.content.Context
import android.content.pm.ResolveInfo
import android.text.Editable
import android.util.DisplayMetrics
import android.view.View

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.vk.id.internal.auth.app.SilentAuthServicesProvider
import com.yandex.mobile.ads.mediation.applovin.ali
import com.yandex.mobile.ads.mediation.google.amh
import com.yandex.mobile.ads.mediation.google.aml
import com.yandex.mobile.ads.mediation.google.amn
import com.yandex.mobile.ads.mediation.google.amv
import com.yandex.mobile.ads.mediation.google.amx
import com.yandex.mobile.ads.mediation.inmobi.imq

import kotlin.jvm.internal.Ref

import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.router.AuthRoute.EmailConfirm

import yads.yi1

class DispatchLambda2(
    val caseId: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : Function1<Any?, Any?> {
    /**
     * Any caseId not listed, including negatives and values above 28, falls to the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: Any?): Any? = when (caseId) {
        // Attaches the view, then returns a new DispatchLambdaFactory built with case 12 and the
        // same two captured values; the EffectScope argument is cast but not otherwise used.
        0 -> {
            val apiModel = capturedFirst as ViewAttacher
            val region = capturedSecond as View
            val context = connection as EffectScope
            apiModel.attach(region)
            DispatchLambdaFactory(
                12,
                apiModel,
                region,
            )
        }
        // The argument must be a DbConnection; the case returns Unit, so no row id reaches the
        // caller.
        1 -> {
            val regionLike = capturedFirst as EntryDao
            val value = capturedSecond as Entry
            regionLike.insertAdapter.insert(connection as DbConnection, value)
            Unit
        }
        2 -> {
            val impl = capturedFirst as LinkDao
            val ratio = capturedSecond as Link
            impl.insertAdapter.insert(connection as DbConnection, ratio)
            Unit
        }
        // Sets the state of the workspec row whose id equals the captured string, storing the
        // state as the int that StateConverter produces. The case yields what
        // Logger3.changedRowCount returns, since that is the last expression of the try block.
        3 -> {
            val viewPropertyKey = capturedFirst as WorkState
            val propertyValue = capturedSecond as String
            val propertyMap = connection as DbConnection
            // Bind positions are 1-based: position 1 is the state and position 2 is the id.
            val index = propertyMap.prepare("UPDATE workspec SET state=? WHERE id=?")
            try {
                index.bindInt(1, StateConverter.stateToInt(viewPropertyKey))
                index.bindText(2, propertyValue)
                index.step()
                Logger3.changedRowCount(propertyMap)
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                index.close()
            }
        }
        4 -> {
            val priorityInternal = capturedFirst as CallbackDao
            val jobHandle = capturedSecond as WorkerCallback
            priorityInternal.insertAdapter.insert(connection as DbConnection, jobHandle)
            Unit
        }
        // Writes the PropertyBundle, turned into bytes by PaddingKt.toByteArray, into the output
        // column of the workspec row with the captured id.
        5 -> {
            val priority = capturedFirst as PropertyBundle
            val jobHandle = capturedSecond as String
            val apiModel = connection as DbConnection
            val index = apiModel.prepare("UPDATE workspec SET output=? WHERE id=?")
            try {
                index.bindBlob(1, PaddingKt.toByteArray(priority))
                index.bindText(2, jobHandle)
                index.step()
            } finally {
                index.close()
            }
            Unit
        }
        6 -> {
            val apiModel = capturedFirst as RecordDao
            val value = capturedSecond as Record
            apiModel.insertAdapter.insert(connection as DbConnection, value)
            Unit
        }
        // Cases 7 to 27 each cast the two captured values and the argument and pass them to one
        // static method, returning that method's result unchanged.
        7 -> yads.a91.a(
                capturedFirst as yads.jj2,
                capturedSecond as DisplayMetrics,
                connection as Long,
            )
        8 -> ali.a(
                capturedFirst as MediatedBidderTokenLoadListener,
                capturedSecond as MediatedBannerSize,
                connection as com.yandex.mobile.ads.mediation.applovin.j,
            )
        9 -> amh.a(
                capturedFirst as com.yandex.mobile.ads.mediation.google.amf,
                capturedSecond as amh,
                connection as AdManagerInterstitialAd,
            )
        10 -> amn.a(
                capturedFirst as aml,
                capturedSecond as amn,
                connection as RewardedAd,
            )
        11 -> amx.a(
                capturedFirst as amv,
                capturedSecond as amx,
                connection as AppOpenAd,
            )
        12 -> yads.b76.a(
                capturedFirst as yads.b76,
                capturedSecond as Function1<*, *>,
                connection as yads.u66,
            )
        13 -> yads.bv3.a(
                capturedFirst as Context,
                capturedSecond as String,
                connection as String,
            )
        14 -> com.monetization.ads.mediation.appopenad.c.a(
                capturedFirst as yads.s03,
                capturedSecond as yads.m24,
                connection as yads.q74,
            )
        15 -> yads.c62.a(
                capturedFirst as yads.c62,
                capturedSecond as yads.m62,
                connection as Long,
            )
        // The captured list stays fixed for this instance, while each call supplies a single
        // ResolveInfo that is passed to c together with it.
        16 -> {
            val ownerType = capturedFirst as SilentAuthServicesProvider
            val sessionMap = capturedSecond as List<ResolveInfo>
            SilentAuthServicesProvider.c(
                ownerType,
                sessionMap,
                connection as ResolveInfo,
            )
        }
        17 -> com.yandex.mobile.ads.mediation.google.d.a(
                capturedFirst as com.yandex.mobile.ads.mediation.google.c,
                capturedSecond as com.yandex.mobile.ads.mediation.google.d,
                connection as InterstitialAd,
            )
        18 -> yads.ex.a(
                capturedFirst as yads.hx,
                capturedSecond as yads.ex,
                connection as Throwable,
            )
        19 -> yads.g76.a(
                capturedFirst as yads.g76,
                capturedSecond as String,
                connection as yads.u66,
            )
        20 -> yads.hk1.a(
                capturedFirst as yads.hk1,
                capturedSecond as Function1<*, *>,
                connection as Editable,
            )
        21 -> yads.ii1.a(
                capturedFirst as yads.ii1,
                capturedSecond as yi1,
                connection as yads.vi1,
            )
        22 -> imq.a(
                capturedFirst as MediatedBannerAdapter.MediatedBannerAdapterListener,
                capturedSecond as imq,
                connection as Error,
            )
        23 -> com.yandex.mobile.ads.mediation.google.j.a(
                capturedFirst as com.yandex.mobile.ads.mediation.google.h,
                capturedSecond as com.yandex.mobile.ads.mediation.google.j,
                connection as RewardedAd,
            )
        24 -> yads.j36.a(
                capturedFirst as Ref.ObjectRef<*>,
                capturedSecond as yads.i36,
                connection as yads.u66,
            )
        25 -> yads.jv1.a(
                capturedFirst as Function1<*, *>,
                capturedSecond as yads.iu3,
                connection as yads.hd3,
            )
        26 -> yads.kx.a(
                capturedFirst as yads.ox,
                capturedSecond as yads.kx,
                connection as Throwable,
            )
        27 -> yads.qw.a(
                capturedFirst as yads.tw,
                capturedSecond as yads.qw,
                connection as Throwable,
            )
        // Builds a presentation.r state from the confirmation result, taking the email and
        // nextResendFrom.value from the captured EmailConfirm for every matched subtype.
        28 -> {
            val ownerType = capturedFirst as ru.evtatia.sdk.auth.utils.h
            val sessionMap = capturedSecond as EmailConfirm
            val connectionResult = connection as ru.evtatia.sdk.auth.email.confirm.c
            val emailValue = sessionMap.email
            val emailCode = sessionMap.nextResendFrom.value
            // Subtype b passes true then false as the two flags, c0 passes false and false, and a
            // passes false and true. For b and c0, a non-null b field is converted with toFailure
            // and passed through ownerType.b, while a null stays null. For a, its b field goes in
            // the sixth position and the last argument is null.
            val context: Any? = when (connectionResult) {
                is ru.evtatia.sdk.auth.email.confirm.b -> {
                    val apiModel = connectionResult
                    ru.evtatia.sdk.auth.email.confirm.presentation.r(
                        apiModel.a_4,
                        emailValue,
                        emailCode,
                        true,
                        false,
                        apiModel.c,
                        apiModel.b?.let { ownerType.b(it.toFailure()) },
                    )
                }
                is ru.evtatia.sdk.auth.email.confirm.c0 -> {
                    val value = connectionResult
                    ru.evtatia.sdk.auth.email.confirm.presentation.r(
                        value.a_4,
                        emailValue,
                        emailCode,
                        false,
                        false,
                        value.c,
                        value.b?.let { ownerType.b(it.toFailure()) },
                    )
                }
                is ru.evtatia.sdk.auth.email.confirm.a -> {
                    val value = connectionResult
                    ru.evtatia.sdk.auth.email.confirm.presentation.r(
                        value.a_4,
                        emailValue,
                        emailCode,
                        false,
                        true,
                        value.b,
                        null,
                    )
                }
                else -> {
                    // Any other subtype is reported through ErrorHandler2, and the case yields
                    // null if that call returns.
                    ErrorHandler2.noWhenBranchMatched()
                    null
                }
            }
            context
        }
        else -> {
            // Builds an e action from the email passed in and the captured secretLength,
            // dispatches it to the host's actions, and returns Unit.
            val apiModel = capturedFirst as NavigationHost
            val emailStyle = capturedSecond as EmailConfirm
            val email = connection as String
            val value = ru.evtatia.sdk.auth.email.confirm.e(
                email,
                emailStyle.secretLength,
            )
            apiModel.actions.dispatch(value)
            Unit
        }
    }
}
