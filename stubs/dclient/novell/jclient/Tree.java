// Stand-in for the directory server behind the native library JClient (not the project's code):
// the tree, its schema and its partitions, held in memory.
package novell.jclient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Tree
{
    static final String OBJECT_CLASS = "Object Class";

    static final class Replica
    {
        final String server;
        int type;
        int state;
        final int number;
        /** Where the replica is reached, as setReplicaPointer last gave it; null before. */
        JCReferral referral;

        Replica(String server, int type, int state, int number)
        {
            this.server = server;
            this.type = type;
            this.state = state;
            this.number = number;
        }
    }

    static final class Partition
    {
        final List<Replica> replicas = new ArrayList<>();
        JCTimestamp modTime;
        JCTimestamp purgeTime = new JCTimestamp();

        Partition(JCTimestamp modTime)
        {
            this.modTime = modTime;
        }

        Replica replica(String server)
        {
            for (Replica r : replicas)
                if (r.server.equalsIgnoreCase(server))
                    return r;
            return null;
        }

        /** The replica on the stand-in server, or null. */
        Replica local()
        {
            return replica(StandIn.server());
        }

        boolean busy()
        {
            for (Replica r : replicas)
                if (r.state != JClient.REPLICA_STATE_ON)
                    return true;
            return false;
        }
    }

    static final class Entry
    {
        final int id;
        String rdn;
        Entry parent;
        final List<Entry> children = new ArrayList<>();
        /** Replaced, never changed in place, so that an undo can put the old list back. */
        List<JCValue> values = new ArrayList<>();
        final Map<String, byte[]> streams = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        JCTimestamp created;
        JCTimestamp modified;
        int revision;
        /** Set on a partition root. */
        Partition partition;
        /** Never returned as a value. */
        String password = "";
        byte[] publicKey;

        Entry(int id, String rdn, Entry parent)
        {
            this.id = id;
            this.rdn = rdn;
            this.parent = parent;
        }

        /** The full typed name, leaf first; [Root]'s is empty. */
        String dn()
        {
            return parent == null ? "" : parent.parent == null ? rdn : rdn + "." + parent.dn();
        }

        /** The "Object Class" value flagged as base class, else the first one. */
        String baseClass()
        {
            String first = null;
            for (JCValue v : values)
                if (v.attributeName.equalsIgnoreCase(OBJECT_CLASS)) {
                    if ((v.flags & JCValue.BASECLASS) != 0)
                        return Values.text(v);
                    if (first == null)
                        first = Values.text(v);
                }
            return first != null ? first : parent == null ? "Tree Root" : "";
        }

        /** The value of the RDN: Ann for CN=Ann. */
        String rdnValue()
        {
            return rdn.substring(rdn.indexOf('=') + 1);
        }

        Entry partitionRoot()
        {
            Entry e = this;
            while (e.partition == null)
                e = e.parent;
            return e;
        }

        boolean has(String attribute)
        {
            for (JCValue v : values)
                if (v.attributeName.equalsIgnoreCase(attribute))
                    return true;
            return false;
        }

        JCValue find(JCValue value)
        {
            for (JCValue v : values)
                if (Values.same(v, value))
                    return v;
            return null;
        }
    }

    private int nextId = 1;
    private int event;
    final Map<Integer, Entry> entries = new LinkedHashMap<>();
    final Map<String, JCAttributeDef> attributes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, JCClassDef> classes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** The matching rule of each attribute definition that has one. */
    final Map<String, Long> matchingRules = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** The operations of each open multi-object transaction, by set id. */
    final Map<Long, List<Object[]>> transactions = new HashMap<>();
    final Entry root = new Entry(nextId++, "", null);

    Tree()
    {
        root.created = root.modified = stamp();
        entries.put(root.id, root);
        root.partition = new Partition(root.created);
        root.partition.replicas.add(new Replica(StandIn.server(), JClient.REPLICA_TYPE_MASTER,
            JClient.REPLICA_STATE_ON, 1));
    }

    JCTimestamp stamp()
    {
        return new JCTimestamp(new Date(), 1, ++event);
    }

    /** Stamps a changed entry; a stream whose attribute is gone goes with it. */
    void touch(Entry e, JCTimestamp ts)
    {
        e.streams.keySet().removeIf(a -> !e.has(a));
        e.modified = ts;
        e.revision++;
    }

    Entry entry(long id) throws JCException
    {
        Entry e = entries.get((int) id);
        if (e == null || e.id != id)
            throw StandIn.fail("no such entry: " + id, StandIn.ERR_NO_SUCH_ENTRY);
        return e;
    }

    /** The entry of a full name, or null. */
    Entry find(String dn)
    {
        Entry e = root;
        String[] rdns = rdns(dn);
        for (int i = rdns.length - 1; i >= 0 && e != null; i--)
            e = child(e, rdns[i]);
        return e;
    }

    /** The RDNs of a full name, leaf first; none for [Root]. */
    static String[] rdns(String dn)
    {
        // Every '.' splits the name, so a backslash-escaped dot is not kept inside one RDN, unlike
        // the real directory, whose typed names can escape a dot that way.
        return dn.isEmpty() ? new String[0] : dn.split("\\.", -1);
    }

    Entry get(String dn) throws JCException
    {
        Entry e = find(dn);
        if (e == null)
            throw StandIn.fail("no such entry: " + dn, StandIn.ERR_NO_SUCH_ENTRY);
        return e;
    }

    static Entry child(Entry parent, String rdn)
    {
        for (Entry c : parent.children)
            if (c.rdn.equalsIgnoreCase(rdn))
                return c;
        return null;
    }

    /** The value that a typed RDN such as CN=Ann gives its entry. */
    static JCValue naming(String rdn, JCTimestamp ts) throws JCException
    {
        int eq = rdn.indexOf('=');
        // Any '.' in the RDN is refused here, even an escaped one, unlike the real directory,
        // which accepts escaped dots in a name.
        if (eq <= 0 || eq == rdn.length() - 1 || rdn.indexOf('.') >= 0)
            throw StandIn.fail("not a typed RDN: " + rdn, StandIn.ERR_ILLEGAL_NAME);
        return new JCCIstringValue(rdn.substring(0, eq), 0, JCValue.NAMING, ts, rdn.substring(eq + 1));
    }

    static JCValue stored(JCValue v, JCTimestamp ts)
    {
        JCValue copy = Values.copy(v);
        copy.timestamp = ts;
        return copy;
    }

    Entry create(String dn, JCValue[] values) throws JCException
    {
        int dot = dn.indexOf('.');
        String rdn = dot < 0 ? dn : dn.substring(0, dot);
        Entry parent = get(dot < 0 ? "" : dn.substring(dot + 1));
        JCTimestamp ts = stamp();
        JCValue name = naming(rdn, ts);
        if (child(parent, rdn) != null)
            throw StandIn.fail("entry already exists: " + dn, StandIn.ERR_ENTRY_ALREADY_EXISTS);
        Entry e = new Entry(nextId, rdn, parent);
        for (JCValue v : values == null ? new JCValue[0] : values)
            e.values.add(stored(v, ts));
        // Only the presence of an Object Class value is checked. The class need not be defined in
        // the classes map, its mandatory attributes need not be present, and values are not
        // checked against attributes. The real directory enforces its schema on a new entry and
        // refuses it when the schema is not met.
        if (!e.has(OBJECT_CLASS))
            throw StandIn.fail("no Object Class value for " + dn, StandIn.ERR_MISSING_MANDATORY);
        e.values.remove(e.find(name));
        e.values.add(name);
        nextId++;
        e.created = e.modified = ts;
        attach(e);
        return e;
    }

    void attach(Entry e)
    {
        entries.put(e.id, e);
        e.parent.children.add(e);
    }

    void detach(Entry e)
    {
        for (Entry c : new ArrayList<>(e.children))
            detach(c);
        entries.remove(e.id);
        e.parent.children.remove(e);
    }

    /** Applies each value's JCValue.OPERATION_*, all or none. */
    void modify(Entry e, JCValue[] mods) throws JCException
    {
        JCTimestamp ts = stamp();
        Entry work = new Entry(e.id, e.rdn, e.parent);
        work.values = new ArrayList<>(e.values);
        // Attribute names and value types are not checked against the attributes map, so a
        // modification naming an undefined attribute goes through here, unlike the real directory,
        // which refuses attributes its schema does not define.
        for (JCValue m : mods) {
            JCValue found = work.find(m);
            switch (m.operation) {
                case JCValue.OPERATION_ADD_ATTRIBUTE:
                    if (work.has(m.attributeName))
                        throw StandIn.fail("attribute already exists: " + m.attributeName,
                            StandIn.ERR_ATTRIBUTE_ALREADY_EXISTS);
                    work.values.add(stored(m, ts));
                    break;
                case JCValue.OPERATION_REMOVE_ATTRIBUTE:
                    if (!work.has(m.attributeName))
                        throw StandIn.fail("no such attribute: " + m.attributeName,
                            StandIn.ERR_NO_SUCH_ATTRIBUTE);
                    // fall through
                case JCValue.OPERATION_CLEAR_ATTRIBUTE:
                    work.values.removeIf(v -> v.attributeName.equalsIgnoreCase(m.attributeName));
                    break;
                case JCValue.OPERATION_ADD_VALUE:
                    if (found != null)
                        throw StandIn.fail("value already exists: " + m, StandIn.ERR_DUPLICATE_VALUE);
                    // fall through
                case JCValue.OPERATION_ADDITIONAL_VALUE:
                    if (found == null)
                        work.values.add(stored(m, ts));
                    break;
                case JCValue.OPERATION_OVERWRITE_VALUE:
                    work.values.remove(found);
                    work.values.add(stored(m, ts));
                    break;
                case JCValue.OPERATION_REMOVE_VALUE:
                    if (found == null)
                        throw StandIn.fail("no such value: " + m, StandIn.ERR_NO_SUCH_VALUE);
                    // fall through
                case JCValue.OPERATION_CLEAR_VALUE:
                    work.values.remove(found);
                    break;
                default:
                    throw StandIn.fail("no such operation: " + m.operation, StandIn.ERR_BAD_PARAMETER);
            }
        }
        e.values = work.values;
        touch(e, ts);
    }

    /** Gives the entry a new RDN and its naming value, under its parent or a new one. */
    void rename(Entry e, Entry newParent, String newRDN, boolean deleteOld) throws JCException
    {
        if (e == root)
            throw StandIn.fail("[Root] cannot be renamed or moved", StandIn.ERR_BAD_PARAMETER);
        for (Entry p = newParent; p != null; p = p.parent)
            if (p == e)
                throw StandIn.fail("cannot move an entry below itself", StandIn.ERR_BAD_PARAMETER);
        JCTimestamp ts = stamp();
        JCValue name = naming(newRDN, ts);
        Entry other = child(newParent, newRDN);
        if (other != null && other != e)
            throw StandIn.fail("entry already exists: " + newRDN, StandIn.ERR_ENTRY_ALREADY_EXISTS);
        List<JCValue> values = new ArrayList<>(e.values);
        if (deleteOld)
            values.remove(e.find(naming(e.rdn, ts)));
        values.remove(e.find(name));
        values.add(name);
        e.values = values;
        e.parent.children.remove(e);
        e.parent = newParent;
        e.rdn = newRDN;
        newParent.children.add(e);
        touch(e, ts);
    }

    /** Removes the entry, and with subtree the entries below it, which it otherwise refuses. */
    void remove(Entry e, boolean subtree) throws JCException
    {
        if (e == root)
            throw StandIn.fail("[Root] cannot be removed", StandIn.ERR_BAD_PARAMETER);
        if (!subtree && !e.children.isEmpty())
            throw StandIn.fail(e.dn() + " has subordinates", StandIn.ERR_ENTRY_HAS_SUBORDINATES);
        detach(e);
    }

    /** The JClient.ENTRY_FLAG_* bits that follow from the entry's place and class. */
    int flags(Entry e)
    {
        JCClassDef c = classes.get(e.baseClass());
        boolean container = e.parent == null || !e.children.isEmpty()
            || (c != null && (c.getCharacteristics() & JCClassDef.CLASS_CHARACTERISTICS_CONTAINER) != 0);
        return (container ? JClient.ENTRY_FLAG_CONTAINER_ENTRY : 0)
            | (e.partition != null ? JClient.ENTRY_FLAG_PARTITION_ROOT : 0)
            | ("Alias".equalsIgnoreCase(e.baseClass()) ? JClient.ENTRY_FLAG_ALIAS_ENTRY : 0);
    }

    /** The class and, recursively, its super classes, as far as they are defined. */
    List<JCClassDef> lineage(String className)
    {
        List<JCClassDef> out = new ArrayList<>();
        JCClassDef c = classes.get(className);
        if (c != null) {
            out.add(c);
            for (String s : c.getSuperClasses() == null ? new String[0] : c.getSuperClasses())
                out.addAll(lineage(s));
        }
        return out;
    }

    /** Undoes the changes that follow to an entry that exists now. */
    Runnable saved(Entry e)
    {
        String rdn = e.rdn;
        List<JCValue> values = e.values;
        Map<String, byte[]> streams = Map.copyOf(e.streams);
        JCTimestamp modified = e.modified;
        int revision = e.revision;
        return () -> {
            if (!entries.containsKey(e.id))
                attach(e);
            e.rdn = rdn;
            e.values = values;
            e.streams.clear();
            e.streams.putAll(streams);
            e.modified = modified;
            e.revision = revision;
        };
    }
}
