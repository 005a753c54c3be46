/*
 * Empty subclass of njf with type argument Any?, adding no members.
 */
package unnamed

class NoArgsHolder : njf<Any?>() {


}
