/*
 * Resolves CraftBukkit and NMS classes for whichever versioned package the running server uses,
 * and gives reflective access to the fields and methods of objects.
 */
package DradaRia;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;

public class Reflection {

    // Version part of the server's CraftBukkit package, e.g. v1_12_R1
    public static String getVersion() {
        // Takes the fourth dot-separated part of the server class's package name; a package with
        // fewer than four parts throws ArrayIndexOutOfBoundsException.
        return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    }

    public static Class<?> getCraftClass(String name) throws ClassNotFoundException {
        return getClass("org.bukkit.craftbukkit." + getVersion() + "." + name);
    }

    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        return getClass("net.minecraft.server." + getVersion() + "." + name);
    }

    public static Class<?> getClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Object getValue(Object object, String fieldName) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's runtime class, not its superclasses.
        return getField(object.getClass().getDeclaredField(fieldName)).get(object);
    }

    public static Method getMethod(Object object, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        // Finds only public methods, inherited ones included.
        return object.getClass().getMethod(methodName, parameterTypes);
    }

    public static Field getField(Field field) {
        field.setAccessible(true);
        return field;
    }
}
