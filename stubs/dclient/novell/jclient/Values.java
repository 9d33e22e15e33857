// Stand-in for the directory server behind the native library JClient (not the project's code):
// copies, compares and reads attribute values, whatever their syntax.
package novell.jclient;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Values
{
    /** The value class of each syntax; syntax 6 has none. */
    private static final Class<?>[] BY_SYNTAX = {
        JCUnknownValue.class, JCDistnameValue.class, JCCEstringValue.class, JCCIstringValue.class,
        JCPRstringValue.class, JCNUstringValue.class, null, JCBooleanValue.class,
        JCIntegerValue.class, JCOctetstringValue.class, JCTelnumberValue.class,
        JCFaxnumberValue.class, JCNetaddressValue.class, JCOctetlistValue.class,
        JCEmailValue.class, JCPathValue.class, JCReplicapointerValue.class, JCAclValue.class,
        JCPostaladdressValue.class, JCTimestampValue.class, JCClassnameValue.class,
        JCStreamValue.class, JCCounterValue.class, JCBacklinkValue.class, JCTimeValue.class,
        JCTypednameValue.class, JCHoldValue.class, JCIntervalValue.class};

    /** The field that holds the distinguished name, for the syntaxes that carry one. */
    private static final String[] DN_FIELD = new String[BY_SYNTAX.length];

    static {
        DN_FIELD[JCValue.SYNTAX_DIST_NAME] = "distName";
        DN_FIELD[JCValue.SYNTAX_PATH] = "volumeDN";
        DN_FIELD[JCValue.SYNTAX_REPLICA_POINTER] = "serverDN";
        DN_FIELD[JCValue.SYNTAX_OBJECT_ACL] = "trusteeDN";
        DN_FIELD[JCValue.SYNTAX_BACK_LINK] = "serverDN";
        DN_FIELD[JCValue.SYNTAX_TYPED_NAME] = "entryDN";
        DN_FIELD[JCValue.SYNTAX_HOLD] = "entryDN";
    }

    /** A new value of the class of v's syntax, holding v's data. */
    static JCValue copy(JCValue v)
    {
        Class<?> c = v.syntax >= 0 && v.syntax < BY_SYNTAX.length && BY_SYNTAX[v.syntax] != null
            ? BY_SYNTAX[v.syntax] : v.getClass();
        try {
            JCValue out = (JCValue) c.getDeclaredConstructor().newInstance();
            for (Field f : fields(v.getClass(), Object.class)) {
                Field g = field(c, f.getName());
                if (g != null)
                    g.set(out, copyOf(f.get(v)));
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object copyOf(Object o)
    {
        if (o instanceof JCTimestamp) {
            JCTimestamp t = (JCTimestamp) o;
            return new JCTimestamp(t.seconds == null ? null : new Date(t.seconds.getTime()),
                t.replicaNumber, t.event);
        }
        if (o != null && o.getClass().isArray()) {
            int n = Array.getLength(o);
            Object a = Array.newInstance(o.getClass().getComponentType(), n);
            System.arraycopy(o, 0, a, 0, n);
            return a;
        }
        return o;
    }

    /** Whether a and b are the same value: same attribute (ignoring case), syntax and data. */
    static boolean same(JCValue a, JCValue b)
    {
        if (!a.attributeName.equalsIgnoreCase(b.attributeName) || a.syntax != b.syntax)
            return false;
        try {
            return same(payload(a), payload(b), a.syntax != JCValue.SYNTAX_CE_STRING);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean same(Object a, Object b, boolean ignoreCase)
        throws ReflectiveOperationException
    {
        if (a == null || b == null)
            return a == b;
        if (a instanceof String && b instanceof String)
            return ignoreCase ? ((String) a).equalsIgnoreCase((String) b) : a.equals(b);
        if (a.getClass().isArray() && b.getClass().isArray()) {
            if (Array.getLength(a) != Array.getLength(b))
                return false;
            for (int i = 0; i < Array.getLength(a); i++)
                if (!same(Array.get(a, i), Array.get(b, i), ignoreCase))
                    return false;
            return true;
        }
        if (a.getClass() != b.getClass())
            return false;
        if (a instanceof Number || a instanceof Boolean || a instanceof Character || a instanceof Date)
            return a.equals(b);
        for (Field f : fields(a.getClass(), Object.class))
            if (!same(f.get(a), f.get(b), ignoreCase))
                return false;
        return true;
    }

    /** The data of a value: the fields of its class below JCValue. */
    private static Object[] payload(JCValue v) throws ReflectiveOperationException
    {
        List<Field> fs = fields(v.getClass(), JCValue.class);
        Object[] out = new Object[fs.size()];
        for (int i = 0; i < out.length; i++)
            out[i] = fs.get(i).get(v);
        return out;
    }

    /** The first text the value holds (a string, class name or name), or null. */
    static String text(JCValue v)
    {
        try {
            for (Object o : payload(v))
                if (o instanceof String)
                    return (String) o;
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The distinguished name the value carries, or null for a syntax that carries none. */
    static String dn(JCValue v)
    {
        if (v.syntax < 0 || v.syntax >= DN_FIELD.length || DN_FIELD[v.syntax] == null)
            return null;
        try {
            Field f = field(v.getClass(), DN_FIELD[v.syntax]);
            return f == null ? null : (String) f.get(v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> c, Class<?> stop)
    {
        List<Field> out = new ArrayList<>();
        for (; c != stop && c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    out.add(f);
                }
        return out;
    }

    private static Field field(Class<?> c, String name)
    {
        for (Field f : fields(c, Object.class))
            if (f.getName().equals(name))
                return f;
        return null;
    }
}
