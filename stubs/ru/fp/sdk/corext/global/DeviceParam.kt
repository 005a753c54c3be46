// Stand-in for the FP SDK's device-parameter names (not in the tree): the parameters the device-info supplier lists
// with the formats each may be sent in.
package ru.fp.sdk.corext.global

enum class DeviceParam { PARAM_PHONE_SERIAL, PARAM_SERIAL, PARAM_ANDROID_ID }
