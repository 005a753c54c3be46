package unnamed

/** The system font families' base (ui-text's SystemFontFamily, sealed in the library); LabeledOption is a generic family by name. */
abstract class BaseOption
