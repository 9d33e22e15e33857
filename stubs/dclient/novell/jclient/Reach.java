// Stand-in for the native library JClient (not the project's code): reaches the private members
// that the native side reaches by name.
package novell.jclient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class Reach
{
    static Object get(Object target, String fieldName)
    {
        try {
            // Only fields declared on the target's own class are found, unlike JNI's GetFieldID,
            // which also searches superclasses.
            Field f = target.getClass().getDeclaredField(fieldName);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object target, String fieldName, Object value)
    {
        try {
            Field f = target.getClass().getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void call(Object target, String methodName, Class<?>[] types, Object... args)
    {
        try {
            Method m = target.getClass().getDeclaredMethod(methodName, types);
            m.setAccessible(true);
            m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
