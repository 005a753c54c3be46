// The library parts that UiHelpers' static helpers (merged from Compose's text selection, node and navigation code,
// kotlin-reflect's name-mangling rules and lazy-layout pinning) use, under the names it gives them.
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.requireView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import java.text.BreakIterator
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

/** What UiHelpers' getDelegate hands out. */
interface UiDelegate

/** The empty scope that UiHelpers' getEditor hands out. */
open class ScopePlaceholder

typealias UiEditor = ScopePlaceholder

/** A laid-out item of a lazy list, known by its index. */
interface IndexedItem {
    val index: Int
}

/** Orders lazy-list items by their index. */
class ItemIndexComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (a as IndexedItem).index.compareTo((b as IndexedItem).index)
}

// Text selection: a text's layout and the ranges around an offset.
typealias LayoutResult = TextLayoutResult
typealias BoundaryRange = TextRange

val TextLayoutInput.annotatedText: AnnotatedString get() = text
val AnnotatedString.plainText: String get() = text
fun MultiParagraph.lineForOffset(offset: Int): Int = getLineForOffset(offset)
fun TextLayoutResult.wordBoundary(offset: Int): TextRange = getWordBoundary(offset)

/** The character (grapheme) that starts at [offset]: empty at the end of the text. */
fun TextLayoutResult.characterBoundary(offset: Int): TextRange {
    val text = layoutInput.text.text
    if (offset >= text.length) return TextRange(offset, offset)
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(text)
    val end = iterator.following(offset)
    return TextRange(offset, if (end == BreakIterator.DONE) text.length else end)
}

// kotlin-reflect's types and the rules that tell whether a parameter type mangles a function's name.
typealias TypeNode = KotlinType
typealias ClassDeclaration = ClassDecl
typealias TypeParameterDeclaration = TypeParameterDescriptor

fun KotlinType.constructorInfo(): TypeConstructor = constructor
fun TypeConstructor.declaration(): DeclarationDescriptor? = declarationDescriptor

object ClassNaming {
    fun underlyingName(declaration: ClassDecl): FqName = DescriptorUtilsKt.getFqNameSafe(declaration)
}

object KnownNames {
    /** kotlin.Result, whose functions keep their names. */
    val specialName: FqName get() = StandardNames.RESULT_FQ_NAME
}

object TypeParameterUtil {
    fun upperBound(parameter: TypeParameterDescriptor): KotlinType = TypeUtilsKt.getRepresentativeUpperBound(parameter)
}

// Compose's modifier nodes.
typealias DrawNodeOwner = DrawModifierNode
typealias NodeOwner = DelegatableNode

/** A node as the layout tree reaches it. */
object NodeLookup {
    fun requireLayoutNode(owner: DelegatableNode): DelegatableNode = owner
}

/** Redraws a draw node (nothing when the node is not a draw node). */
fun DelegatableNode.invalidateDraw() {
    (this as? DrawModifierNode)?.invalidateDraw()
}

object ViewOwners {
    /** The view that hosts the node's composition. */
    fun requireOwner(node: DelegatableNode): android.view.View = node.requireView()
}

/**
 * Asks the nearest scrollable ancestor of [node] to bring the bounds that [bounds] gives (the node's own when
 * null) into view, as Compose's scrollIntoView does; suspends in [frame].
 */
fun bringNodeIntoView(node: DelegatableNode, bounds: Function0<*>, frame: Continuation<*>): Any? =
    NodeCalls.scrollIntoView(node, bounds, frame)

/** A rotation of the content by [degrees] (as Compose's rotate). */
fun LayerModifiers.layer(modifier: Modifier, unused: Float, degrees: Float, shape: Shape?, defaults: Int): Modifier =
    modifier.graphicsLayer(rotationZ = degrees)

// Navigation Compose's destinations.
typealias GraphBuilder = NavGraphBuilder
typealias RouteInfo = KClass<*>
typealias NamedArgument = NavDeepLink
typealias ComposeScreenNavigator = ComposeNavigator
typealias EnterTransitionFactory = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
typealias ExitTransitionFactory = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?

/** A destination's content in the compiler's form (scope, entry, composer, changed bits). */
typealias ScreenContent = Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

val NavGraphBuilder.navigatorProvider: NavigatorProvider get() = provider

fun <T : Navigator<*>> NavigatorProvider.getNavigator(navigatorClass: KClass<T>): T = getNavigator(navigatorClass.java)

object ClassRefs {
    fun <T : Any> kclass(type: Class<T>): KClass<T> = type.kotlin
}

/** A composable destination for the route class [route] with the argument types [typeMap]. */
fun ScreenDestinationBuilder(
    navigator: ComposeNavigator,
    route: KClass<*>,
    typeMap: Map<*, *>,
    content: ScreenContent
): ComposeNavigatorDestinationBuilder = NavDestinationCalls.destinationBuilder(navigator, route, typeMap, content)

typealias ModifierNodeImpl = Modifier.Node
typealias SuspendFrame = ContinuationFrame

// kotlin-reflect's type nodes as AppHelpers' error-type check names them.
typealias TypeRef = KotlinType
typealias ErrorTypeNode = kotlin.reflect.jvm.internal.impl.types.error.ErrorType
typealias WrappedTypeNode = kotlin.reflect.jvm.internal.impl.types.FlexibleType

/** The flexible type's lower (delegate) bound. */
fun kotlin.reflect.jvm.internal.impl.types.FlexibleType.delegate(): kotlin.reflect.jvm.internal.impl.types.SimpleType = getDelegate()
