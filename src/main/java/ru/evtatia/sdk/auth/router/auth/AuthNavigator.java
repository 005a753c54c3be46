/*
 * Declares five navigation operations: back, close, finish, and showing registration or OAuth with
 * a process plus the route to show.
 */
package ru.evtatia.sdk.auth.router.auth;

import ru.evtatia.sdk.auth.api.Process;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess;
import ru.evtatia.sdk.auth.router.AuthRoute;

public interface AuthNavigator {

    void back();

    void showRegistration(RegistrationProcess process, AuthRoute routeScreen);

    void close();

    void showOauth(Process process, AuthRoute routeScreen);

    void finish();
}
