// Plain stand-in for the maticoo ads SDK's internal Route, called from the app's merged lambdas; does nothing.
package maticoo.okhttp3;

public class Route {
}
