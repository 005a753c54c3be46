/*
 * Builds the constructor descriptors of a loaded class, or collects the ones an extension
 * supplies, and returns them when invoked. With kind 0, each declared constructor that passes
 * ConstructorFilter is wrapped and given resolved annotations, value parameters, type parameters,
 * visibility and return type. An inner holder also gets a constructor made from its fields. An
 * annotation class with no constructors gets one made from its methods. The list then passes
 * through the extension's addConstructors and the enhancer, and B0 is applied to the result. Any
 * other kind only asks the extension to collect constructors and applies F0.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.Collections
import kotlin.collections.CollectionsKt

// kind 0 builds the constructor list of a class, any other kind collects the extension's constructors
class ConstructorsLoader private constructor(
    private val kind: Int,
    private val context: ComponentHolder,
    private val classData: ClassData,
) : Function0<Any?> {

    /**
     * Selects kind 1, the extension path, when the holder is the first argument; the two secondary
     * constructors differ only in argument order, so swapping the arguments changes what invoke
     * does.
     */
    constructor(context: ComponentHolder, classData: ClassData) : this(1, context, classData)

    /**
     * Selects kind 0, the full constructor build, when the class data is the first argument.
     */
    constructor(classData: ClassData, context: ComponentHolder) : this(0, context, classData)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val emptyAnnotations = AnnotationDefaults.EMPTY
                val holder = classData.holder
                val classContext: ComponentHolder = classData.classContext
                val descriptor = classData.descriptor
                val constructors: Array<Constructor<*>> = holder.cls.declaredConstructors
                // Declared constructors are filtered, wrapped and turned into a list before the
                // loop, so each JavaConstructorRef below refers to a constructor that passed
                // ConstructorFilter.
                val collection = sequenceToList(
                    mapSequence(
                        filterSequence(arraySequence(constructors), ConstructorFilter.INSTANCE),
                        ConstructorWrapper.INSTANCE
                    )
                ) as Collection<JavaConstructorRef>
                val list = ArrayList<LoadedConstructor>(collection.size)
                for (javaConstructor in collection) {
                    val constructorDescriptor = LoadedConstructor.create(
                        descriptor,
                        resolveAnnotations(classContext, javaConstructor),
                        false,
                        sourceElementOf(javaConstructor)
                    )
                    val typeParameterCount = descriptor.valueParameters().size
                    val lazyState = classContext.lazyState
                    val components = classContext.components
                    // Each constructor gets its own ComponentHolder, which shares the class
                    // context's components and lazy state, so the parameter and type-parameter
                    // resolution below runs in a scope tied to that constructor.
                    val request = AudioRequest(classContext, constructorDescriptor, javaConstructor, typeParameterCount)
                    val constructorContext = ComponentHolder(components, request, lazyState)
                    val raw: Constructor<*> = javaConstructor.raw
                    var genericParameterTypes: Array<Type> = raw.genericParameterTypes
                    // A constructor with no generic parameter types skips the annotation alignment
                    // and gets an empty parameter list.
                    val valueParameters = if (genericParameterTypes.isEmpty()) {
                        emptyList()
                    } else {
                        val declaringClass: Class<*> = raw.declaringClass
                        // A constructor of a non-static nested class takes the enclosing instance
                        // as an implicit first parameter, so that first type is dropped and only
                        // the declared parameters remain.
                        if (declaringClass.declaringClass != null && !Modifier.isStatic(declaringClass.modifiers)) {
                            genericParameterTypes = copyRange(1, genericParameterTypes.size, genericParameterTypes)
                        }
                        var parameterAnnotations = raw.parameterAnnotations
                        // Fewer annotation arrays than parameter types cannot be aligned; if
                        // throwIllegalArgument returns, the return null ends invoke with null.
                        if (parameterAnnotations.size < genericParameterTypes.size) {
                            throwIllegalArgument(raw, "Illegal generic signature: ")
                            return null
                        }
                        // Extra annotation arrays are trimmed from the front so the last ones line
                        // up with the types; for example, four arrays and three types give
                        // copyRange(1, 4), which keeps entries 1 to 3.
                        if (parameterAnnotations.size > genericParameterTypes.size) {
                            parameterAnnotations = copyRange(
                                parameterAnnotations.size - genericParameterTypes.size,
                                parameterAnnotations.size,
                                parameterAnnotations
                            )
                        }
                        javaConstructor.describeParameters(genericParameterTypes, parameterAnnotations, raw.isVarArgs)
                    }
                    // buildValueParameters yields both the parameter list and whether the names
                    // were synthesized; initialize and setParameterNamesSynthesized use these
                    // below.
                    val parameters = buildValueParameters(constructorContext, constructorDescriptor, valueParameters)
                    val classTypeParameters = descriptor.valueParameters()
                    val typeParameters = javaConstructor.getTypeParameters()
                    val resolvedTypeParameters = ArrayList<ResolvedTypeParameter>(sizeHint(typeParameters, 10))
                    for (typeParameter in typeParameters) {
                        // Each type parameter of the constructor is resolved through the
                        // constructor's own context, in declaration order.
                        val resolved = constructorContext.typeParameterResolver.resolveTypeParameter(typeParameter)
                        resolvedTypeParameters.add(resolved)
                    }
                    // The class's type parameters come first, followed by the constructor's own.
                    val plus = CollectionsKt.j0(classTypeParameters, resolvedTypeParameters)
                    constructorDescriptor.initialize(
                        parameters.parameters,
                        mapVisibility(javaConstructor.javaVisibility()),
                        plus
                    )
                    // Constructors read from declared Java constructors are marked as having
                    // unstable parameters, unlike the annotation constructor built later, which is
                    // marked stable.
                    constructorDescriptor.setHasStableParameters(false)
                    constructorDescriptor.setParameterNamesSynthesized(parameters.synthesizedNames)
                    constructorDescriptor.setReturnType(descriptor.returnType())
                    list.add(constructorDescriptor)
                }
                // An inner holder gets an extra constructor built from its fields, one parameter
                // per field in field order, with indices 0 to n-1.
                val isInner = holder.isInner()
                val cls: Class<*> = holder.cls
                if (isInner) {
                    val innerConstructor = LoadedConstructor.create(descriptor, emptyAnnotations, true, sourceElementOf(holder))
                    val fields = holder.fields()
                    val fieldParameters = ArrayList<FieldParameter>(fields.size)
                    val attributes = typeAttributes(UsageKind.COMMON, false, null, 6)
                    var index = 0
                    for (field in fields) {
                        // Field types are loaded with the second typeAttributes argument set to
                        // false, unlike the annotation path below, which passes true.
                        val type = classContext.typeLoader.loadType(field.type(), attributes)
                        fieldParameters.add(
                            FieldParameter(
                                innerConstructor,
                                null,
                                index,
                                emptyAnnotations,
                                field.name(),
                                type,
                                false,
                                false,
                                false,
                                null,
                                sourceElementOf(field)
                            )
                        )
                        index++
                    }
                    innerConstructor.setParameterNamesSynthesized(false)
                    var visibility = descriptor.visibility
                    // A class visibility of ORIGINAL is replaced by REPLACEMENT for built
                    // constructors; any other visibility is kept as it is.
                    if (visibility == VisibilityAdjustment.ORIGINAL) {
                        visibility = VisibilityAdjustment.REPLACEMENT
                    }
                    innerConstructor.initializeWith(fieldParameters, visibility)
                    innerConstructor.setHasStableParameters(false)
                    innerConstructor.setReturnType(descriptor.returnType())
                    val signature: String = renderSignature(innerConstructor, 2)
                    // added only when no loaded constructor has the same signature
                    if (list.none { renderSignature(it, 2) == signature }) {
                        list.add(innerConstructor)
                    }
                }
                // The extension may add constructors to the list, so the emptiness check below
                // also sees its additions.
                context.components.constructorExtension.addConstructors(descriptor, list, context)
                val enhancer = context.components.enhancer
                // When no constructor exists at all, only an annotation class gets a built one;
                // any other class yields an empty collection.
                val result: Collection<LoadedConstructor?> = if (list.isEmpty()) {
                    val isAnnotation = cls.isAnnotation
                    cls.isInterface
                    val annotationConstructor = if (!isAnnotation) {
                        null
                    } else {
                        val typeLoader = classContext.typeLoader
                        val constructor = LoadedConstructor.create(descriptor, emptyAnnotations, true, sourceElementOf(holder))
                        val parameters: List<FieldParameter> = if (isAnnotation) {
                            val methods = holder.annotationMethods()
                            val annotationParameters = ArrayList<FieldParameter>(methods.size)
                            val attributes = typeAttributes(UsageKind.COMMON, true, null, 6)
                            val defaultMethods = ArrayList<AnnotationMethodRef>()
                            val otherMethods = ArrayList<AnnotationMethodRef>()
                            for (method in methods) {
                                // Methods named AnnotationNames.DEFAULT are set aside so that the
                                // first of them becomes parameter 0; any further ones are dropped.
                                if (method.name() == AnnotationNames.DEFAULT) {
                                    defaultMethods.add(method)
                                    continue
                                }
                                otherMethods.add(method)
                            }
                            val defaultMethod = defaultMethods.firstOrNull()
                            if (defaultMethod != null) {
                                val valueType = defaultMethod.valueType()
                                // An array-typed value is loaded both as the array type and as its
                                // component type, and the component type is passed as the extra
                                // element type; other types pass null there.
                                val pair: Pair<LoadedType, LoadedType?> = if (valueType is ArrayTypeRef) {
                                    Pair(
                                        typeLoader.loadArrayType(valueType, attributes, true),
                                        typeLoader.loadType(valueType.componentType, attributes)
                                    )
                                } else {
                                    Pair(typeLoader.loadType(valueType, attributes), null)
                                }
                                classData.addAnnotationParameter(annotationParameters, constructor, 0, defaultMethod, pair.first, pair.second)
                            }
                            // The remaining methods follow the default one in declared order; for
                            // methods x, DEFAULT, y the indices are DEFAULT 0, x 1, y 2, and
                            // without a DEFAULT method they are x 0, y 1.
                            val offset = if (defaultMethod != null) 1 else 0
                            var index = 0
                            for (method in otherMethods) {
                                classData.addAnnotationParameter(
                                    annotationParameters,
                                    constructor,
                                    index + offset,
                                    method,
                                    typeLoader.loadType(method.valueType(), attributes),
                                    null
                                )
                                index++
                            }
                            annotationParameters
                        } else {
                            Collections.emptyList()
                        }
                        constructor.setParameterNamesSynthesized(false)
                        var visibility = descriptor.visibility
                        if (visibility == VisibilityAdjustment.ORIGINAL) {
                            visibility = VisibilityAdjustment.REPLACEMENT
                        }
                        constructor.initializeWith(parameters, visibility)
                        // Unlike the constructors above, this one is marked as having stable
                        // parameters.
                        constructor.setHasStableParameters(true)
                        constructor.setReturnType(descriptor.returnType())
                        constructor
                    }
                    // singletonOrEmpty turns a null annotationConstructor into an empty result.
                    singletonOrEmpty(annotationConstructor)
                } else {
                    list
                }
                // The enhancer receives either the loaded list or the single annotation
                // constructor, and B0 is applied to its output.
                CollectionsKt.B0(enhancer.enhance(context, result))
            }
            else -> {
                // Kind 1 skips all loading and only asks the extension to collect constructors for
                // the descriptor.
                val extension = context.components.constructorExtension
                val descriptor = classData.descriptor
                CollectionsKt.F0(extension.collectConstructors(descriptor, context))
            }
        }
    }
}
