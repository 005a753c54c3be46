/*
 * An empty response type whose payload type is Nothing?.
 */
package unnamed

class EmptyResult : ZResponse<Nothing?>()
