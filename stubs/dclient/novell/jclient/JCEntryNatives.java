// Stand-in for the native library JClient (not the project's code): serves JCEntry's natives. A
// read puts the attribute names in the entry's raw buffer, a line each, and keeps the values here.
package novell.jclient;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;

final class JCEntryNatives
{
    private static final Map<JCEntry, JCValue[]> read = new WeakHashMap<>();

    static synchronized void fill(JCEntry entry, JCValue[] values)
    {
        StringBuilder names = new StringBuilder();
        for (JCValue v : values)
            names.append(v.attributeName).append('\n');
        read.put(entry, values);
        Reach.call(entry, "setRawBufferAndCount", new Class<?>[] {byte[].class, int.class},
            names.toString().getBytes(StandardCharsets.UTF_8), values.length);
    }

    /** The cursor of the first value of the attribute, from 1; 0 when it has none. */
    static synchronized int findValueCursor(JCEntry self, String attrName)
    {
        JCValue[] values = read.getOrDefault(self, new JCValue[0]);
        for (int i = 0; i < values.length; i++)
            if (values[i].attributeName.equalsIgnoreCase(attrName))
                return i + 1;
        return 0;
    }

    static synchronized JCValue getValueAtCursor(JCEntry self, int cursor) throws JCException
    {
        JCValue[] values = read.getOrDefault(self, new JCValue[0]);
        if (cursor < 1 || cursor > values.length)
            throw StandIn.fail("no value at cursor " + cursor, StandIn.ERR_BAD_PARAMETER);
        return Values.copy(values[cursor - 1]);
    }

    static synchronized void cleanup(JCEntry self)
    {
        if (read.remove(self) != null)
            Reach.call(self, "setRawBufferAndCount", new Class<?>[] {byte[].class, int.class}, new byte[0], 0);
    }
}
