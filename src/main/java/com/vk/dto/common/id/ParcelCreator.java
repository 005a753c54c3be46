/*
 * Rebuilds 27 parcelable types from Android Parcels, with one class serving as the
 * Parcelable.Creator for all of them. The integer kind, fixed at construction, picks both the
 * class that createFromParcel reads and the element type that newArray allocates, so the two
 * switches must keep the same numbering. Each case reads primitive and string fields in the exact
 * order they were written. Nested objects are read inline through their own CREATOR fields, and
 * nullable values are read through a preceding int presence flag.
 */
package com.vk.dto.common.id;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.LinkedHashSet;

import ru.evtatia.sdk.auth.OauthOrigin;
import ru.evtatia.sdk.auth.OauthParams;
import ru.evtatia.sdk.auth.PhoneIdentifier;
import ru.evtatia.sdk.auth.PrefilledData;
import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.GooglePayCardNetwork;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.GooglePayParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.HostParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.MockConfiguration;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavedBankCardPaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters;
import ru.evtatia.sdk.kassa.payments.contract.additional_info.d;
import ru.evtatia.sdk.kassa.payments.contract.additional_info.f;
import ru.evtatia.sdk.kassa.payments.model.N;
import ru.evtatia.sdk.kassa.payments.model.Q;
import ru.evtatia.sdk.kassa.payments.navigation.s;
import ru.evtatia.sdk.kassa.payments.payment.tokenize.k;
import ru.evtatia.sdk.kassa.payments.payment.tokenize.n;
import ru.evtatia.sdk.kassa.payments.ui.color.ColorScheme;
import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.exception.i;
import ru.evtatia.sdk.two_fa.exception.m;
import ru.evtatia.sdk.two_fa.exception.o;
import ru.evtatia.sdk.two_fa.exception.q;
import ru.evtatia.sdk.two_fa.exception.u;
import ru.evtatia.sdk.two_fa.exception.x;

/**
 * Parcelable creator shared by several classes; the kind passed to the
 * constructor selects which class is read and which array type is made.
 */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Selects the target type. Values 0 through 26 have explicit cases, and any other value,
     * including negatives, falls to the default branch of both methods.
     */
    public final int kind;

    /**
     * The kind is stored once and never changes, so one instance always decodes the same type.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads fields strictly in the order the matching writer produced them. Swapping two reads
     * shifts every later field, so one misplaced read corrupts or breaks the whole object and
     * anything after it in the parcel.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Booleans are stored as ints, where any nonzero value means true. Optional values are
        // stored as an int flag: zero means null and nothing more is read, and nonzero means the
        // value follows.
        switch (this.kind) {
            case 0:
                return new UserId(parcel.readLong());
            case 1:
                String scope = parcel.readString();
                // With the stream 0, the origin is null and no string is consumed. With the stream
                // 1, "X", the origin is OauthOrigin.valueOf("X"). A name that matches no constant
                // makes valueOf throw IllegalArgumentException.
                OauthOrigin origin = parcel.readInt() == 0 ? null : OauthOrigin.valueOf(parcel.readString());
                return new OauthParams(scope, origin);
            case 2:
                String firstIdentifierPart = parcel.readString();
                String secondIdentifierPart = parcel.readString();
                return new PhoneIdentifier(firstIdentifierPart, secondIdentifierPart);
            case 3:
                // Java evaluates constructor arguments left to right. The presence flag and the
                // nested PhoneIdentifier are therefore consumed before the trailing string,
                // matching the write order.
                return new PrefilledData(parcel.readInt() == 0 ? null : PhoneIdentifier.CREATOR.createFromParcel(parcel), parcel.readString());
            case 4:
                int qrAuthNumber = parcel.readInt();
                String clientId = parcel.readString();
                String redirectUri = parcel.readString();
                return new QrAuthConfig(qrAuthNumber, clientId, redirectUri);
            case 5:
                // The flag comes first, then 27 strings, and their order must match the
                // RemoteConfig constructor parameters one for one. Since all of them are strings,
                // a swapped pair still reads without error but puts values in the wrong fields.
                boolean remoteConfigFlag = parcel.readInt() != 0;
                String homePartnerId = parcel.readString();
                String baseSubdomain = parcel.readString();
                String partnerName = parcel.readString();
                String partnerScheme = parcel.readString();
                String partnerDescription = parcel.readString();
                String partnerPaymentUrl = parcel.readString();
                String clientId2 = parcel.readString();
                String redirectUrl = parcel.readString();
                String apiKey = parcel.readString();
                String walletUrl = parcel.readString();
                String forceTestEnv = parcel.readString();
                String accountUrl = parcel.readString();
                String forceMobileWallet = parcel.readString();
                String forceWalletTerminalKey = parcel.readString();
                String nativeTerminalKey = parcel.readString();
                String webViewTerminalKey = parcel.readString();
                String iconUrl = parcel.readString();
                String userProfileUrl = parcel.readString();
                String safeDealUrl = parcel.readString();
                String musicPartnerIcons = parcel.readString();
                String clientApplicationKey = parcel.readString();
                String webHost = parcel.readString();
                String firstBankPartnerId = parcel.readString();
                String secondBankPartnerId = parcel.readString();
                String thirdBankPartnerId = parcel.readString();
                String fourthBankPartnerId = parcel.readString();
                String extraConfigValue = parcel.readString();
                return new RemoteConfig(remoteConfigFlag, homePartnerId, baseSubdomain, partnerName, partnerScheme, partnerDescription, partnerPaymentUrl, clientId2, redirectUrl, apiKey, walletUrl, forceTestEnv, accountUrl, forceMobileWallet, forceWalletTerminalKey, nativeTerminalKey, webViewTerminalKey, iconUrl, userProfileUrl, safeDealUrl, musicPartnerIcons, clientApplicationKey, webHost, firstBankPartnerId, secondBankPartnerId, thirdBankPartnerId, fourthBankPartnerId, extraConfigValue);
            case 6:
                // Both values travel as Java serialization, the BigDecimal first and then the
                // Currency. A stream holding another type at either position fails with a
                // ClassCastException here.
                return new Amount((BigDecimal) parcel.readSerializable(), (Currency) parcel.readSerializable());
            case 7:
                // The set is written as a count followed by that many constant names. A count of 0
                // yields an empty set. A negative count makes the LinkedHashSet constructor throw
                // before the loop runs.
                int networkCount = parcel.readInt();
                LinkedHashSet cardNetworks = new LinkedHashSet(networkCount);
                for (int index = 0; index != networkCount; index++) {
                    // LinkedHashSet keeps the written order and silently drops a repeated name.
                    // For example, the names A, B, A with a count of 3 give the two-element set
                    // {A, B}.
                    cardNetworks.add(GooglePayCardNetwork.valueOf(parcel.readString()));
                }
                return new GooglePayParameters(cardNetworks);
            case 8:
                String hostsUrl = parcel.readString();
                String gatewayUrl = parcel.readString();
                String metricsUrl = parcel.readString();
                String certificatesUrl = parcel.readString();
                return new HostParameters(hostsUrl, gatewayUrl, metricsUrl, certificatesUrl);
            case 9:
                boolean firstMockFlag = parcel.readInt() != 0;
                boolean secondMockFlag = parcel.readInt() != 0;
                int mockCount = parcel.readInt();
                // Only the amount is optional, and it is flagged. The two booleans and the count
                // before it are always present.
                Amount mockAmount = parcel.readInt() == 0 ? null : Amount.CREATOR.createFromParcel(parcel);
                return new MockConfiguration(firstMockFlag, secondMockFlag, mockCount, mockAmount);
            case 10:
                // The amount is read without a presence flag, so it must always have been written.
                // A null amount on the writing side would leave this read misaligned.
                Amount paymentAmount = Amount.CREATOR.createFromParcel(parcel);
                String clientApplicationKey2 = parcel.readString();
                String shopId = parcel.readString();
                String title = parcel.readString();
                String subtitle = parcel.readString();
                // The save mode is read by its constant name, and a null or unknown name makes
                // valueOf throw.
                SavePaymentMethod savePaymentMethod = SavePaymentMethod.valueOf(parcel.readString());
                int methodTypeCount = parcel.readInt();
                LinkedHashSet paymentMethodTypes = new LinkedHashSet(methodTypeCount);
                // The payment method types use the same count-then-names layout as case 7, with
                // the same handling of duplicates and empty sets.
                for (int index = 0; index != methodTypeCount; index++) {
                    paymentMethodTypes.add(PaymentMethodType.valueOf(parcel.readString()));
                }
                String customReturnUrl = parcel.readString();
                String userPhoneNumber = parcel.readString();
                String gatewayId = parcel.readString();
                // These nested parameters have no presence flag, and they sit between the gateway
                // string and the two trailing optional strings.
                GooglePayParameters googlePayParameters = GooglePayParameters.CREATOR.createFromParcel(parcel);
                String firstOptionalValue = parcel.readString();
                String secondOptionalValue = parcel.readString();
                return new PaymentParameters(paymentAmount, clientApplicationKey2, shopId, title, subtitle, savePaymentMethod, paymentMethodTypes, customReturnUrl, userPhoneNumber, gatewayId, googlePayParameters, firstOptionalValue, secondOptionalValue);
            case 11:
                Amount savedCardAmount = Amount.CREATOR.createFromParcel(parcel);
                String paymentId = parcel.readString();
                String clientApplicationKey3 = parcel.readString();
                String shopId2 = parcel.readString();
                String title2 = parcel.readString();
                String subtitle2 = parcel.readString();
                // Compared with case 10, this layout inserts a payment id after the amount and
                // omits the method-type set and the nested parameters.
                SavePaymentMethod savedCardSaveMethod = SavePaymentMethod.valueOf(parcel.readString());
                String customReturnUrl2 = parcel.readString();
                return new SavedBankCardPaymentParameters(savedCardAmount, paymentId, clientApplicationKey3, shopId2, title2, subtitle2, savedCardSaveMethod, customReturnUrl2);
            case 12:
                boolean firstTestFlag = parcel.readInt() != 0;
                boolean secondTestFlag = parcel.readInt() != 0;
                // Arguments are evaluated left to right. The read order is therefore the two
                // flags, then the flagged optional mock configuration, then the always-present
                // host parameters, and finally one string.
                return new TestParameters(firstTestFlag, secondTestFlag, parcel.readInt() == 0 ? null : MockConfiguration.CREATOR.createFromParcel(parcel), HostParameters.CREATOR.createFromParcel(parcel), parcel.readString());
            case 13:
                // readParcelable reads the class name embedded in the parcel and resolves it with
                // the UiParameters class loader. The cast fails if the parcel held a Parcelable of
                // another class.
                return new UiParameters(parcel.readInt() != 0, (ColorScheme) parcel.readParcelable(UiParameters.class.getClassLoader()));
            case 14:
                String title3 = parcel.readString();
                String tag = parcel.readString();
                return new d(title3, tag);
            case 15:
                return new f(parcel.readString(), parcel.readInt() != 0);
            case 16:
                String navigationValue = parcel.readString();
                return new s(navigationValue);
            case 17:
                int successNumber = parcel.readInt();
                boolean successFlag = parcel.readInt() != 0;
                // This nested option is always present and is read with no flag. In case 18, the
                // same type is optional and sits behind a flag.
                N paymentOption = N.CREATOR.createFromParcel(parcel);
                boolean secondSuccessFlag = parcel.readInt() != 0;
                // The parcelable is resolved through the class loader of k, and the result is
                // cast. A parcel holding a different class throws ClassCastException.
                ru.evtatia.sdk.kassa.payments.model.s paymentMethodInfo = (ru.evtatia.sdk.kassa.payments.model.s) parcel.readParcelable(k.class.getClassLoader());
                String invoicingUrl = parcel.readString();
                return new k(successNumber, successFlag, paymentOption, secondSuccessFlag, paymentMethodInfo, invoicingUrl);
            case 18:
                int requestNumber = parcel.readInt();
                boolean firstRequestFlag = parcel.readInt() != 0;
                boolean secondRequestFlag = parcel.readInt() != 0;
                ru.evtatia.sdk.kassa.payments.model.s paymentMethodInfo2 = (ru.evtatia.sdk.kassa.payments.model.s) parcel.readParcelable(n.class.getClassLoader());
                // Two parcelables are read back to back with the same loader, and each read
                // consumes its own embedded class name.
                Q paymentSource = (Q) parcel.readParcelable(n.class.getClassLoader());
                boolean thirdRequestFlag = parcel.readInt() != 0;
                // The option is read only when the flag is nonzero, so a flag of 0 leaves it null
                // and moves straight to the URL string.
                N requestPaymentOption = parcel.readInt() == 0 ? null : N.CREATOR.createFromParcel(parcel);
                String invoicingUrl2 = parcel.readString();
                return new n(requestNumber, firstRequestFlag, secondRequestFlag, paymentMethodInfo2, paymentSource, thirdRequestFlag, requestPaymentOption, invoicingUrl2);
            case 19:
                String clientApplicationKey4 = parcel.readString();
                String merchantToken = parcel.readString();
                String returnUrl = parcel.readString();
                boolean configFlag = parcel.readInt() != 0;
                // The style is read through the Config class loader and sits after the boolean and
                // before nothing else, so it is the final field of this layout.
                ComposeStyle composeStyle = (ComposeStyle) parcel.readParcelable(Config.class.getClassLoader());
                return new Config(clientApplicationKey4, merchantToken, returnUrl, configFlag, composeStyle);
            case 20:
                // A single int is read and dropped only to consume what the writer put there. The
                // result is the object held in the class's static field, so every decode returns
                // that same instance.
                parcel.readInt();
                return i.b;
            case 21:
                String errorText = parcel.readString();
                return new ru.evtatia.sdk.two_fa.exception.k(errorText);
            case 22:
                String errorData = parcel.readString();
                // The string is read first, then the flag. When the flag is nonzero, a second int
                // is boxed. For example, the stream "E", 1, 42 gives the string "E" with 42, and
                // the stream "E", 0 gives the string "E" with null.
                m apiErrorException = new m(errorData, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
                return apiErrorException;
            case 23:
                // This case and cases 24 through 26 follow the same pattern as case 20: one int is
                // discarded and a static instance is returned.
                parcel.readInt();
                return o.b;
            case 24:
                parcel.readInt();
                return q.b;
            case 25:
                parcel.readInt();
                return ru.evtatia.sdk.two_fa.exception.s.b;
            case 26:
                parcel.readInt();
                return u.b;
            default:
                // This branch is reached by kind 27, by any larger value and by negatives. Each of
                // them reads exactly one string.
                String errorData2 = parcel.readString();
                return new x(errorData2);
        }
    }

    /**
     * Allocates an array whose element type matches the class that createFromParcel returns for
     * the same kind. This lets callers that build typed arrays store the decoded objects without
     * an ArrayStoreException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // The case numbers must stay aligned with createFromParcel. If only one switch is
        // renumbered, arrays of one type get filled with objects of another.
        switch (this.kind) {
            case 0:
                return new UserId[size];
            case 1:
                return new OauthParams[size];
            case 2:
                return new PhoneIdentifier[size];
            case 3:
                return new PrefilledData[size];
            case 4:
                return new QrAuthConfig[size];
            case 5:
                return new RemoteConfig[size];
            case 6:
                return new Amount[size];
            case 7:
                return new GooglePayParameters[size];
            case 8:
                return new HostParameters[size];
            case 9:
                return new MockConfiguration[size];
            case 10:
                return new PaymentParameters[size];
            case 11:
                return new SavedBankCardPaymentParameters[size];
            case 12:
                return new TestParameters[size];
            case 13:
                return new UiParameters[size];
            case 14:
                return new d[size];
            case 15:
                return new f[size];
            case 16:
                return new s[size];
            case 17:
                return new k[size];
            case 18:
                return new n[size];
            case 19:
                return new Config[size];
            case 20:
                return new i[size];
            case 21:
                return new ru.evtatia.sdk.two_fa.exception.k[size];
            case 22:
                return new m[size];
            case 23:
                return new o[size];
            case 24:
                return new q[size];
            case 25:
                return new ru.evtatia.sdk.two_fa.exception.s[size];
            case 26:
                return new u[size];
            default:
                // As in createFromParcel, the default covers every kind outside 0 through 26.
                return new x[size];
        }
    }
}
