package unnamed

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/*
 * Names that the merged dispatchers (LambdaSwitch, DeferredActionTask, ActionHandler, MultiTask,
 * LambdaDispatcher, DeferredAction, CoroutineStepTask) give to library types.
 */

/** A text field's value (text, selection, composition): LambdaSwitch's kind 4 reports a changed one. */
typealias SelectedItem = androidx.compose.ui.text.input.TextFieldValue

/** A Kotlin type, whose serializer the response converter looks up and whose classifier a type's bound yields. */
typealias ClassifierHolder = KType

fun KType.getClassifier(): KClassifier? = classifier

/** Navigation's back-stack entry, destination and graph. */
typealias BackStackEntry = androidx.navigation.NavBackStackEntry
typealias Destination = androidx.navigation.NavDestination
typealias DestinationGraph = androidx.navigation.NavGraph
