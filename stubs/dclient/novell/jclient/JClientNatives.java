// Stand-in for the native library JClient (not the project's code): serves JClient's natives.
package novell.jclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves the JClient natives from the in-memory tree, schema and replica lists that StandIn holds,
 * with no network traffic. Each call first resolves the caller's context through StandIn.context
 * and usually acts on that context's entry. Raw and extension requests answer with the request's
 * own bytes. Replication and schema-sync calls only change replica states and timestamps. Every
 * partition referral names the one address that StandIn gives.
 */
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

    // ---- addresses and referrals

    static JCNetworkAddress getDefaultAddress()
    {
        return StandIn.defaultAddress != null ? StandIn.defaultAddress : StandIn.address();
    }

    static void setDefaultAddress(JCNetworkAddress address)
    {
        StandIn.defaultAddress = address;
    }

    /** The transport of the server's address. */
    static int[] getTransportTypes()
    {
        // Only the transport of the one server address is reported, as a one-element array,
        // whatever transports the client could use.
        return new int[] {StandIn.address().getType()};
    }

    /**
     * The stand-in's referral layout, big-endian: the address count, then for each address its
     * type, its length and its bytes. Four zero bytes hold no address.
     */
    static byte[] wireComposeReferral(JCNetworkAddress[] addresses)
    {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        try {
            out.writeInt(addresses.length);
            for (JCNetworkAddress a : addresses) {
                out.writeInt(a.getType());
                out.writeInt(a.getLength());
                out.write(a.getAddress());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    static int wireGetReferralCount(byte[] referralData)
    {
        return java.nio.ByteBuffer.wrap(referralData).getInt();
    }

    static JCNetworkAddress[] wireDecomposeReferral(byte[] referralData)
    {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(referralData);
        JCNetworkAddress[] out = new JCNetworkAddress[in.getInt()];
        for (int i = 0; i < out.length; i++) {
            int type = in.getInt();
            byte[] address = new byte[in.getInt()];
            in.get(address);
            out[i] = new JCNetworkAddress(type, address);
        }
        return out;
    }

    // ---- raw requests: the server answers with the request's own bytes

    private static int echo(byte[] request, int length, byte[] reply)
    {
        System.arraycopy(request, 0, reply, 0, Math.min(Math.min(length, request.length), reply.length));
        return 0;
    }

    static int request(JCContext context, int requestType, int function, int verb, byte[] inBuffer,
                       int inLength, byte[] outBuffer) throws JCException
    {
        StandIn.context(context);
        if (requestType != JClient.NDS_REQUEST && requestType != JClient.NCP_REQUEST)
            throw StandIn.fail("no such request type: " + requestType, StandIn.ERR_BAD_PARAMETER);
        return echo(inBuffer, inLength, outBuffer);
    }

    /** Registers the service; the same name keeps its number. */
    static int getNCPExtension(JCContext context, String serviceName) throws JCException
    {
        StandIn.context(context);
        for (int i = 0; i < StandIn.extensions.size(); i++)
            if (StandIn.extensions.get(i).equalsIgnoreCase(serviceName))
                return i + 1;
        StandIn.extensions.add(serviceName);
        return StandIn.extensions.size();
    }

    static int sendNCPExtension(JCContext context, int extension, int fragmentVerb, byte[] request, byte[] reply)
        throws JCException
    {
        StandIn.context(context);
        if (extension < 1 || extension > StandIn.extensions.size())
            throw StandIn.fail("no such NCP extension: " + extension, StandIn.ERR_NO_SUCH_EXTENSION);
        return echo(request, request.length, reply);
    }

    // ---- inspecting entries

    /** The entry's information, with exactly the JClient.ENTRY_INFO_* fields asked for. */
    static JCEntryInfo info(Tree.Entry e, int fields)
    {
        JCEntryInfo i = new JCEntryInfo();
        Tree.Entry root = e.partitionRoot();
        Tree.Replica r = root.partition.local();
        Tree.Entry target = "Alias".equalsIgnoreCase(e.baseClass()) ? dereferenced(e) : e;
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
        // In this stub the purge time is always the epoch, and the federation and schema
        // boundaries below are always empty strings, where the real library reports the entry's
        // own values.
        if ((fields & JClient.ENTRY_INFO_PURGE_TIME) != 0) i.setPurgeTime(new Date(0));
        if ((fields & JClient.ENTRY_INFO_DEREFERENCED_BASE_CLASS) != 0)
            i.setDereferencedBaseClass(target.baseClass());
        if ((fields & JClient.ENTRY_INFO_REPLICA_NUMBER) != 0) i.setReplicaNumber(r == null ? 0 : r.number);
        if ((fields & JClient.ENTRY_INFO_REPLICA_STATE) != 0)
            i.setReplicaState(r == null ? JClient.REPLICA_STATE_ON : r.state);
        if ((fields & JClient.ENTRY_INFO_FEDERATION_BOUNDARY) != 0) i.setFederationBoundary("");
        if ((fields & JClient.ENTRY_INFO_SCHEMA_BOUNDARY) != 0) i.setSchemaBoundary("");
        return i;
    }

    /** The entry that an alias's "Aliased Object Name" names; the entry itself when it names none. */
    static Tree.Entry dereferenced(Tree.Entry alias)
    {
        for (JCValue v : alias.values)
            if (v.attributeName.equalsIgnoreCase("Aliased Object Name") && Values.dn(v) != null) {
                Tree.Entry target = StandIn.tree.find(StandIn.absolute(Values.dn(v)));
                return target != null ? target : alias;
            }
        return alias;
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

    // ---- listing and searching

    /** Subordinates delivered per call of listToJCListEnumerator. */
    static final int LIST_BATCH = 10;
    /** How far each enumerator has come; -1 once it has reached the end. */
    private static final java.util.Map<JCListEnumerator, Integer> listed = new java.util.WeakHashMap<>();

    /** The subordinates of the context's entry that the filter lets through, as their information. */
    private static List<JCEntryInfo> list(JCContext context, JCListFilter f, int fields) throws JCException
    {
        List<JCEntryInfo> out = new ArrayList<>();
        for (Tree.Entry c : StandIn.entry(StandIn.context(context)).children) {
            boolean container = (StandIn.tree.flags(c) & JClient.ENTRY_FLAG_CONTAINER_ENTRY) != 0;
            Tree.Entry classOf = f != null && f.fFilterOnDerefBaseClass ? dereferenced(c) : c;
            String value = c.rdnValue();
            boolean matches = f == null || ((f.baseClass == null || f.baseClass.isEmpty()
                    || f.baseClass.equalsIgnoreCase(classOf.baseClass()))
                && (f.rdn == null || f.rdn.isEmpty() || StandIn.matches(f.rdn, c.rdn) || StandIn.matches(f.rdn, value))
                && (f.minModTime == null || !c.modified.seconds.before(f.minModTime.seconds))
                && !(f.fExcludeNonContainers && !container));
            if (matches || (f.fIncludeAllContainers && container))
                out.add(info(c, fields));
        }
        return out;
    }

    static void listToCB(JCContext context, JCListFilter listSearchFilter, int scope, JCEntryInfoCB listCallback)
        throws JCException
    {
        for (JCEntryInfo i : list(context, listSearchFilter, scope))
            if (listCallback.entryInfoCallback(context, i) != 0)
                return;
    }

    /** The next batch of the listing into the enumerator; 0 at the end and ever after. */
    static int listToJCListEnumerator(JCContext context, JCListFilter listSearchFilter, int scope,
                                      JCListEnumerator enumerator) throws JCException
    {
        int from;
        synchronized (listed) {
            from = listed.getOrDefault(enumerator, 0);
        }
        if (from < 0)
            return 0;
        List<JCEntryInfo> all = list(context, listSearchFilter, scope);
        List<JCEntryInfo> batch = all.subList(Math.min(from, all.size()), Math.min(from + LIST_BATCH, all.size()));
        synchronized (listed) {
            listed.put(enumerator, batch.isEmpty() ? -1 : from + batch.size());
        }
        if (batch.isEmpty())
            return 0;
        enumerator.listElements = batch.toArray(new JCEntryInfo[0]);
        return batch.size();
    }

    /** The RDNs of the container subordinates of the context's entry that the wildcard matches. */
    static String[] listDirectories(JCContext context, String wildcard) throws JCException
    {
        List<String> out = new ArrayList<>();
        for (Tree.Entry c : StandIn.entry(StandIn.context(context)).children)
            if ((StandIn.tree.flags(c) & JClient.ENTRY_FLAG_CONTAINER_ENTRY) != 0
                && (wildcard == null || wildcard.isEmpty() || StandIn.matches(wildcard, c.rdn)))
                out.add(c.rdn);
        return out.toArray(new String[0]);
    }

    static void listDirectories(JCContext context, String wildcard, JCListDirsCB subDirs) throws JCException
    {
        for (String d : listDirectories(context, wildcard))
            if (subDirs.listDirsCallback(context, d) != 0)
                return;
    }

    /** The classes whose containment names the base class of the context's entry. */
    static String[] listContainableClasses(JCContext context) throws JCException
    {
        String base = StandIn.entry(StandIn.context(context)).baseClass();
        List<String> out = new ArrayList<>();
        for (JCClassDef c : StandIn.tree.classes.values())
            if (named(c.getContainmentClasses(), base))
                out.add(c.getName());
        return out.toArray(new String[0]);
    }

    static void listContainableClasses(JCContext context, JCListContainableClassesCB callback) throws JCException
    {
        for (String c : listContainableClasses(context))
            if (callback.listContainableClassesCallback(context, c) != 0)
                return;
    }

    /**
     * The entries the filter finds from the context's entry over its scope, in tree order, up to
     * its count limit. With referrals given, the search stays in the partition of the context's
     * entry and collects the subordinate partition roots there instead of descending into them.
     */
    static List<Tree.Entry> search(ContextState state, JCSearchFilter filter, List<Tree.Entry> referrals)
        throws JCException
    {
        Tree.Entry base = StandIn.entry(state);
        List<Tree.Entry> scope = new ArrayList<>(), out = new ArrayList<>();
        switch (filter.scope) {
            case JClient.SEARCH_SCOPE_ENTRY: collect(base, 0, true, scope, referrals); break;
            case JClient.SEARCH_SCOPE_SUBORDINATES: collect(base, 1, false, scope, referrals); break;
            case JClient.SEARCH_SCOPE_SUBTREE: collect(base, Integer.MAX_VALUE, true, scope, referrals); break;
            case JClient.SEARCH_SCOPE_PARTITION:
                collect(base.partitionRoot(), Integer.MAX_VALUE, true, scope,
                    referrals != null ? referrals : new ArrayList<>());
                break;
            default: throw StandIn.fail("no such scope: " + filter.scope, StandIn.ERR_BAD_PARAMETER);
        }
        for (Tree.Entry e : scope)
            if ((filter.countLimit < 0 || out.size() < filter.countLimit)
                && (filter.searchExp == null || matches(e, filter.searchExp)))
                out.add(e);
        return out;
    }

    private static void collect(Tree.Entry e, int depth, boolean self, List<Tree.Entry> out,
                                List<Tree.Entry> referrals)
    {
        if (self)
            out.add(e);
        if (depth > 0)
            for (Tree.Entry c : e.children)
                if (referrals != null && c.partition != null)
                    referrals.add(c);
                else
                    collect(c, depth - 1, true, out, referrals);
    }

    /** Evaluates an item (tag 0: its value's JCValue.SEARCH_OP_*) or an OR, AND or NOT over its parts. */
    static boolean matches(Tree.Entry e, JCSearchExp x) throws JCException
    {
        switch (x.tag) {
            case JClient.SEARCH_EXP_ITEM:
                break;
            case JClient.SEARCH_EXP_OR:
                for (JCSearchExp p : x.searchSubExp.exp)
                    if (matches(e, p))
                        return true;
                return false;
            case JClient.SEARCH_EXP_AND:
                for (JCSearchExp p : x.searchSubExp.exp)
                    if (!matches(e, p))
                        return false;
                return true;
            case JClient.SEARCH_EXP_NOT:
                return !matches(e, x.searchSubExp.exp[0]);
            default:
                throw StandIn.fail("no such expression tag: " + x.tag, StandIn.ERR_BAD_PARAMETER);
        }
        JCValue item = x.value;
        String text = Values.text(item);
        switch (item.operation) {
            case JCValue.SEARCH_OP_PRESENT:
                return e.has(item.attributeName);
            case JCValue.SEARCH_OP_RDN:
                return text != null && StandIn.matches(text, e.rdn);
            case JCValue.SEARCH_OP_BASE_CLASS:
                return text != null && StandIn.matches(text, e.baseClass());
            case JCValue.SEARCH_OP_EQUAL:
                if ("*".equals(text))
                    return e.has(item.attributeName);
                return e.find(item) != null;
            case JCValue.SEARCH_OP_APPROX:
            case JCValue.SEARCH_OP_GREATER_OR_EQUAL:
            case JCValue.SEARCH_OP_LESS_OR_EQUAL:
                for (JCValue v : e.values)
                    if (v.attributeName.equalsIgnoreCase(item.attributeName)) {
                        int c = compare(v, item);
                        if (item.operation == JCValue.SEARCH_OP_APPROX ? c == 0
                            : item.operation == JCValue.SEARCH_OP_GREATER_OR_EQUAL ? c >= 0 : c <= 0)
                            return true;
                    }
                return false;
            default:
                throw StandIn.fail("no such search operation: " + item.operation, StandIn.ERR_BAD_PARAMETER);
        }
    }

    /** Orders two values by their text, ignoring case, or else by their numbers. */
    static int compare(JCValue a, JCValue b)
    {
        String x = Values.text(a), y = Values.text(b);
        return x != null && y != null ? x.compareToIgnoreCase(y) : Integer.compare(a.toNumber(), b.toNumber());
    }

    /** Hands each entry found, then its values, to the callbacks; stops at a non-zero return. */
    private static long deliver(JCContext context, List<Tree.Entry> found, JCSearchFilter filter,
                                JCEntryInfoCB entryCallback, JCReadCB attributeCallback)
    {
        long n = 0;
        for (Tree.Entry e : found) {
            n++;
            if (entryCallback != null && entryCallback.entryInfoCallback(context, info(e, (int) filter.entryInfoFields)) != 0)
                return n;
            if (attributeCallback != null)
                for (JCValue v : values(e, filter.readFilter))
                    if (attributeCallback.readCallback(context, v) != 0)
                        return n;
        }
        return n;
    }

    /** The iteration handle goes to the context callback before the first entry. */
    static void searchToCB(JCContext context, JCSearchFilter searchFilter, JCEntryInfoCB entryCallback,
                           JCReadCB attributeCallback, JCSearchContextCB callback) throws JCException
    {
        ContextState state = StandIn.context(context);
        List<Tree.Entry> found = search(state, searchFilter, null);
        long handle = StandIn.handle();
        state.iterations.put(handle, new long[] {0, found.size()});
        if (callback != null && callback.searchContextCallback(context, handle) != 0)
            return;
        deliver(context, found, searchFilter, entryCallback, attributeCallback);
    }

    /** Searches within the partition; each subordinate partition root comes back as a referral. */
    static long searchFromPartition(JCContext context, JCSearchFilter searchFilter, JCEntryInfoCB entryCallback,
                                    JCReadCB attributeCallback, JCSearchReferralCB callback) throws JCException
    {
        List<Tree.Entry> referrals = new ArrayList<>();
        List<Tree.Entry> found = search(StandIn.context(context), searchFilter, referrals);
        for (int i = 0; i < referrals.size(); i++)
            if (callback != null && callback.searchReferralCallback(context, new JCReferral(StandIn.address())) != 0)
                return 0;
        return deliver(context, found, searchFilter, entryCallback, attributeCallback);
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

    private static void remove(JCContext context, boolean subtree) throws JCException
    {
        StandIn.tree.remove(StandIn.entry(StandIn.context(context)), subtree);
    }

    static void removeEntry(JCContext context) throws JCException
    {
        remove(context, false);
    }

    static void removeSubtree(JCContext context) throws JCException
    {
        remove(context, true);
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
        // The options argument is ignored here: every operation from SUBMIT to ADD_ENTRY is
        // reported as supported, with the same fixed values, rather than what a server actually
        // supports.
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
            tree.remove(e, false);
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
                if (Values.dn(v) != null && StandIn.absolute(Values.dn(v)).equalsIgnoreCase(target)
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

    // ---- schema

    private static String[] names(String[] names)
    {
        return names == null ? new String[0] : names.clone();
    }

    /** A copy of an ASN.1 ID, so that the caller's array and the stored definition stay apart. */
    private static byte[] asn(byte[] id)
    {
        return id == null ? null : id.clone();
    }

    /** The names of the list, then those of more that it lacks (ignoring case). */
    private static String[] union(String[] list, String[] more)
    {
        List<String> out = new ArrayList<>(Arrays.asList(names(list)));
        for (String m : names(more))
            if (!named(out.toArray(new String[0]), m))
                out.add(m);
        return out.toArray(new String[0]);
    }

    private static String[] without(String[] list, String[] less)
    {
        List<String> out = new ArrayList<>();
        for (String n : names(list))
            if (!named(less, n))
                out.add(n);
        return out.toArray(new String[0]);
    }

    private static JCAclValue[] acls(JCAclValue[] list, JCAclValue[] add, JCAclValue[] remove)
    {
        List<JCValue> out = new ArrayList<>();
        for (JCAclValue a : list == null ? new JCAclValue[0] : list)
            out.add(Values.copy(a));
        for (JCAclValue a : remove == null ? new JCAclValue[0] : remove)
            out.removeIf(v -> Values.same(v, a));
        for (JCAclValue a : add == null ? new JCAclValue[0] : add)
            if (out.stream().noneMatch(v -> Values.same(v, a)))
                out.add(Values.copy(a));
        return out.toArray(new JCAclValue[0]);
    }

    private static JCAttributeDef attributeDef(String name) throws JCException
    {
        JCAttributeDef d = StandIn.tree.attributes.get(name);
        if (d == null)
            throw StandIn.fail("no such attribute definition: " + name, StandIn.ERR_NO_SUCH_ATTRIBUTE);
        return d;
    }

    private static JCClassDef classDef(String name) throws JCException
    {
        JCClassDef d = StandIn.tree.classes.get(name);
        if (d == null)
            throw StandIn.fail("no such class definition: " + name, StandIn.ERR_NO_SUCH_CLASS);
        return d;
    }

    static void defineAttribute(JCContext context, String attributeName, JCAttributeDef d) throws JCException
    {
        StandIn.context(context);
        if (StandIn.tree.attributes.containsKey(attributeName))
            throw StandIn.fail("attribute already defined: " + attributeName, StandIn.ERR_DEFINITION_ALREADY_EXISTS);
        StandIn.tree.attributes.put(attributeName, new JCAttributeDef(attributeName, d.getConstraints(),
            d.getSyntax(), d.getLowerLimit(), d.getUpperLimit(), asn(d.getAsnOneID())));
    }

    static void defineClass(JCContext context, String className, JCClassDef d) throws JCException
    {
        StandIn.context(context);
        if (StandIn.tree.classes.containsKey(className))
            throw StandIn.fail("class already defined: " + className, StandIn.ERR_DEFINITION_ALREADY_EXISTS);
        StandIn.tree.classes.put(className, new JCClassDef(className, d.getCharacteristics(),
            names(d.getSuperClasses()), names(d.getContainmentClasses()), names(d.getNamingAttributes()),
            names(d.getMandatoryAttributes()), names(d.getOptionalAttributes()),
            acls(d.getDefaultAcls(), null, null), asn(d.getAsnOneID())));
    }

    static void readAttributeDef(JCContext context, String attributeName, JCInt definitionFlags,
                                 JCLong lowerLimit, JCLong upperLimit, JCLong matchingRule) throws JCException
    {
        StandIn.context(context);
        JCAttributeDef d = attributeDef(attributeName);
        // The matching rule is not part of the definition in this stub. It comes from a separate
        // map and is 0 for an attribute whose rule was never set through
        // modifyAttributeDefinition.
        definitionFlags.value = (int) d.getConstraints();
        lowerLimit.value = d.getLowerLimit();
        upperLimit.value = d.getUpperLimit();
        matchingRule.value = StandIn.tree.matchingRules.getOrDefault(attributeName, 0L);
    }

    /** The named definitions; none named, or an empty name, reads them all. */
    private static List<String> chosen(java.util.Map<String, ?> defs, String[] extraInfo)
    {
        List<String> out = new ArrayList<>();
        for (String n : names(extraInfo))
            if (n == null || n.isEmpty())
                return new ArrayList<>(defs.keySet());
            else
                out.add(n);
        return out.isEmpty() ? new ArrayList<>(defs.keySet()) : out;
    }

    /** By JClient.INFOTYPE_ATTR_*: names only, or the definitions (base ones are the same here). */
    static JCAttributeDef[] readAttributeDef(JCContext context, long attributePath, String[] extraInfo)
        throws JCException
    {
        StandIn.context(context);
        if (attributePath < JClient.INFOTYPE_ATTR_DEF_NAMES || attributePath > JClient.INFOTYPE_BASE_ATTR_DEFS)
            throw StandIn.fail("no such info type: " + attributePath, StandIn.ERR_BAD_PARAMETER);
        List<JCAttributeDef> out = new ArrayList<>();
        for (String n : chosen(StandIn.tree.attributes, extraInfo)) {
            JCAttributeDef d = attributeDef(n);
            out.add(attributePath == JClient.INFOTYPE_ATTR_DEF_NAMES
                ? new JCAttributeDef(d.getName(), 0, 0, 0, 0, null)
                : new JCAttributeDef(d.getName(), d.getConstraints(), d.getSyntax(), d.getLowerLimit(),
                    d.getUpperLimit(), asn(d.getAsnOneID())));
        }
        return out.toArray(new JCAttributeDef[0]);
    }

    static void readAttributeDef(JCContext context, long attributePath, String[] extraInfo,
                                 JCReadAttributeDefCB attrCB) throws JCException
    {
        for (JCAttributeDef d : readAttributeDef(context, attributePath, extraInfo))
            if (attrCB.readAttributeDefCallback(context, d) != 0)
                return;
    }

    /**
     * By JClient.INFOTYPE_CLASS_*: names only; the definitions without default ACLs; those
     * expanded with what the super classes give; the class information alone (characteristics and
     * ASN.1 ID); or the full definitions with their ACLs (the base definitions are the same here).
     */
    static JCClassDef[] readClassDef(JCContext context, long classDefinitionPath, String[] extraInfo)
        throws JCException
    {
        StandIn.context(context);
        long info = classDefinitionPath;
        if (info < JClient.INFOTYPE_CLASS_DEF_NAMES || info > JClient.INFOTYPE_BASE_CLASS_DEFS)
            throw StandIn.fail("no such info type: " + info, StandIn.ERR_BAD_PARAMETER);
        List<JCClassDef> out = new ArrayList<>();
        for (String n : chosen(StandIn.tree.classes, extraInfo)) {
            JCClassDef d = classDef(n);
            JCClassDef c = new JCClassDef();
            c.setName(d.getName());
            out.add(c);
            if (info == JClient.INFOTYPE_CLASS_DEF_NAMES)
                continue;
            c.setCharacteristics(d.getCharacteristics());
            c.setAsnOneID(asn(d.getAsnOneID()));
            if (info == JClient.INFOTYPE_INFO_CLASS_DEFS)
                continue;
            c.setSuperClasses(names(d.getSuperClasses()));
            for (JCClassDef s : info == JClient.INFOTYPE_EXPANDED_CLASS_DEFS
                ? StandIn.tree.lineage(n) : List.of(d)) {
                c.setContainmentClasses(union(c.getContainmentClasses(), s.getContainmentClasses()));
                c.setNamingAttributes(union(c.getNamingAttributes(), s.getNamingAttributes()));
                c.setMandatoryAttributes(union(c.getMandatoryAttributes(), s.getMandatoryAttributes()));
                c.setOptionalAttributes(union(c.getOptionalAttributes(), s.getOptionalAttributes()));
            }
            if (info >= JClient.INFOTYPE_FULL_CLASS_DEFS)
                c.setDefaultAcls(acls(d.getDefaultAcls(), null, null));
        }
        return out.toArray(new JCClassDef[0]);
    }

    static void readClassDef(JCContext context, long classDefinitionPath, String[] extraInfo,
                             JCReadClassDefCB classCB) throws JCException
    {
        for (JCClassDef d : readClassDef(context, classDefinitionPath, extraInfo))
            if (classCB.readClassDefCallback(context, d) != 0)
                return;
    }

    static void addOptionalsToClass(JCContext context, String className, String[] optionalAttributes)
        throws JCException
    {
        modifyClass(context, className, optionalAttributes, null, null, null);
    }

    static void modifyClass(JCContext context, String className, String[] optionalsToAdd,
                            String[] optionalsToRemove, JCAclValue[] aclsToAdd, JCAclValue[] aclsToRemove)
        throws JCException
    {
        StandIn.context(context);
        JCClassDef d = classDef(className);
        d.setOptionalAttributes(union(without(d.getOptionalAttributes(), optionalsToRemove), optionalsToAdd));
        d.setDefaultAcls(acls(d.getDefaultAcls(), aclsToAdd, aclsToRemove));
    }

    /** Adds what is given to the definition; what it holds already is left as it is. */
    static void modifyClassDefinition(JCContext context, String className, long classFlags, byte[] classData,
                                      String[] addClasses, String[] mandatories, String[] optionals,
                                      String[] containmentClasses, String[] mutationClasses,
                                      String[] namingAttrs, JCAclValue[] addItems, JCAclValue[] removeItem)
        throws JCException
    {
        StandIn.context(context);
        JCClassDef d = classDef(className);
        d.setCharacteristics(d.getCharacteristics() | classFlags);
        if (classData != null)
            d.setAsnOneID(asn(classData));
        d.setSuperClasses(union(d.getSuperClasses(), addClasses));
        d.setMandatoryAttributes(union(d.getMandatoryAttributes(), mandatories));
        d.setOptionalAttributes(union(d.getOptionalAttributes(), optionals));
        d.setContainmentClasses(union(d.getContainmentClasses(), containmentClasses));
        d.setNamingAttributes(union(d.getNamingAttributes(), namingAttrs));
        d.setDefaultAcls(acls(d.getDefaultAcls(), addItems, removeItem));
    }

    /**
     * The mask's bits pick the fields that change, in the order of the arguments: 0x01 the
     * constraint flags, 0x02 the syntax, 0x04 the ASN.1 data, 0x08 the lower limit, 0x10 the upper
     * limit, 0x20 the matching rule.
     */
    static void modifyAttributeDefinition(JCContext context, String attributeName, long mask, long flags,
                                          int syntax, byte[] attributeData, long lowerLimit,
                                          long upperLimit, long matchingRule) throws JCException
    {
        StandIn.context(context);
        JCAttributeDef d = attributeDef(attributeName);
        if ((mask & 0x01) != 0) d.setConstraints(flags);
        if ((mask & 0x02) != 0) d.setSyntax(syntax);
        if ((mask & 0x04) != 0) d.setAsnOneID(asn(attributeData));
        if ((mask & 0x08) != 0) d.setLowerLimit(lowerLimit);
        if ((mask & 0x10) != 0) d.setUpperLimit(upperLimit);
        if ((mask & 0x20) != 0) StandIn.tree.matchingRules.put(attributeName, matchingRule);
    }

    /** Refused while a class names the attribute; the values it had are purged. */
    static void undefineAttribute(JCContext context, String attributeName) throws JCException
    {
        StandIn.context(context);
        attributeDef(attributeName);
        for (JCClassDef c : StandIn.tree.classes.values())
            if (named(c.getMandatoryAttributes(), attributeName) || named(c.getOptionalAttributes(), attributeName)
                || named(c.getNamingAttributes(), attributeName))
                throw StandIn.fail(c.getName() + " uses " + attributeName, StandIn.ERR_DEFINITION_IN_USE);
        StandIn.tree.attributes.remove(attributeName);
        StandIn.tree.matchingRules.remove(attributeName);
        for (Tree.Entry e : StandIn.tree.entries.values())
            if (e.has(attributeName)) {
                List<JCValue> kept = new ArrayList<>(e.values);
                kept.removeIf(v -> v.attributeName.equalsIgnoreCase(attributeName));
                e.values = kept;
                e.streams.remove(attributeName);
            }
    }

    /** Refused while another class names it; the entries of the class are purged, with those below them. */
    static void undefineClass(JCContext context, String className) throws JCException
    {
        StandIn.context(context);
        classDef(className);
        for (JCClassDef c : StandIn.tree.classes.values())
            if (named(c.getSuperClasses(), className) || (!c.getName().equalsIgnoreCase(className)
                && named(c.getContainmentClasses(), className)))
                throw StandIn.fail(c.getName() + " uses " + className, StandIn.ERR_DEFINITION_IN_USE);
        JCValue objectClass = new JCClassnameValue(Tree.OBJECT_CLASS, 0, 0, null, className);
        for (Tree.Entry e : new ArrayList<>(StandIn.tree.entries.values()))
            if (e.find(objectClass) != null && StandIn.tree.entries.containsKey(e.id))
                StandIn.tree.remove(e, true);
        StandIn.tree.classes.remove(className);
    }

    /** The stand-in holds the one copy of the schema, so there is nothing to send to others. */
    static void newSchemaEpoch(JCContext context) throws JCException
    {
        StandIn.context(context);
    }

    static void requestSchemaSync(JCContext context, long flags) throws JCException
    {
        // Only the context is checked and the flags are ignored, so nothing is synchronized,
        // unlike the real call, which asks the servers to synchronize their schema.
        StandIn.context(context);
    }

    // ---- partitions and replicas

    /** The context's entry, which must be a partition root. */
    static Tree.Entry partitionRoot(JCContext context) throws JCException
    {
        return partitionRoot(StandIn.entry(StandIn.context(context)));
    }

    private static Tree.Entry partitionRoot(Tree.Entry e) throws JCException
    {
        if (e.partition == null)
            throw StandIn.fail(e.dn() + " is not a partition root", StandIn.ERR_NOT_PARTITION_ROOT);
        return e;
    }

    private static JCPartitionInfo partitionInfo(Tree.Entry root, String server)
    {
        Tree.Partition p = root.partition;
        Tree.Replica r = p.replica(server);
        return new JCPartitionInfo(root.id, r.number, r.state, r.type, p.busy(), p.modTime, p.purgeTime, root.dn());
    }

    static JCPartitionInfo getPartitionInfo(JCContext context, String partitionName) throws JCException
    {
        Tree.Entry root = partitionRoot(StandIn.resolve(StandIn.context(context), partitionName));
        if (root.partition.local() == null)
            throw StandIn.fail("no replica of " + root.dn() + " here", StandIn.ERR_NO_SUCH_REPLICA);
        return partitionInfo(root, StandIn.server());
    }

    /** The partitions with a replica on the server, as that replica sees them. */
    static JCPartitionInfo[] listPartitions(JCContext context, long information, String serverName)
        throws JCException
    {
        // The information argument is ignored: each result carries every field that partitionInfo
        // fills, whatever was asked for.
        StandIn.context(context);
        List<JCPartitionInfo> out = new ArrayList<>();
        for (Tree.Entry e : StandIn.tree.entries.values())
            if (e.partition != null && e.partition.replica(serverName) != null)
                out.add(partitionInfo(e, serverName));
        return out.toArray(new JCPartitionInfo[0]);
    }

    static void listPartitions(JCContext context, long information, JCPartitionListCB partitionCB)
        throws JCException
    {
        for (JCPartitionInfo p : listPartitions(context, information, StandIn.server()))
            if (partitionCB.callback(context, p) != 0)
                return;
    }

    /** The entries of the partition, not counting those of the partitions below it. */
    private static void partitionEntries(Tree.Entry e, List<Tree.Entry> out)
    {
        out.add(e);
        for (Tree.Entry c : e.children)
            if (c.partition == null)
                partitionEntries(c, out);
    }

    static long getPartitionEntryCount(JCContext context) throws JCException
    {
        List<Tree.Entry> entries = new ArrayList<>();
        partitionEntries(StandIn.entry(StandIn.context(context)).partitionRoot(), entries);
        return entries.size();
    }

    /** The context's entry becomes the root of a partition with the replica ring of its parent's. */
    static void splitPartition(JCContext context, long flags) throws JCException
    {
        Tree.Entry e = StandIn.entry(StandIn.context(context));
        if (e.partition != null)
            throw StandIn.fail(e.dn() + " is a partition root already", StandIn.ERR_BAD_PARAMETER);
        Tree.Partition p = new Tree.Partition(StandIn.tree.stamp());
        for (Tree.Replica r : e.partitionRoot().partition.replicas)
            p.replicas.add(new Tree.Replica(r.server, r.type, r.state, r.number));
        e.partition = p;
    }

    /** Folds the context's partition into its parent's; both must have replicas on the same servers. */
    static void joinPartitions(JCContext context, long flags) throws JCException
    {
        Tree.Entry e = partitionRoot(context);
        if (e.parent == null)
            throw StandIn.fail("[Root] has no parent partition", StandIn.ERR_BAD_PARAMETER);
        Tree.Partition parent = e.parent.partitionRoot().partition;
        for (Tree.Replica r : e.partition.replicas)
            if (parent.replica(r.server) == null || e.partition.replicas.size() != parent.replicas.size())
                throw StandIn.fail("the replica rings differ", StandIn.ERR_BAD_PARAMETER);
        e.partition = null;
    }

    /** The named entry becomes the root of a partition held by this server alone. */
    static void createOrphanPartition(JCContext context, String name) throws JCException
    {
        Tree.Entry e = StandIn.resolve(StandIn.context(context), name);
        if (e.partition != null)
            throw StandIn.fail(e.dn() + " is a partition root already", StandIn.ERR_BAD_PARAMETER);
        e.partition = new Tree.Partition(StandIn.tree.stamp());
        e.partition.replicas.add(new Tree.Replica(StandIn.server(), JClient.REPLICA_TYPE_MASTER,
            JClient.REPLICA_STATE_ON, 1));
    }

    /** Removes the replicas of the context's partition, which folds back into its parent's. */
    static void removeOrphanPartition(JCContext context) throws JCException
    {
        Tree.Entry e = partitionRoot(context);
        if (e.parent == null)
            throw StandIn.fail("[Root] has no parent partition", StandIn.ERR_BAD_PARAMETER);
        e.partition = null;
    }

    private static Tree.Replica replica(Tree.Partition p, String serverName) throws JCException
    {
        Tree.Replica r = p.replica(serverName);
        if (r == null)
            throw StandIn.fail("no replica on " + serverName, StandIn.ERR_NO_SUCH_REPLICA);
        return r;
    }

    /** A new replica starts as REPLICA_STATE_NEW_REPLICA, until a sync brings it on. */
    static void addReplica(JCContext context, long flags, String serverName, int replicaType) throws JCException
    {
        Tree.Partition p = partitionRoot(context).partition;
        if (p.replica(serverName) != null)
            throw StandIn.fail("a replica is on " + serverName + " already", StandIn.ERR_REPLICA_ALREADY_EXISTS);
        int number = 0;
        for (Tree.Replica r : p.replicas)
            number = Math.max(number, r.number);
        p.replicas.add(new Tree.Replica(serverName, replicaType, JClient.REPLICA_STATE_NEW_REPLICA, number + 1));
        if (replicaType == JClient.REPLICA_TYPE_MASTER)
            changeReplicaType(context, flags, serverName, replicaType);
    }

    static void removeReplica(JCContext context, long flags, String serverName) throws JCException
    {
        Tree.Partition p = partitionRoot(context).partition;
        Tree.Replica r = replica(p, serverName);
        if (r.type == JClient.REPLICA_TYPE_MASTER)
            throw StandIn.fail("the master replica cannot be removed", StandIn.ERR_MASTER_REPLICA);
        p.replicas.remove(r);
    }

    /** A replica made master makes the old master a secondary; the master itself cannot step down. */
    static void changeReplicaType(JCContext context, long flags, String serverName, int replicaType)
        throws JCException
    {
        Tree.Partition p = partitionRoot(context).partition;
        Tree.Replica r = replica(p, serverName);
        if (r.type == JClient.REPLICA_TYPE_MASTER && replicaType != JClient.REPLICA_TYPE_MASTER)
            throw StandIn.fail("make another replica the master instead", StandIn.ERR_MASTER_REPLICA);
        if (replicaType == JClient.REPLICA_TYPE_MASTER)
            for (Tree.Replica o : p.replicas)
                if (o.type == JClient.REPLICA_TYPE_MASTER)
                    o.type = JClient.REPLICA_TYPE_SECONDARY;
        r.type = replicaType;
    }

    /** Drops the replicas still being added and brings the others on. */
    static void abortPartitionOperation(JCContext context, long flags) throws JCException
    {
        Tree.Partition p = partitionRoot(context).partition;
        p.replicas.removeIf(r -> r.state == JClient.REPLICA_STATE_NEW_REPLICA && r.type != JClient.REPLICA_TYPE_MASTER);
        for (Tree.Replica r : p.replicas)
            r.state = JClient.REPLICA_STATE_ON;
    }

    /** The local replica sends its updates: the other replicas come on. */
    static void sendAllUpdates(JCContext context) throws JCException
    {
        Tree.Partition p = partitionRoot(context).partition;
        for (Tree.Replica r : p.replicas)
            if (r != p.local())
                r.state = JClient.REPLICA_STATE_ON;
    }

    /** The local replica of the named partition takes the updates and comes on. */
    static void receiveAllUpdates(JCContext context, String partitionName) throws JCException
    {
        Tree.Entry root = partitionRoot(StandIn.resolve(StandIn.context(context), partitionName));
        replica(root.partition, StandIn.server()).state = JClient.REPLICA_STATE_ON;
    }

    /** Every replica of the partition is brought up to date and comes on. */
    static void requestPartitionSync(JCContext context, long flags) throws JCException
    {
        for (Tree.Replica r : partitionRoot(context).partition.replicas)
            r.state = JClient.REPLICA_STATE_ON;
    }

    /** The partition's timestamp is established anew. */
    static void repairTimeStamps(JCContext context, long flags) throws JCException
    {
        // The flags are ignored and no entry timestamps are checked; only the partition's
        // modification time is stamped anew.
        partitionRoot(context).partition.modTime = StandIn.tree.stamp();
    }
}
