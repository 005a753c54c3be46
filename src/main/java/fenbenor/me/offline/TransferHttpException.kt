/*
 * IOException that keeps the status code as a field and puts it in the message, for example "HTTP
 * 404".
 */
package fenbenor.me.offline

import java.io.IOException

class TransferHttpException(val statusCode: Int, reason: String) :
    IOException("HTTP $statusCode")
