/*
 * Five constants naming where type information is included, as properties or wrappers.
 */
package unnamed;

public enum TypeInclusion {
   PROPERTY,
   WRAPPER_OBJECT,
   WRAPPER_ARRAY,
   EXTERNAL_PROPERTY,
   EXISTING_PROPERTY;

   private TypeInclusion() {
   }
}
