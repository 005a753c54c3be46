/*
 * Serializer for a single Map.Entry, written as a one-field object whose name comes from the key.
 * createContextual builds a configured copy: it takes key and value serializers and a content
 * inclusion rule from the property's annotations and inclusion settings. serializeEntry then
 * writes the pair, or skips it when the value is null and nulls are suppressed, or when the value
 * matches the suppression rule. Without a static value serializer, serializers are looked up per
 * runtime class and cached in dynamicValueSerializers, which is replaced whenever the cache grows.
 */
package unnamed;

import com.fasterxml.jackson.databind.JsonMappingException;

import java.util.Map;
import java.util.Map.Entry;

public final class MapEntrySerializer extends ContainerSerializer implements ContextualSerializer {
   public final JavaType keyType;
   public final JavaType valueType;
   /**
    * When true, createContextual may resolve the value serializer from valueType up front instead
    * of per runtime class.
    */
   public final boolean valueTypeIsStatic;
   public final TypeSerializer valueTypeSerializer;
   /**
    * Null until createContextual fills it; serializeEntry uses it only for non-null keys.
    */
   public JsonSerializer keySerializer;
   /**
    * Null means the value serializer is chosen per runtime class in serializeEntry and isEmpty.
    */
   public JsonSerializer valueSerializer;
   /**
    * Cache of serializers by runtime value class. Every copy starts with the empty map, and
    * lookups swap in the grown map, which is why the field is not final.
    */
   public SerializerMap dynamicValueSerializers;
   public final BeanProperty property;
   /**
    * Null means no rule; Inclusion.NON_EMPTY skips values their serializer reports empty; any
    * other object skips values equal to it.
    */
   public final Object suppressableValue;
   /**
    * When true, entries with null values are skipped, and isEmpty reports them as empty.
    */
   public final boolean suppressNulls;

   /**
    * Contextual copy that keeps the types, the value type serializer and the property from src,
    * takes new serializers and inclusion settings, and resets the per-class cache.
    */
   public MapEntrySerializer(MapEntrySerializer src, JsonSerializer keySerializerInstance, JsonSerializer valueSerializerInstance, Object suppressableValue, boolean suppressNulls) {
      super(Map.class, 0);
      this.keyType = src.keyType;
      this.valueType = src.valueType;
      this.valueTypeIsStatic = src.valueTypeIsStatic;
      this.valueTypeSerializer = src.valueTypeSerializer;
      this.keySerializer = keySerializerInstance;
      this.valueSerializer = valueSerializerInstance;
      this.dynamicValueSerializers = EmptySerializerMap.INSTANCE;
      this.property = src.property;
      this.suppressableValue = suppressableValue;
      this.suppressNulls = suppressNulls;
   }

   /**
    * Copy that uses the given value type serializer; the per-class serializer cache starts empty again.
    */
   private MapEntrySerializer(MapEntrySerializer src, TypeSerializer vt, JsonSerializer keySerializerInstance, JsonSerializer valueSerializerInstance, Object suppressableValue, boolean suppressNulls) {
      super(Map.class, 0);
      this.keyType = src.keyType;
      this.valueType = src.valueType;
      this.valueTypeIsStatic = src.valueTypeIsStatic;
      this.valueTypeSerializer = vt;
      this.keySerializer = keySerializerInstance;
      this.valueSerializer = valueSerializerInstance;
      this.dynamicValueSerializers = EmptySerializerMap.INSTANCE;
      this.property = src.property;
      this.suppressableValue = suppressableValue;
      this.suppressNulls = suppressNulls;
   }

   /**
    * Uncontextualized form with no key or value serializer and no suppression; createContextual
    * supplies these.
    */
   public MapEntrySerializer(JavaType type, JavaType keyType, JavaType valueType, boolean valueTypeIsStatic, BaseTypeSerializer valueTypeSerializer, BeanProperty property) {
      super(type);
      this.keyType = keyType;
      this.valueType = valueType;
      this.valueTypeIsStatic = valueTypeIsStatic;
      this.valueTypeSerializer = valueTypeSerializer;
      this.property = property;
      this.dynamicValueSerializers = EmptySerializerMap.INSTANCE;
      this.suppressableValue = null;
      this.suppressNulls = false;
   }

   @Override
   public final JsonSerializer createContextual(SerializationContext serializationContext, BeanProperty property) {
      SerializationSettings config = serializationContext.config;
      AnnotationIntrospector intr = config.getAnnotationIntrospector();
      Object contentInclusionKey = null;
      AnnotatedMember propertyAnn = property == null ? null : property.getMember();
      JsonSerializer keySer = null;
      JsonSerializer valueSer = null;
      // Annotations on the property member can name explicit key and content serializers, and
      // these take priority over the ones already held.
      if (propertyAnn != null && intr != null) {
         Object keySerDef = intr.findKeySerializer(propertyAnn);
         if (keySerDef != null) {
            keySer = serializationContext.serializerInstance(propertyAnn, keySerDef);
         }

         Object contentSerDef = intr.findContentSerializer(propertyAnn);
         if (contentSerDef != null) {
            valueSer = serializationContext.serializerInstance(propertyAnn, contentSerDef);
         }
      }

      if (valueSer == null) {
         valueSer = this.valueSerializer;
      }

      valueSer = AppHelpers.findContextualConvertingSerializer(serializationContext, property, valueSer);
      // If there is still no value serializer, it is resolved now when the declared value type is
      // static and more specific than Object; otherwise it stays null and is found per runtime
      // class at write time.
      if (valueSer == null && this.valueTypeIsStatic && !this.valueType.isJavaLangObject()) {
         valueSer = serializationContext.findContentValueSerializer(this.valueType, property);
      }

      JsonSerializer keySerializerInstance = keySer;
      if (keySer == null) {
         keySerializerInstance = this.keySerializer;
      }

      // With no key serializer from annotations or from this instance, one is looked up for
      // keyType; an existing one is contextualized for this property instead.
      if (keySerializerInstance == null) {
         keySerializerInstance = serializationContext.findKeySerializer(this.keyType, property);
      } else {
         keySerializerInstance = serializationContext.handleSecondaryContextualization(keySerializerInstance, property);
      }

      JavaType valueType = this.valueType;
      boolean suppressNulls;
      InclusionValue contentIncl;
      Inclusion contentIncl2;
      // A property-level content inclusion other than USE_DEFAULTS overrides the inherited
      // settings; otherwise the previous suppressable value and suppressNulls carry over
      // unchanged.
      if (property != null && (contentIncl = property.findPropertyInclusion(config, (Class)null)) != null && (contentIncl2 = contentIncl.contentInclusion) != Inclusion.USE_DEFAULTS) {
         // Cases 1 to 4 keep nulls suppressed, case 5 lets the filter decide, and any other
         // ordinal turns suppression off.
         suppressNulls = true;
         switch (contentIncl2.ordinal()) {
            case 1:
               break;
            case 2:
               // For reference types the rule becomes NON_EMPTY; for other types only nulls are
               // suppressed.
               if (valueType.isReferenceType()) {
                  contentInclusionKey = Inclusion.NON_EMPTY;
               }
               break;
            case 3:
               contentInclusionKey = Inclusion.NON_EMPTY;
               break;
            case 4:
               contentInclusionKey = DefaultValues.getDefaultValue(valueType);
               // Array defaults are replaced by the result of ArrayComparators.comparatorFor,
               // because suppression later tests equals() against the value, and an array's own
               // equals compares identity.
               if (contentInclusionKey != null && contentInclusionKey.getClass().isArray()) {
                  contentInclusionKey = ArrayComparators.comparatorFor(contentInclusionKey);
               }
               break;
            case 5:
               // The filter object becomes the suppressable value, so its equals() decides which
               // values are skipped; the context decides whether it also suppresses nulls.
               contentInclusionKey = serializationContext.includeFilterInstance(contentIncl.contentFilter);
               if (contentInclusionKey != null) {
                  suppressNulls = serializationContext.includeFilterSuppressNulls(contentInclusionKey);
               }
               break;
            default:
               suppressNulls = false;
         }
      } else {
         contentInclusionKey = this.suppressableValue;
         suppressNulls = this.suppressNulls;
      }

      return new MapEntrySerializer(this, keySerializerInstance, valueSer, contentInclusionKey, suppressNulls);
   }

   @Override
   public final ContainerSerializer withValueTypeSerializer(TypeSerializer vt) {
      return new MapEntrySerializer(this, vt, this.keySerializer, this.valueSerializer, this.suppressableValue, this.suppressNulls);
   }

   public final void serializeEntry(Entry entry, JsonWriter gen, SerializationContext serializationContext) {
      Object key = entry.getKey();
      // Null keys go through the context's null key serializer, so the key serializer field only
      // handles non-null keys.
      JsonSerializer keySer = key == null ? serializationContext.nullKeySerializer : this.keySerializer;
      Object value = entry.getValue();
      JsonSerializer valueSer;
      if (value == null) {
         if (this.suppressNulls) {
            return;
         }

         valueSer = serializationContext.nullValueSerializer;
      } else {
         valueSer = this.valueSerializer;
         // Without a static serializer the cache is consulted by runtime class. For example, an
         // Integer value under an Object value type resolves a serializer for Integer the first
         // time and reuses the cached one afterwards.
         if (valueSer == null) {
            Class valueClass = value.getClass();
            valueSer = this.dynamicValueSerializers.findSerializerFor(valueClass);
            if (valueSer == null) {
               SerializerMap serializers = this.dynamicValueSerializers;
               BeanProperty property = this.property;
               // Generic value types are specialized to the runtime class so their type parameters
               // are kept, while plain types are looked up by class alone; in both branches the
               // field is replaced only if the returned map differs.
               if (this.valueType.hasGenericTypes()) {
                  SerializerPair pair = serializers.createSerializerWrapper(serializationContext.constructSpecializedType(this.valueType, valueClass), serializationContext, property);
                  SerializerMap backup = (SerializerMap)pair.map;
                  if (serializers != backup) {
                     this.dynamicValueSerializers = backup;
                  }

                  valueSer = (JsonSerializer)pair.serializer;
               } else {
                  valueSer = serializationContext.findClassValueSerializer(valueClass, property);
                  SerializerMap result = serializers.forType(valueClass, valueSer);
                  if (serializers != result) {
                     this.dynamicValueSerializers = result;
                  }
               }
            }
         }

         Object suppressableValue = this.suppressableValue;
         // The whole entry, key included, is skipped when the value is empty under NON_EMPTY or
         // equal to the suppressable value, so this check must precede writing the key.
         if (suppressableValue != null && (suppressableValue == Inclusion.NON_EMPTY && valueSer.isEmpty(serializationContext, value) || suppressableValue.equals(value))) {
            return;
         }
      }

      // The key is written first as the field name, then the value; a failure in the value
      // serializer is wrapped with the entry and the key's string form as context.
      keySer.serialize(key, gen, serializationContext);

      try {
         TypeSerializer valueTypeSer = this.valueTypeSerializer;
         if (valueTypeSer != null) {
            valueSer.serializeWithType(value, gen, serializationContext, valueTypeSer);
         } else {
            valueSer.serialize(value, gen, serializationContext);
         }

      } catch (Exception e) {
         AppHelpers.wrapAndThrow(serializationContext, e, entry, "" + key);
         // If wrapAndThrow ever returned, this line would raise a NullPointerException; it only
         // ends the catch path.
         throw null;
      }
   }

   /**
    * Reports an entry as empty by the same rules serializeEntry uses to skip it: a null value
    * under suppressNulls, or a non-null value that is empty under NON_EMPTY or equal to the
    * suppressable value. Unlike serializeEntry, it resolves uncached classes by class alone, and a
    * lookup failure counts as not empty.
    */
   @Override
   public final boolean isEmpty(SerializationContext serializationContext, Object o) {
      Object value = ((Entry)o).getValue();
      if (value == null) {
         return this.suppressNulls;
      } else {
         Object suppressableValue = this.suppressableValue;
         if (suppressableValue != null) {
            JsonSerializer cc = this.valueSerializer;
            if (cc == null) {
               Class valueClass = value.getClass();
               cc = this.dynamicValueSerializers.findSerializerFor(valueClass);
               if (cc == null) {
                  try {
                     // keeps the checked catch clause below reachable
                     if (false) {
                        throw (JsonMappingException) null;
                     }

                     SerializerMap serializers = this.dynamicValueSerializers;
                     BeanProperty property = this.property;
                     cc = serializationContext.findClassValueSerializer(valueClass, property);
                     SerializerMap result = serializers.forType(valueClass, cc);
                     if (serializers != result) {
                        this.dynamicValueSerializers = result;
                     }
                  } catch (JsonMappingException e) {
                     return false;
                  }
               }
            }

            return suppressableValue == Inclusion.NON_EMPTY ? cc.isEmpty(serializationContext, value) : suppressableValue.equals(value);
         } else {
            return false;
         }
      }
   }

   /**
    * Wraps the single pair in its own object, so an entry with key a and value 1 becomes an object
    * with one field a.
    */
   @Override
   public final void serialize(Object o, JsonWriter gen, SerializationContext serializationContext) {
      Entry entry = (Entry)o;
      gen.writeStartObject(entry);
      this.serializeEntry(entry, gen, serializationContext);
      gen.writeEndObject();
   }

   /**
    * Typed variant in which the type serializer writes its prefix and suffix around the same
    * single-field object in place of plain start and end markers; the entry is set as the current
    * value first.
    */
   @Override
   public final void serializeWithType(Object o, JsonWriter gen, SerializationContext serializationContext, TypeSerializer typeSer) {
      Entry entry = (Entry)o;
      gen.setCurrentValue(entry);
      WritableTypeId typeId = typeSer.writeTypePrefix(gen, typeSer.typeId(JsonToken.START_OBJECT, entry));
      this.serializeEntry(entry, gen, serializationContext);
      typeSer.writeTypeSuffix(gen, typeId);
   }
}
