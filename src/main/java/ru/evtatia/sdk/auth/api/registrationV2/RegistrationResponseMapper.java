/*
 * Turns API responses into domain results through a single two-argument function whose behaviour
 * is fixed by the integer id given at construction. Ids 0 to 6 take a registration response and
 * wrap its mapped registration process. Ids 7 and 8 merge a payment info with a payment option.
 * Ids 9 and 10, and every other value, turn two-factor responses into a wrapped process id, auth
 * context or session. Only ids 7 and 8 read the second argument and return an unwrapped value;
 * every other branch returns a new ResultFactory.
 */
package ru.evtatia.sdk.auth.api.registrationV2;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationAuthorizationAcquireResponse;
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationEmailConfirmResponse;
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationEmailSetResponse;
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationInitResponse;
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPasswordSetResponse;
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPhoneConfirmResponse;
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPhoneSetResponse;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationInitResult;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcessMapper;
import ru.evtatia.sdk.kassa.payments.contract.additional_info.AdditionalInfoComposables;
import ru.evtatia.sdk.kassa.payments.model.PaymentInfo;
import ru.evtatia.sdk.kassa.payments.model.PaymentOption;
import ru.evtatia.sdk.two_fa.api.method.CheckAuthSessionApiResponse;
import ru.evtatia.sdk.two_fa.api.method.GetAuthContextApiResponse;
import ru.evtatia.sdk.two_fa.api.method.StartAuthSessionApiResponse;
import ru.evtatia.sdk.two_fa.domain.AuthContext;
import ru.evtatia.sdk.two_fa.domain.DomainExtensionKt;
import ru.evtatia.sdk.two_fa.domain.Session;

import unnamed.DiagnosticLog;
import unnamed.ResultFactory;

/**
 * Apart from the final id, an instance holds no state, so it can be invoked repeatedly and gives
 * the same mapping each time.
 */
public final class RegistrationResponseMapper implements Function2 {
    // selects which response mapping invoke performs
    public final int id;

    public RegistrationResponseMapper(int id) {
        this.id = id;
    }

    /**
     * Each branch casts its arguments without a compile-time check. A first argument of the wrong
     * type for the id throws ClassCastException. A null first argument passes the cast, but throws
     * NullPointerException at the first getter call in the branches that call one.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // Any id outside 0 to 10, including negative ones, falls to the default branch and is
        // treated as a start-session response. For example, id 42 maps a
        // StartAuthSessionApiResponse to a Session.
        switch (id) {
            case 0:
                {
                    RegistrationAuthorizationAcquireResponse response = (RegistrationAuthorizationAcquireResponse) first;
                    DiagnosticLog companion = ResultFactory.Companion;
                    // Cases 0, 1, 2, 4, 5 and 6 differ only in the response type they cast. Each
                    // one passes getProcess through RegistrationProcessMapper.map before wrapping,
                    // so a change to that mapper affects all six alike.
                    RegistrationProcess process = RegistrationProcessMapper.map(response.getProcess());
                    return new ResultFactory<>(process);
                }
            case 1:
                {
                    RegistrationEmailConfirmResponse response = (RegistrationEmailConfirmResponse) first;
                    DiagnosticLog companion = ResultFactory.Companion;
                    RegistrationProcess process = RegistrationProcessMapper.map(response.getProcess());
                    return new ResultFactory<>(process);
                }
            case 2:
                {
                    RegistrationPhoneConfirmResponse response = (RegistrationPhoneConfirmResponse) first;
                    DiagnosticLog companion = ResultFactory.Companion;
                    RegistrationProcess process = RegistrationProcessMapper.map(response.getProcess());
                    return new ResultFactory<>(process);
                }
            case 3:
                {
                    RegistrationInitResponse response = (RegistrationInitResponse) first;
                    DiagnosticLog companion = ResultFactory.Companion;
                    // Init is the only registration branch that keeps a second value: the mapped
                    // process and the value from getTmxSessionId are paired in a
                    // RegistrationInitResult before wrapping.
                    RegistrationInitResult initResult = new RegistrationInitResult(RegistrationProcessMapper.map(response.getProcess()),
                            response.getTmxSessionId());
                    return new ResultFactory<>(initResult);
                }
            case 4:
                {
                    RegistrationEmailSetResponse response = (RegistrationEmailSetResponse) first;
                    DiagnosticLog companion = ResultFactory.Companion;
                    RegistrationProcess process = RegistrationProcessMapper.map(response.getProcess());
                    return new ResultFactory<>(process);
                }
            case 5:
                {
                    RegistrationPasswordSetResponse response = (RegistrationPasswordSetResponse) first;
                    DiagnosticLog companion = ResultFactory.Companion;
                    RegistrationProcess process = RegistrationProcessMapper.map(response.getProcess());
                    return new ResultFactory<>(process);
                }
            case 6:
                {
                    RegistrationPhoneSetResponse response = (RegistrationPhoneSetResponse) first;
                    DiagnosticLog companion = ResultFactory.Companion;
                    RegistrationProcess process = RegistrationProcessMapper.map(response.getProcess());
                    return new ResultFactory<>(process);
                }
            case 7:
                {
                    // Cases 7 and 8 have the same body and return whatever merge yields directly,
                    // without a ResultFactory wrapper. Callers using these ids therefore get a
                    // different result shape than for any other id.
                    PaymentInfo info = (PaymentInfo) first;
                    PaymentOption option = (PaymentOption) second;
                    return AdditionalInfoComposables.merge(info, option);
                }
            case 8:
                {
                    PaymentInfo info = (PaymentInfo) first;
                    PaymentOption option = (PaymentOption) second;
                    return AdditionalInfoComposables.merge(info, option);
                }
            case 9:
                {
                    CheckAuthSessionApiResponse response = (CheckAuthSessionApiResponse) first;
                    DiagnosticLog companion = ResultFactory.Companion;
                    // The string is wrapped exactly as getAuthProcessId returns it, with no check
                    // or conversion.
                    String authProcessId = response.getAuthProcessId();
                    return new ResultFactory<>(authProcessId);
                }
            case 10:
                {
                    GetAuthContextApiResponse response = (GetAuthContextApiResponse) first;
                    DiagnosticLog companion = ResultFactory.Companion;
                    AuthContext context = DomainExtensionKt.toDomainModel(response);
                    return new ResultFactory<>(context);
                }
            default:
                {
                    StartAuthSessionApiResponse response = (StartAuthSessionApiResponse) first;
                    DiagnosticLog companion = ResultFactory.Companion;
                    Session session = DomainExtensionKt.toDomainModel(response);
                    return new ResultFactory<>(session);
                }
        }
    }
}
