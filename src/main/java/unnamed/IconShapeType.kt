// Names of `unnamed` that stand for a class the tree or a library holds under another name.
package unnamed

/** ImageModel's icon shape: the sign-in views' IconShapeType. */
typealias IconShapeType = ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
