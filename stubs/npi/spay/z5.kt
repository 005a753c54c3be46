// Stand-in for the SPay SDK's shrunk click target (z5) of ClickDispatcher's last branch: its optional callback, which nothing sets here.
package npi.spay

open class z5 {
    @JvmField var k: Any? = null
}
