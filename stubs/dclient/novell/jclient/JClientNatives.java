// Stand-in for the native library JClient (not the project's code): serves JClient's natives.
package novell.jclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class JClientNatives
{
    static void getDClientVersions(JCInt major, JCInt minor, JCInt revision)
    {
        major.value = StandIn.MAJOR;
        minor.value = StandIn.MINOR;
        revision.value = StandIn.REVISION;
    }

    static void initializeDclient()
    {
        StandIn.start();
    }

    static void terminateDclient()
    {
        StandIn.stop();
    }

    // ---- inspecting entries

    /** The entry's information, with exactly the JClient.ENTRY_INFO_* fields asked for. */
    static JCEntryInfo info(Tree.Entry e, int fields)
    {
        JCEntryInfo i = new JCEntryInfo();
        Tree.Entry root = e.partitionRoot();
        Tree.Replica r = root.partition.local();
        Tree.Entry alias = "Alias".equalsIgnoreCase(e.baseClass()) ? aliased(e) : null;
        if ((fields & JClient.ENTRY_INFO_OUTPUT_FIELDS) != 0) i.setOutputFields(fields);
        if ((fields & JClient.ENTRY_INFO_ENTRY_ID) != 0) i.setEntryID(e.id);
        if ((fields & JClient.ENTRY_INFO_ENTRY_FLAGS) != 0) i.setEntryFlags(StandIn.tree.flags(e));
        if ((fields & JClient.ENTRY_INFO_SUBORDINATE_COUNT) != 0) i.setSubordinateCount(e.children.size());
        if ((fields & JClient.ENTRY_INFO_MODIFICATION_TIME) != 0) i.setModificationTime(e.modified.seconds);
        if ((fields & JClient.ENTRY_INFO_MODIFICATION_TIMESTAMP) != 0) i.setModificationTimestamp(e.modified);
        if ((fields & JClient.ENTRY_INFO_CREATION_TIMESTAMP) != 0) i.setCreationTimestamp(e.created);
        if ((fields & JClient.ENTRY_INFO_PARTITION_ROOT_ID) != 0) i.setPartitionRootID(root.id);
        if ((fields & JClient.ENTRY_INFO_PARENT_ID) != 0) i.setParentID(e.parent == null ? -1 : e.parent.id);
        if ((fields & JClient.ENTRY_INFO_REVISION_COUNT) != 0) i.setRevisionCount(e.revision);
        if ((fields & JClient.ENTRY_INFO_REPLICA_TYPE) != 0)
            i.setReplicaType(r == null ? JClient.REPLICA_TYPE_SUBREF : r.type);
        if ((fields & JClient.ENTRY_INFO_BASE_CLASS) != 0) i.setBaseClass(e.baseClass());
        if ((fields & JClient.ENTRY_INFO_ENTRY_RDN) != 0) i.setEntryRDN(e.rdn);
        if ((fields & JClient.ENTRY_INFO_ENTRY_DN) != 0) i.setEntryDN(e.dn());
        if ((fields & JClient.ENTRY_INFO_PARTITION_ROOT_DN) != 0) i.setPartitionRootDN(root.dn());
        if ((fields & JClient.ENTRY_INFO_PARENT_DN) != 0) i.setParentDN(e.parent == null ? "" : e.parent.dn());
        if ((fields & JClient.ENTRY_INFO_PURGE_TIME) != 0) i.setPurgeTime(new Date(0));
        if ((fields & JClient.ENTRY_INFO_DEREFERENCED_BASE_CLASS) != 0)
            i.setDereferencedBaseClass((alias != null ? alias : e).baseClass());
        if ((fields & JClient.ENTRY_INFO_REPLICA_NUMBER) != 0) i.setReplicaNumber(r == null ? 0 : r.number);
        if ((fields & JClient.ENTRY_INFO_REPLICA_STATE) != 0)
            i.setReplicaState(r == null ? JClient.REPLICA_STATE_ON : r.state);
        if ((fields & JClient.ENTRY_INFO_FEDERATION_BOUNDARY) != 0) i.setFederationBoundary("");
        if ((fields & JClient.ENTRY_INFO_SCHEMA_BOUNDARY) != 0) i.setSchemaBoundary("");
        return i;
    }

    /** The entry that an alias's "Aliased Object Name" names, or null. */
    private static Tree.Entry aliased(Tree.Entry alias)
    {
        for (JCValue v : alias.values)
            if (v.attributeName.equalsIgnoreCase("Aliased Object Name") && Values.dn(v) != null)
                return StandIn.tree.find(absolute(Values.dn(v)));
        return null;
    }

    /** A distinguished name held in a value, as a full name. */
    static String absolute(String dn)
    {
        return dn.startsWith(".") ? dn.substring(1) : dn;
    }

    static JCEntryInfo getEntryInfo(JCContext context, int fields) throws JCException
    {
        return info(StandIn.entry(StandIn.context(context)), fields);
    }

    static boolean compareAttribute(JCContext context, JCValue value) throws JCException
    {
        Tree.Entry e = StandIn.entry(StandIn.context(context));
        if (!e.has(value.attributeName))
            throw StandIn.fail("no such attribute: " + value.attributeName, StandIn.ERR_NO_SUCH_ATTRIBUTE);
        return e.find(value) != null;
    }

    /** The values of an entry that the filter lets through: all, or the named attributes. */
    static JCValue[] values(Tree.Entry e, JCReadFilter filter)
    {
        List<JCValue> out = new ArrayList<>();
        for (JCValue v : e.values)
            if (filter == null || ((filter.allAttributes || named(filter.attributeNames, v.attributeName))
                && (filter.minModTime == null || !v.timestamp.seconds.before(filter.minModTime.seconds))))
                out.add(Values.copy(v));
        return out.toArray(new JCValue[0]);
    }

    private static boolean named(String[] names, String name)
    {
        for (String n : names == null ? new String[0] : names)
            if (n.equalsIgnoreCase(name))
                return true;
        return false;
    }

    /** Reads the entry of that ID, or the context's entry for ID -1. */
    static JCValue[] readEntry(JCContext context, long entryId, JCReadFilter filter) throws JCException
    {
        ContextState state = StandIn.context(context);
        return values(entryId == -1 ? StandIn.entry(state) : StandIn.tree.entry(entryId), filter);
    }

    static void readEntry(JCContext context, long entryId, JCReadFilter filter, JCEntry entry)
        throws JCException
    {
        JCEntryNatives.fill(entry, readEntry(context, entryId, filter));
    }

    static void readEntry(JCContext context, long entryId, JCReadFilter filter, JCReadCB callback)
        throws JCException
    {
        for (JCValue v : readEntry(context, entryId, filter))
            if (callback.readCallback(context, v) != 0)
                return;
    }

    static JCValue[] readEntry(JCContext context, long entryId, JCReadFilter filter,
                               JCExceptionReference exceptionReference)
    {
        try {
            exceptionReference.exception = null;
            return readEntry(context, entryId, filter);
        } catch (JCException e) {
            exceptionReference.exception = e;
            return null;
        }
    }

    // ---- changing entries

    static void createEntry(JCContext context, String relativeDistinguishedName, JCValue[] values)
        throws JCException
    {
        ContextState state = StandIn.context(context);
        StandIn.tree.create(StandIn.fullName(state, relativeDistinguishedName), values);
    }

    static void modifyEntry(JCContext context, JCValue[] values) throws JCException
    {
        StandIn.tree.modify(StandIn.entry(StandIn.context(context)), values);
    }

    static void modifyRDN(JCContext context, String newRDN, boolean deleteOldRDN) throws JCException
    {
        Tree.Entry e = StandIn.entry(StandIn.context(context));
        StandIn.tree.rename(e, e.parent, newRDN, deleteOldRDN);
    }

    /** Moves the entry under the destination context's entry, renamed when newRDN is given. */
    static void moveEntry(JCContext context, JCContext destContext, long flags, String newRDN)
        throws JCException
    {
        Tree.Entry e = StandIn.entry(StandIn.context(context));
        Tree.Entry to = StandIn.entry(StandIn.context(destContext));
        StandIn.tree.rename(e, to, newRDN == null || newRDN.isEmpty() ? e.rdn : newRDN,
            (flags & JClient.REMOVE_OLD_NAME_VALUES) != 0);
    }

    /**
     * Gives the entry the new base class. As documented, true keeps only the mandatory
     * attributes of the new class, false drops those the new class does not allow (none when the
     * schema does not define it); naming values stay.
     */
    static void mutateEntry(JCContext context, boolean retainOldAttrs, String newClassName)
        throws JCException
    {
        Tree.Entry e = StandIn.entry(StandIn.context(context));
        List<JCClassDef> lineage = StandIn.tree.lineage(newClassName);
        Set<String> mandatory = new HashSet<>(), allowed = new HashSet<>();
        for (JCClassDef c : lineage) {
            addAll(mandatory, c.getMandatoryAttributes());
            addAll(allowed, c.getMandatoryAttributes());
            addAll(allowed, c.getOptionalAttributes());
            addAll(allowed, c.getNamingAttributes());
        }
        JCTimestamp ts = StandIn.tree.stamp();
        List<JCValue> kept = new ArrayList<>();
        for (JCValue v : e.values) {
            String name = v.attributeName.toLowerCase();
            if (!name.equalsIgnoreCase(Tree.OBJECT_CLASS) && ((v.flags & JCValue.NAMING) != 0
                || (retainOldAttrs ? mandatory.contains(name) : lineage.isEmpty() || allowed.contains(name))))
                kept.add(v);
        }
        kept.add(new JCClassnameValue(Tree.OBJECT_CLASS, 0, JCValue.BASECLASS, ts, newClassName));
        e.values = kept;
        StandIn.tree.touch(e, ts);
    }

    private static void addAll(Set<String> set, String[] names)
    {
        for (String n : names == null ? new String[0] : names)
            set.add(n.toLowerCase());
    }

    /** The stand-in holds one copy of each entry: the master takes the new timestamp. */
    static void mergeEntries(JCContext context, JCTimestamp newMasterTimestamp, long flags)
        throws JCException
    {
        StandIn.tree.touch(StandIn.entry(StandIn.context(context)), newMasterTimestamp);
    }

    static void removeAttribute(JCContext context, String attributeName) throws JCException
    {
        JCValue remove = new JCUnknownValue(attributeName, JCValue.OPERATION_REMOVE_ATTRIBUTE, 0, null, null);
        modifyEntry(context, new JCValue[] {remove});
    }

    static void removeEntry(JCContext context) throws JCException
    {
        ContextState state = StandIn.context(context);
        Tree.Entry e = StandIn.entry(state);
        StandIn.tree.remove(e);
        state.entryId = e.parent.id;
    }

    static void removeSubtree(JCContext context) throws JCException
    {
        ContextState state = StandIn.context(context);
        Tree.Entry e = StandIn.entry(state);
        if (e == StandIn.tree.root)
            throw StandIn.fail("[Root] cannot be removed", StandIn.ERR_BAD_PARAMETER);
        StandIn.tree.detach(e);
        state.entryId = e.parent.id;
    }

    /** Sends the entry to the servers again, which stamps it anew. */
    static void resendEntry(JCContext context) throws JCException
    {
        StandIn.tree.touch(StandIn.entry(StandIn.context(context)), StandIn.tree.stamp());
    }

    // ---- stream attributes

    /** The context's open stream, in the mode asked for (0 for either). */
    static ContextState stream(ContextState state, int mode) throws JCException
    {
        if (state.streamEntry == null || (mode != 0 && mode != state.streamMode))
            throw StandIn.fail("no stream open for this", StandIn.ERR_BAD_PARAMETER);
        return state;
    }

    /** Opens a stream of the context's entry; for reading, returns its length. */
    static long openStream(JCContext context, String attributeName, int type) throws JCException
    {
        ContextState state = StandIn.context(context);
        Tree.Entry e = StandIn.entry(state);
        if (type == JClient.STREAM_MODE_READ) {
            if (e.find(new JCStreamValue(attributeName, 0, 0, null)) == null)
                throw StandIn.fail("no such stream attribute: " + attributeName, StandIn.ERR_NO_SUCH_ATTRIBUTE);
            state.stream = e.streams.getOrDefault(attributeName, new byte[0]).clone();
        } else if (type == JClient.STREAM_MODE_WRITE)
            state.stream = new byte[0];
        else
            throw StandIn.fail("no such stream mode: " + type, StandIn.ERR_BAD_PARAMETER);
        state.streamEntry = e;
        state.streamAttribute = attributeName;
        state.streamMode = type;
        return state.stream.length;
    }

    static long readStream(JCContext context, long offset, long length, byte[] buffer) throws JCException
    {
        byte[] stream = stream(StandIn.context(context), JClient.STREAM_MODE_READ).stream;
        int n = (int) Math.max(0, Math.min(Math.min(length, buffer.length), stream.length - offset));
        System.arraycopy(stream, (int) Math.min(offset, stream.length), buffer, 0, n);
        return n;
    }

    static long writeStream(JCContext context, long offset, long length, byte[] buffer) throws JCException
    {
        ContextState state = stream(StandIn.context(context), JClient.STREAM_MODE_WRITE);
        state.stream = Arrays.copyOf(state.stream, (int) Math.max(state.stream.length, offset + length));
        System.arraycopy(buffer, 0, state.stream, (int) offset, (int) length);
        return length;
    }

    /** Closes the stream; a written one replaces the attribute's bytes. */
    static void closeStream(JCContext context) throws JCException
    {
        ContextState state = stream(StandIn.context(context), 0);
        Tree.Entry e = state.streamEntry;
        state.streamEntry = null;
        if (state.streamMode == JClient.STREAM_MODE_WRITE) {
            JCTimestamp ts = StandIn.tree.stamp();
            JCValue value = new JCStreamValue(state.streamAttribute, 0, 0, ts);
            List<JCValue> values = new ArrayList<>(e.values);
            if (e.find(value) == null)
                values.add(value);
            e.values = values;
            e.streams.put(state.streamAttribute, state.stream);
            StandIn.tree.touch(e, ts);
        }
    }

    // ---- multi-object transactions

    static JCMOTSupport[] multiObjectTransactionQuery(JCContext context, long options, JCInt count)
        throws JCException
    {
        StandIn.context(context);
        JCMOTSupport[] out = new JCMOTSupport[JClient.JCMOT_OP_ADD_ENTRY + 1];
        for (int op = JClient.JCMOT_OP_SUBMIT; op <= JClient.JCMOT_OP_ADD_ENTRY; op++)
            out[op] = new JCMOTSupport(op, 0, 0, 1);
        count.value = out.length;
        return out;
    }

    /**
     * BEGIN opens the set, each entry operation joins it, SUBMIT applies them all or none, ABORT
     * drops them. The error info names the failing operation, by its number from 1.
     */
    static JCMOTErrorInfo multiObjectTransaction(JCContext context, long options, long setId,
                                                 JCMOTObject object) throws JCException
    {
        ContextState state = StandIn.context(context);
        Tree tree = StandIn.tree;
        if (options == JClient.JCMOT_OP_BEGIN) {
            tree.transactions.put(setId, new ArrayList<>());
            return new JCMOTErrorInfo();
        }
        List<Object[]> ops = options == JClient.JCMOT_OP_SUBMIT || options == JClient.JCMOT_OP_ABORT
            ? tree.transactions.remove(setId) : tree.transactions.get(setId);
        if (ops == null)
            throw StandIn.fail("no transaction " + setId, StandIn.ERR_BAD_PARAMETER);
        if (options >= JClient.JCMOT_OP_RENAME_ENTRY && options <= JClient.JCMOT_OP_ADD_ENTRY)
            ops.add(new Object[] {options, object});
        else if (options == JClient.JCMOT_OP_SUBMIT) {
            List<Runnable> undo = new ArrayList<>();
            for (int i = 0; i < ops.size(); i++)
                try {
                    apply(state, (Long) ops.get(i)[0], (JCMOTObject) ops.get(i)[1], undo);
                } catch (JCException | RuntimeException e) {
                    for (int j = undo.size() - 1; j >= 0; j--)
                        undo.get(j).run();
                    return new JCMOTErrorInfo(i + 1, (Long) ops.get(i)[0], 0, 0);
                }
        } else if (options != JClient.JCMOT_OP_ABORT)
            throw StandIn.fail("no such operation: " + options, StandIn.ERR_BAD_PARAMETER);
        return new JCMOTErrorInfo();
    }

    private static void apply(ContextState state, long op, JCMOTObject o, List<Runnable> undo)
        throws JCException
    {
        Tree tree = StandIn.tree;
        String dn = StandIn.fullName(state, o.DN);
        if (op == JClient.JCMOT_OP_ADD_ENTRY) {
            Tree.Entry e = tree.create(dn, ((JCMOTAddEntry) o).Adds);
            undo.add(() -> tree.detach(e));
            return;
        }
        Tree.Entry e = tree.get(dn);
        undo.add(tree.saved(e));
        if (op == JClient.JCMOT_OP_MODIFY_ENTRY)
            tree.modify(e, ((JCMOTModifyEntry) o).Mods);
        else if (op == JClient.JCMOT_OP_REMOVE_ENTRY)
            tree.remove(e);
        else
            tree.rename(e, e.parent, ((JCMOTRenameEntry) o).newRDN,
                (o.u32Flags & JClient.REMOVE_OLD_NAME_VALUES) != 0);
    }

    // ---- references

    /** The entries with values that name the context's entry, in the filter's attribute if named. */
    static JCEntryData[] readReference(JCContext context, JCReferenceFilter filter) throws JCException
    {
        String target = StandIn.entry(StandIn.context(context)).dn();
        String only = filter == null ? null : filter.attributeName;
        List<JCEntryData> out = new ArrayList<>();
        for (Tree.Entry e : StandIn.tree.entries.values()) {
            List<JCValue> refs = new ArrayList<>();
            for (JCValue v : e.values)
                if (Values.dn(v) != null && absolute(Values.dn(v)).equalsIgnoreCase(target)
                    && (only == null || only.isEmpty() || only.equalsIgnoreCase(v.attributeName)))
                    refs.add(Values.copy(v));
            if (!refs.isEmpty())
                out.add(new JCEntryData(info(e, JClient.ENTRY_INFO_ENTRY_ID | JClient.ENTRY_INFO_ENTRY_DN
                    | JClient.ENTRY_INFO_ENTRY_FLAGS), refs.toArray(new JCValue[0])));
        }
        return out.toArray(new JCEntryData[0]);
    }

    static void readReference(JCContext context, JCReferenceFilter filter, JCReadReferenceCB referenceCB)
        throws JCException
    {
        for (JCEntryData d : readReference(context, filter))
            if (referenceCB.returnEntry(context, d) != 0)
                return;
    }
}
