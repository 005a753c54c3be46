/*
 * Represents a captured type as an immutable simple type. Its constructor comes from the
 * CaptureInfo, it has no type arguments, and its member scope is an error scope of captured-type
 * kind. Every modifier (nullability, attributes, refinement) builds a new instance and copies the
 * other fields across instead of mutating. Refinement rebuilds the CaptureInfo with a refined
 * projection and lazily refined supertypes, and keeps a link back to the first unrefined
 * CaptureInfo.
 */
package unnamed;

import java.util.List;

public final class CapturedTypeImpl extends SimpleTypeBase implements CapturedTypeTag {
   public final CaptureOrigin typeConstructor;
   public final CaptureInfo captureInfo;
   public final ProjectionType projection;
   public final ClassRegistry attributes;
   public final boolean isNullable;
   public final boolean isErrorType;

   /**
    * Flag-mask constructor: bit 8 replaces the attributes with ClassRegistry.EMPTY, bit 16 forces
    * non-nullable, and isErrorType is always false. The callers here pass 32. Since 32 & 8 and 32
    * & 16 are both 0, attributes and nullability pass through unchanged.
    */
   public CapturedTypeImpl(CaptureOrigin typeConstructor, CaptureInfo captureInfo, ProjectionType projection, ClassRegistry attributes, boolean isNullable, int flags) {
      this(typeConstructor, captureInfo, projection, (flags & 8) != 0 ? ClassRegistry.EMPTY : attributes, (flags & 16) != 0 ? false : isNullable, false);
   }

   public CapturedTypeImpl(CaptureOrigin typeConstructor, CaptureInfo captureInfo, ProjectionType projection, ClassRegistry attributes, boolean isNullable, boolean isErrorType) {
      super();
      this.typeConstructor = typeConstructor;
      this.captureInfo = captureInfo;
      this.projection = projection;
      this.attributes = attributes;
      this.isNullable = isNullable;
      this.isErrorType = isErrorType;
   }

   @Override
   public ClassRegistry getAttributes() {
      return this.attributes;
   }

   @Override
   public TypeConstructorBase getConstructor() {
      // Type checks see the capture info as the constructor; the typeConstructor field is only
      // carried along into copies.
      return this.captureInfo;
   }

   @Override
   public List getArguments() {
      return CollectionsKt2.EMPTY;
   }

   @Override
   public TypeMemberScope getMemberScope() {
      return ErrorScopeFactory.create(ScopeKind.CAPTURED_TYPE_SCOPE, true);
   }

   @Override
   public boolean isMarkedNullableType() {
      return this.isNullable;
   }

   @Override
   public ProjectionType withNullability(boolean newNullability) {
      ClassRegistry attributes = this.attributes;
      // Going through the flag constructor, the copy keeps the attributes and takes the new
      // nullability, with isErrorType false.
      return new CapturedTypeImpl(this.typeConstructor, this.captureInfo, this.projection, attributes, newNullability, 32);
   }

   @Override
   public ProjectionType refineType(TypeRefiner typeRefiner) {
      return this.refineWith(typeRefiner);
   }

   @Override
   public SimpleTypeBase makeNullable(boolean newNullability) {
      ClassRegistry attributes = this.attributes;
      return new CapturedTypeImpl(this.typeConstructor, this.captureInfo, this.projection, attributes, newNullability, 32);
   }

   @Override
   public SimpleTypeBase replaceAttributes(ClassRegistry attributes) {
      boolean isNullable = this.isNullable;
      boolean isErrorType = this.isErrorType;
      // Uses the boolean constructor, so isErrorType is kept, unlike the nullability copies above.
      return new CapturedTypeImpl(this.typeConstructor, this.captureInfo, this.projection, attributes, isNullable, isErrorType);
   }

   @Override
   public CapturedTypeImpl refineWith(TypeRefiner typeRefiner) {
      CaptureInfo captureInfo = this.captureInfo;
      ProjectedType newProjection = captureInfo.projection.refine(typeRefiner);
      // Supertypes get a lazy refining factory only when the capture info has supertypes;
      // otherwise the new info gets null.
      LazyTypeFactory lazy = captureInfo.supertypes != null ? new LazyTypeFactory(captureInfo, typeRefiner, false, 16) : null;
      // An already-refined info passes on its own original, so repeated refinement always points
      // back to the first info instead of nesting.
      CaptureInfo upper = captureInfo.original;
      if (upper == null) {
         upper = captureInfo;
      }
      TypeDefinition definition = captureInfo.definition;
      CaptureInfo newCaptureInfo = new CaptureInfo(newProjection, lazy, upper, definition);
      ProjectionType current = this.projection;
      // A null projection stays null; otherwise it is refined with the same refiner as the capture
      // info.
      ProjectionType result = current != null ? current.refineType(typeRefiner) : null;
      return new CapturedTypeImpl(this.typeConstructor, newCaptureInfo, result, this.attributes, this.isNullable, 32);
   }
}
