// Stand-in for the directory server behind the native library JClient (not the project's code):
// the tree, held in memory.
package novell.jclient;

import java.util.HashMap;
import java.util.Map;

final class Tree
{
    static final class Entry
    {
        final int id;
        String rdn;
        Entry parent;

        Entry(int id, String rdn, Entry parent)
        {
            this.id = id;
            this.rdn = rdn;
            this.parent = parent;
        }
    }

    private int nextId = 1;
    final Map<Integer, Entry> entries = new HashMap<>();
    final Entry root = add("", null);

    Entry add(String rdn, Entry parent)
    {
        Entry e = new Entry(nextId++, rdn, parent);
        entries.put(e.id, e);
        return e;
    }

    Entry entry(long id) throws JCException
    {
        Entry e = entries.get((int) id);
        if (e == null || e.id != id)
            throw StandIn.fail("no such entry: " + id, StandIn.ERR_NO_SUCH_ENTRY);
        return e;
    }
}
