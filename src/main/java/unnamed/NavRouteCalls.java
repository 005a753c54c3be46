package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteDeserializerKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;

/**
 * Navigation's toRoute for a route class named at run time, as its inline form does it (Java can call the
 * library's argument decoding, which Kotlin outside the library cannot): the entry's arguments decoded with the
 * class's serializer and the destination's argument types.
 */
public final class NavRouteCalls {
    private NavRouteCalls() {
    }

    public static Object toRoute(NavBackStackEntry entry, KClass<?> route) {
        Bundle arguments = entry.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        Map<String, NavType<?>> typeMap = new LinkedHashMap<>();
        for (Map.Entry<String, NavArgument> argument : entry.getDestination().getArguments().entrySet()) {
            typeMap.put(argument.getKey(), argument.getValue().getType());
        }
        KSerializer<?> serializer = SerializersKt.serializer(JvmClassMappingKt.getJavaClass(route));
        return RouteDeserializerKt.decodeArguments(serializer, arguments, typeMap);
    }
}
