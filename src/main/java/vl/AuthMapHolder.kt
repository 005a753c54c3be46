// The older VK log-in's "vkontakte" auth data (id and access token) under its short name, as it hands it to the
// step after the link.
package vl

class AuthMapHolder(val authData: Map<String, String?>)
