// Stand-in for the older VK SDK's access scopes under their short name (the ones the app asks for).
package vd

enum class VkScope { OFFLINE, EMAIL }
