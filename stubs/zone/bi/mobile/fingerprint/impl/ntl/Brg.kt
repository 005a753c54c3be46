// Stand-in for the device-fingerprint SDK's native bridge (not served): nothing makes one, so no fingerprint is ready.
package zone.bi.mobile.fingerprint.impl.ntl

class Brg
