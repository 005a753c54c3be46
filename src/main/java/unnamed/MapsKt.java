/*
 * Map helpers built on JvmMaps. They build maps from pairs with JvmMaps.mapCapacity sizing, copy a
 * map with one key added or removed, and shrink read-only results. Shrinking turns a result of
 * size 0 into the shared EmptyMap and a result of size 1 into a singleton map. Builders other than
 * hashMapOf use LinkedHashMap, so they keep insertion order. Copy-based helpers never change the
 * maps they are given.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public class MapsKt extends JvmMaps {
   public MapsKt() {
      super(0);
   }

   /**
    * containsKey tells a stored null apart from an absent key. For a DefaultingMap, an absent key
    * falls back to DefaultValueProvider, and the cast means the key must be a yads.MapKey or a
    * ClassCastException is thrown.
    */
   public static Object getValue(Object key, Map map) {
      if (map instanceof DefaultingMap) {
         LinkedHashMap entries = ((DefaultingMap) map).entries;
         Object value = entries.get(key);
         if (value == null && !entries.containsKey(key)) {
            return yads.DefaultValueProvider.defaultFor((yads.MapKey) key);
         }
         return value;
      }
      Object value = map.get(key);
      if (value == null && !map.containsKey(key)) {
         // The message puts the key between a fixed prefix and suffix. Null is returned only if
         // the fail call comes back normally.
         UnknownFieldGuard.fail(StringHelpers.enclose(key, "Key ", " is missing in the map."));
         return null;
      }
      return value;
   }

   public static HashMap hashMapOf(Pair... pairs) {
      // Order is not kept here. When two pairs share a first element, the later pair wins because
      // put overwrites.
      HashMap map = new HashMap<>(JvmMaps.mapCapacity(pairs.length));
      putAllPairs(map, pairs);
      return map;
   }

   public static Map mapOf(Pair... pairs) {
      // Zero pairs return the shared EmptyMap instead of allocating a new map.
      if (pairs.length > 0) {
         LinkedHashMap map = new LinkedHashMap<>(JvmMaps.mapCapacity(pairs.length));
         putAllPairs(map, pairs);
         return map;
      }
      return EmptyMap.INSTANCE;
   }

   /**
    * Removes from a copy, so the input stays the same. Example: removing "a" from {a=1, b=2}
    * leaves one entry, so the result is shrunk to a singleton map {b=2}.
    */
   public static Map minus(Object key, Map map) {
      LinkedHashMap result = new LinkedHashMap<>(map);
      result.remove(key);
      return optimizeReadOnlyMap(result);
   }

   public static LinkedHashMap linkedMapOf(Pair... pairs) {
      LinkedHashMap map = new LinkedHashMap<>(JvmMaps.mapCapacity(pairs.length));
      putAllPairs(map, pairs);
      return map;
   }

   public static final Map optimizeReadOnlyMap(LinkedHashMap map) {
      int size = map.size();
      if (size != 0) {
         if (size != 1) {
            return map;
         }
         Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
         return Collections.singletonMap(entry.getKey(), entry.getValue());
      }
      return EmptyMap.INSTANCE;
   }

   /**
    * Values from elements replace values for equal keys already in map, and neither argument is
    * modified.
    */
   public static LinkedHashMap plus(Map map, Map elements) {
      LinkedHashMap result = new LinkedHashMap<>(map);
      result.putAll(elements);
      return result;
   }

   /**
    * An empty input goes straight to a singleton map. Otherwise the pair is written into a copy
    * and replaces any existing value for its key.
    */
   public static Map plus(Map map, Pair pair) {
      if (map.isEmpty()) {
         return JvmMaps.singletonMapOf(pair);
      }
      AbstractMap result = new LinkedHashMap<>(map);
      result.put(pair.getFirst(), pair.getSecond());
      return result;
   }

   public static final void putAllPairs(AbstractMap map, Pair[] pairs) {
      for (Pair pair : pairs) {
         map.put(pair.getFirst(), pair.getSecond());
      }
   }

   /**
    * Takes its arguments in the reverse order from putAllPairs, with the list first and the target
    * map second.
    */
   public static void putAllPairsList(ArrayList pairs, Map map) {
      for (Pair pair : (ArrayList<Pair>) pairs) {
         map.put(pair.getFirst(), pair.getSecond());
      }
   }

   /**
    * Unlike mapOf, a one-element list becomes a singleton map, not a LinkedHashMap.
    */
   public static Map mapOfPairs(ArrayList pairs) {
      int size = pairs.size();
      if (size != 0) {
         if (size != 1) {
            LinkedHashMap map = new LinkedHashMap<>(JvmMaps.mapCapacity(pairs.size()));
            putAllPairsList(pairs, map);
            return map;
         }
         return JvmMaps.singletonMapOf((Pair) pairs.get(0));
      }
      return EmptyMap.INSTANCE;
   }

   /**
    * Unlike optimizeReadOnlyMap, a map with two or more entries is copied into a new LinkedHashMap
    * instead of being returned as is.
    */
   public static Map toSingleOrMap(Map map) {
      int size = map.size();
      if (size != 0) {
         if (size != 1) {
            return new LinkedHashMap<>(map);
         }
         Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
         return Collections.singletonMap(entry.getKey(), entry.getValue());
      }
      return EmptyMap.INSTANCE;
   }

   public static LinkedHashMap toMutableMap(Map map) {
      return new LinkedHashMap<>(map);
   }

   /**
    * The kind argument is ignored; both constructors pass 0 to JvmMaps.
    */
   public MapsKt(int kind) {
      super(0);
   }
}
