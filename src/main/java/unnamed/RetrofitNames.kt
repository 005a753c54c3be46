// Retrofit's annotations and call type under the release shrinker's names, as the sign-in APIs (OAuthApi, LoginApi)
// declare their requests: z6b POST (the relative path), a27 Header, xi1 Body, mqb Path, juc the Call a non-suspend
// service method answers.
package unnamed

typealias z6b = retrofit2.http.POST
typealias a27 = retrofit2.http.Header
typealias xi1 = retrofit2.http.Body
typealias mqb = retrofit2.http.Path
typealias juc<T> = retrofit2.Call<T>
