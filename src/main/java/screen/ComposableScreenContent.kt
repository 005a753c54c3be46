// A sign-in screen's content (navigation.ComposableScreenContent) under the other package its destinations import.
package screen

typealias ComposableScreenContent = navigation.ComposableScreenContent
