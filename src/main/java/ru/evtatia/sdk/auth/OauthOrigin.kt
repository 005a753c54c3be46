// Who starts a VK ID sign-in (OauthParams.origin; ParcelCreator reads it by name). No file names its values: the
// one origin the sign-in settings know (Config.Origin) is given.
package ru.evtatia.sdk.auth

enum class OauthOrigin { WALLET }
