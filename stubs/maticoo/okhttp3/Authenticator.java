// Plain stand-in for the maticoo ads SDK's internal Authenticator, called from the app's merged lambdas; does nothing.
package maticoo.okhttp3;

public interface Authenticator {
    Request authenticate(Route route, Response response);
    static Request b(Route route, Response response) { return null; }
}
