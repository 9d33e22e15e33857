// Stand-in for the native library JClient (not the project's code): serves JCEntryVList's natives.
// A virtual list is the result of a search, sorted, with a position: -1 before the first entry,
// 0 to count - 1 on an entry, count after the last. Location types: 0 current, 1 next,
// 2 previous, 3 first, 4 last.
package novell.jclient;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class JCEntryVListNatives
{
    private static final class VList
    {
        List<Tree.Entry> entries;
        int pos = -1;
        JCSearchFilter filter;
        JCEntryIteratorSortKey key;
    }

    private static final Map<Long, VList> lists = new HashMap<>();

    private static synchronized VList list(long handle) throws JCException
    {
        VList v = lists.get(handle);
        if (v == null)
            throw StandIn.fail("no such iterator: " + handle, StandIn.ERR_BAD_PARAMETER);
        return v;
    }

    /** The sort values of an entry: per key, an attribute's first value (or null), its RDN's value or its base class. */
    private static List<JCValue> sortValues(Tree.Entry e, JCEntryIteratorSortKey key)
    {
        List<JCValue> out = new ArrayList<>();
        int keys = key == null ? 0 : key.attributeNames.length;
        for (int i = 0; i < Math.max(keys, 1); i++) {
            String name = keys == 0 ? null : key.attributeNames[i];
            int tag = keys == 0 ? JCEntryIteratorSortKey.SORT_RDN : key.attributeTags[i].intValue();
            JCValue value = null;
            if (name != null) {
                for (JCValue v : e.values)
                    if (v.attributeName.equalsIgnoreCase(name) && value == null)
                        value = v;
            } else
                value = new JCCIstringValue("", 0, 0, null,
                    tag == JCEntryIteratorSortKey.SORT_BASECLASS ? e.baseClass() : e.rdnValue());
            out.add(value);
        }
        return out;
    }

    /** Sorts as the search compares, numbers as numbers; an entry without the attribute comes first. */
    private static void sort(VList v, JCEntryIteratorSortKey key)
    {
        Tree.Entry current = v.pos >= 0 && v.pos < v.entries.size() ? v.entries.get(v.pos) : null;
        Comparator<JCValue> order = Comparator.nullsFirst(JClientNatives::compare);
        v.entries.sort((a, b) -> {
            List<JCValue> x = sortValues(a, key), y = sortValues(b, key);
            for (int i = 0; i < x.size(); i++) {
                int c = order.compare(x.get(i), y.get(i));
                if (c != 0)
                    return c;
            }
            return 0;
        });
        if (current != null)
            v.pos = v.entries.indexOf(current);
        v.key = key;
    }

    static long initVlistIterator(JCEntryVList self, JCContext context, JCSearchFilter searchFilter,
                                  JCEntryIteratorSortKey sortKey) throws JCException
    {
        VList v = new VList();
        v.entries = JClientNatives.search(StandIn.context(context), searchFilter, null);
        v.filter = searchFilter;
        sort(v, sortKey);
        long handle = StandIn.handle();
        synchronized (JCEntryVListNatives.class) {
            lists.put(handle, v);
        }
        return handle;
    }

    static synchronized void termVlistIterator(JCEntryVList self, long handle)
    {
        lists.remove(handle);
    }

    static synchronized boolean isVlistIteratorPositionable(JCEntryVList self, long handle)
    {
        return lists.containsKey(handle);
    }

    /** The position a location type and a move give, kept within -1 and count. */
    private static int target(VList v, int locationType, long move) throws JCException
    {
        long to;
        switch (locationType) {
            case 0: case 1: to = v.pos + move; break;
            case 2: to = v.pos - move; break;
            case 3: to = move; break;
            case 4: to = v.entries.size() - 1 - move; break;
            default: throw StandIn.fail("no such location type: " + locationType, StandIn.ERR_BAD_PARAMETER);
        }
        return (int) Math.max(-1, Math.min(v.entries.size(), to));
    }

    static int getVlistPosition(JCEntryVList self, long handle, int locationType) throws JCException
    {
        VList v = list(handle);
        return target(v, locationType, locationType == 1 || locationType == 2 ? 1 : 0);
    }

    static void setVlistPosition(JCEntryVList self, long handle, int locationType, int offset) throws JCException
    {
        VList v = list(handle);
        v.pos = target(v, locationType, offset);
    }

    /** At the other iterator's current entry, where this list holds it, else at its position. */
    static void setVlistPositionFromIterator(JCEntryVList self, long handle, long other, int offset)
        throws JCException
    {
        VList v = list(handle), o = list(other);
        int at = o.pos >= 0 && o.pos < o.entries.size() ? v.entries.indexOf(o.entries.get(o.pos)) : -1;
        v.pos = at >= 0 ? at : o.pos;
        v.pos = target(v, 0, offset);
    }

    /** Re-sorts by the new key; the current entry stays current. */
    static void setVlistIndex(JCEntryVList self, long handle, JCEntryIteratorSortKey sortKey) throws JCException
    {
        sort(list(handle), sortKey);
    }

    /**
     * From the current position: for next (1) the entries after it, for previous (2) those before
     * it, otherwise all of them. pos moves the point first.
     */
    static long getVlistCount(JCEntryVList self, long handle, long pos, int direction) throws JCException
    {
        VList v = list(handle);
        int p = target(v, 0, pos);
        return direction == 1 ? v.entries.size() - 1 - p : direction == 2 ? Math.max(0, p) : v.entries.size();
    }

    /** Moves by number in the location type's direction; returns how far it moved. */
    static long skipVlist(JCEntryVList self, long handle, long number, int locationType) throws JCException
    {
        VList v = list(handle);
        int from = v.pos;
        v.pos = target(v, locationType, number);
        return Math.abs(v.pos - from);
    }

    static synchronized boolean isVlistIteratorAtEof(JCEntryVList self, long handle)
    {
        VList v = lists.get(handle);
        return v == null || v.pos >= v.entries.size();
    }

    static synchronized boolean isVlistIteratorAtFirst(JCEntryVList self, long handle)
    {
        VList v = lists.get(handle);
        return v != null && !v.entries.isEmpty() && v.pos == 0;
    }

    static synchronized boolean isVlistIteratorAtBof(JCEntryVList self, long handle)
    {
        VList v = lists.get(handle);
        return v == null || v.pos < 0;
    }

    static synchronized boolean isVlistIteratorAtLast(JCEntryVList self, long handle)
    {
        VList v = lists.get(handle);
        return v != null && !v.entries.isEmpty() && v.pos == v.entries.size() - 1;
    }

    /**
     * Positions at the first entry whose first sort value starts with the text (and matches the
     * pattern, when one is given), then moves by offset.
     */
    static void typedownVList(JCEntryVList self, long handle, int locationType, String pattern, String string,
                              int offset) throws JCException
    {
        VList v = list(handle);
        for (int i = 0; i < v.entries.size(); i++) {
            JCValue first = sortValues(v.entries.get(i), v.key).get(0);
            String text = first == null ? "" : Values.text(first);
            String value = text != null ? text : String.valueOf(first.toNumber());
            if (value.toLowerCase().startsWith(string.toLowerCase())
                && (pattern == null || pattern.isEmpty() || StandIn.matches(pattern, value))) {
                v.pos = i;
                v.pos = target(v, 0, offset);
                return;
            }
        }
        throw StandIn.fail("no entry starts with " + string, StandIn.ERR_NO_SUCH_ENTRY);
    }

    /**
     * Moves by the second number (0 stays), then reads as many entries as the first asks, forward
     * for current, next and first, backward for previous and last. The position stays on the
     * first entry read. Never null: empty past either end.
     */
    static JCEntryData[] getVlistItem(JCEntryVList self, long handle, JCContext context, int locationType,
                                      long howMany, int move) throws JCException
    {
        VList v = list(handle);
        v.pos = target(v, locationType, move);
        int step = locationType == 2 || locationType == 4 ? -1 : 1;
        List<JCEntryData> out = new ArrayList<>();
        for (int i = v.pos; out.size() < howMany && i >= 0 && i < v.entries.size(); i += step) {
            Tree.Entry e = v.entries.get(i);
            out.add(new JCEntryData(JClientNatives.info(e, (int) v.filter.entryInfoFields),
                JClientNatives.values(e, v.filter.readFilter)));
        }
        return out.toArray(new JCEntryData[0]);
    }
}
