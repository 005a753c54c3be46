/*
 * Puts many zero-argument factories in one class, selected by the id given at construction. Ids 0,
 * 1, 2 and 7 each return a new Boolean MutableState that starts at false and uses structural
 * equality. Ids 3 to 5 and 11 to 13 return serializers for route singletons, and 6, 8 and 9 return
 * Unit. Id 10 returns the card brand table, and any other id returns text decoded from a fixed
 * Base64 constant. PasswordEnterScreen uses id 0 to create its expiry dialog flag.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import android.util.Base64;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.kassa.payments.R;
import ru.evtatia.sdk.kassa.payments.utils.CardBrand;
import ru.evtatia.sdk.two_fa.Route;

import unnamed.CollectionsKt2;
import kotlinx.serialization.internal.ObjectSerializer;

public final class EnterPasswordDefaults implements Function0 {
    /**
     * Fixed at construction. Any value outside 0 to 13, negatives included, falls to the default
     * branch.
     */
    public final int id;

    public EnterPasswordDefaults(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // A new state is created on every call. A caller that needs one shared state has
                // to remember the result itself.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                // Cases 3 to 5 ask each route singleton for its own serializer.
                return QrAuthRoute.AuthSuccess.INSTANCE.serializer();
            case 4:
                return AuthRoute.IdentificationInfo.INSTANCE.serializer();
            case 5:
                return AuthRoute.OauthFailure.INSTANCE.serializer();
            case 6:
                return Unit.INSTANCE;
            case 7:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                // The list is rebuilt on each call, in the order visa, union_pay, mir, mastercard,
                // unknown. Each brand pairs a name with two-digit prefixes and a drawable, and no
                // prefix appears under two brands. The unknown brand has an empty prefix list.
                return CollectionsKt.listOf(new CardBrand[]{new CardBrand("visa", CollectionsKt.listOf(new String[]{"40", "41", "42", "43", "44", "45", "46", "47", "48", "49"}), R.drawable.ym_ic_card_type_visa_l), new CardBrand("union_pay", CollectionsKt.listOf(new String[]{"62", "81"}), R.drawable.ym_ic_cardbrand_cup), new CardBrand("mir", CollectionsKt.listOf(new String[]{"22", "35", "94", "90", "91", "99"}), R.drawable.ym_ic_cardbrand_mir), new CardBrand("mastercard", CollectionsKt.listOf(new String[]{"67", "50", "51", "52", "53", "54", "55", "56", "58", "63"}), R.drawable.ym_ic_card_type_mc_l), new CardBrand("unknown", CollectionsKt2.EMPTY_LIST, R.drawable.ym_ic_unknown_list)});
            case 11:
                // Cases 11 to 13 build ObjectSerializers directly, each from the route's full
                // class name, its singleton instance and an empty annotation array.
                return new ObjectSerializer("ru.evtatia.sdk.two_fa.Route.EmailConfirm", Route.EmailConfirm.INSTANCE, new Annotation[0]);
            case 12:
                return new ObjectSerializer("ru.evtatia.sdk.two_fa.Route.EntryPoint", Route.EntryPoint.INSTANCE, new Annotation[0]);
            case 13:
                return new ObjectSerializer("ru.evtatia.sdk.two_fa.Route.SmsConfirm", Route.SmsConfirm.INSTANCE, new Annotation[0]);
            default:
                // Flag 0 is Base64.DEFAULT. The getClass() call only throws if decode returned
                // null, and the bytes are then read as UTF-8.
                byte[] decode = Base64.decode("eW9vbW9uZXkucnU=", 0);
                decode.getClass();
                return new String(decode, Charsets.UTF_8);
        }
    }
}
