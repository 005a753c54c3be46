// The text input session's name for a field's text, selection and composition: compose-ui's TextFieldValue.
package unnamed

typealias TextFieldValue = androidx.compose.ui.text.input.TextFieldValue
