// A sign-in screen's content (navigation.ComposableScreenContent) under the other package its destinations import.
package wi

typealias ComposableScreenContent = navigation.ComposableScreenContent
