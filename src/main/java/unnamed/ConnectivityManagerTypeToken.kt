/*
 * Captures ConnectivityManager as the type argument of a TypeToken subclass.
 */
package unnamed

class ConnectivityManagerTypeToken : TypeToken<android.net.ConnectivityManager>()
