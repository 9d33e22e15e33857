// Stand-in for the native library JClient (not the project's code): serves JCContext's natives.
package novell.jclient;

final class JCContextNatives
{
    static void createContext(JCContext self, JCInt outHandle, JCInt outEpoch) throws JCException
    {
        ContextState state = new ContextState();
        outHandle.value = StandIn.add(state);
        state.entryId = StandIn.tree.root.id;
        outEpoch.value = state.epoch;
    }

    static void freeContext(JCContext self) throws JCException
    {
        StandIn.context(self);
        StandIn.contexts.remove((Integer) Reach.get(self, "handle"));
    }

    static void duplicateContext(JCContext self, JCInt outHandle, JCInt outEpoch) throws JCException
    {
        ContextState copy = StandIn.context(self).copy();
        outHandle.value = StandIn.add(copy);
        outEpoch.value = copy.epoch;
    }

    static void duplicateContext(JCContext self, JCInt outHandle, JCInt outEpoch, long flags)
        throws JCException
    {
        duplicateContext(self, outHandle, outEpoch);
    }

    static int getContextFlags(JCContext self) throws JCException
    {
        return getContextFlagSetFlags(self, JCContext.CONTEXT_CORE_FLAG_SET);
    }

    static void setContextFlags(JCContext self, int flags, int flagSet) throws JCException
    {
        setContextFlagSetFlags(self, flagSet, flags, -1);
    }

    static int getContextFlagSetFlags(JCContext self, int flagSet) throws JCException
    {
        return StandIn.context(self).flags[flagSet(flagSet)];
    }

    static void setContextFlagSetFlags(JCContext self, int flagSet, int flags, int mask)
        throws JCException
    {
        int[] sets = StandIn.context(self).flags;
        int i = flagSet(flagSet);
        sets[i] = (sets[i] & ~mask) | (flags & mask);
    }

    private static int flagSet(int flagSet) throws JCException
    {
        if (flagSet < JCContext.CONTEXT_CORE_FLAG_SET || flagSet > JCContext.CONTEXT_SEC_FLAG_SET)
            throw StandIn.fail("no such flag set: " + flagSet, StandIn.ERR_BAD_PARAMETER);
        return flagSet;
    }

    static void getBaseDN(JCContext self, StringBuffer globalBaseDN, StringBuffer contextBaseDN)
        throws JCException
    {
        ContextState state = StandIn.context(self);
        StandIn.fill(globalBaseDN, state.globalBaseDN);
        StandIn.fill(contextBaseDN, state.contextBaseDN);
    }

    /** A null buffer leaves that base DN as it is. */
    static void setBaseDN(JCContext self, StringBuffer globalBaseDN, StringBuffer contextBaseDN)
        throws JCException
    {
        ContextState state = StandIn.context(self);
        if (globalBaseDN != null)
            state.globalBaseDN = globalBaseDN.toString();
        if (contextBaseDN != null)
            state.contextBaseDN = contextBaseDN.toString();
    }

    static int getNameForm(JCContext self) throws JCException
    {
        return StandIn.context(self).nameForm;
    }

    static void setNameForm(JCContext self, int nameForm) throws JCException
    {
        StandIn.context(self).nameForm = nameForm;
    }

    static void getLocale(JCContext self, JCInt language, JCInt country, StringBuffer codePage,
                          StringBuffer name) throws JCException
    {
        ContextState state = StandIn.context(self);
        language.value = state.language;
        country.value = state.country;
        StandIn.fill(codePage, state.codePage);
        StandIn.fill(name, state.localeName);
    }

    static void setLocale(JCContext self, int language, int country, String codePage, String name)
        throws JCException
    {
        ContextState state = StandIn.context(self);
        state.language = language;
        state.country = country;
        state.codePage = codePage;
        state.localeName = name;
    }

    static long getEntryID(JCContext self) throws JCException
    {
        return StandIn.context(self).entryId;
    }

    static void setEntryID(JCContext self, long entryId) throws JCException
    {
        ContextState state = StandIn.context(self);
        state.entryId = StandIn.tree.entry(entryId).id;
    }

    static void getInfo(JCContext self, JCInt majorVersion, JCInt minorVersion) throws JCException
    {
        StandIn.context(self);
        majorVersion.value = StandIn.MAJOR;
        minorVersion.value = StandIn.MINOR;
    }

    /** The tree's compatibility level, in flag2 and as text. */
    static String getCompatInfo(JCContext self, JCLong flag2) throws JCException
    {
        StandIn.context(self);
        flag2.value = StandIn.COMPAT_LEVEL;
        return Integer.toString(StandIn.COMPAT_LEVEL);
    }

    /** Sets or clears the context's CONTEXT_LOCAL_CONTEXT flag. */
    static void setLocal(JCContext self, int isLocal) throws JCException
    {
        setContextFlagSetFlags(self, JCContext.CONTEXT_CORE_FLAG_SET,
            isLocal != 0 ? JCContext.CONTEXT_LOCAL_CONTEXT : 0, JCContext.CONTEXT_LOCAL_CONTEXT);
    }

    static void resolve(JCContext self, int flags, StringBuffer name) throws JCException
    {
        ContextState state = StandIn.context(self);
        state.entryId = StandIn.resolve(state, name.toString()).id;
    }

    static void resolve(JCContext self, JCResolveNameConstraint constraint, JCESpec spec)
        throws JCException
    {
        ContextState state = StandIn.context(self);
        state.entryId = entry(state, spec).id;
    }

    /** The entry an ESpec names; a string is taken as resolve takes it, below the base DN. */
    static Tree.Entry entry(ContextState state, JCESpec spec) throws JCException
    {
        switch (spec.getType()) {
            case JCESpec.ESPEC_TYPE_UNISTR:
                return StandIn.resolve(state, ((JCStringESpec) spec).dn.toString());
            case JCESpec.ESPEC_TYPE_BASED:
                ContextState based = state.copy();
                based.contextBaseDN = "." + entry(state, ((JCBasedESpec) spec).baseSpec).dn();
                return entry(based, ((JCBasedESpec) spec).eSpec);
            case JCESpec.ESPEC_TYPE_HINTED:
                return entry(state, ((JCHintedESpec) spec).eSpec);
            case JCESpec.ESPEC_TYPE_TUNED:
                return StandIn.resolve(state, ((JCTunedESpec) spec).dn.toString());
            case JCESpec.ESPEC_TYPE_GUID:
                JCValue guid = new JCOctetstringValue("GUID", 0, 0, null, ((JCGuidESpec) spec).guid.guid);
                for (Tree.Entry e : StandIn.tree.entries.values())
                    if (e.find(guid) != null)
                        return e;
                throw StandIn.fail("no entry has GUID " + ((JCGuidESpec) spec).guid, StandIn.ERR_NO_SUCH_ENTRY);
            case JCESpec.ESPEC_TYPE_ID32:
                return StandIn.tree.entry(((JCId32ESpec) spec).id32);
            default:
                throw StandIn.fail("no such ESpec type: " + spec.getType(), StandIn.ERR_BAD_PARAMETER);
        }
    }

    static void nameToID(JCContext self, int flags, StringBuffer name) throws JCException
    {
        resolve(self, flags, name);
    }

    /** The first entry, in the order of creation, whose name the pattern's * and ? match. */
    static String resolvePattern(JCContext self, int flags, StringBuffer pattern) throws JCException
    {
        ContextState state = StandIn.context(self);
        String full = StandIn.fullName(state, pattern.toString());
        String[] rdns = full.isEmpty() ? new String[0] : full.split("\\.", -1);
        Tree.Entry e = match(StandIn.tree.root, rdns, rdns.length - 1);
        if (e == null)
            throw StandIn.fail("no entry matches " + pattern, StandIn.ERR_NO_SUCH_ENTRY);
        return localizeDN(self, e.dn());
    }

    private static Tree.Entry match(Tree.Entry e, String[] rdns, int i)
    {
        if (i < 0)
            return e;
        for (Tree.Entry c : e.children)
            if (StandIn.matches(rdns[i], c.rdn)) {
                Tree.Entry m = match(c, rdns, i - 1);
                if (m != null)
                    return m;
            }
        return null;
    }

    /** A full name in the context's form: below the base DN without it, else with a leading '.'. */
    static String localizeDN(JCContext self, String name) throws JCException
    {
        String full = name.startsWith(".") ? name.substring(1) : name;
        String base = StandIn.fullName(StandIn.context(self), "");
        if (base.isEmpty())
            return full;
        if (full.equalsIgnoreCase(base))
            return "";
        if (full.toLowerCase().endsWith("." + base.toLowerCase()))
            return full.substring(0, full.length() - base.length() - 1);
        return "." + full;
    }

    static String standardizeDN(JCContext self, String name, String version) throws JCException
    {
        return StandIn.fullName(StandIn.context(self), name);
    }

    static JCAddress[] getAddressesOfEntry(JCContext self, JCResolveNameConstraint constraint,
                                           JCESpec spec, JCInt supportedAddressTypes)
        throws JCException
    {
        entry(StandIn.context(self), spec);
        JCNetworkAddress a = StandIn.address();
        return new JCAddress[] {new JCAddress(a.getType(), a.getAddress(), 0, 0)};
    }

    static long getStreamSize(JCContext self) throws JCException
    {
        return JClientNatives.stream(StandIn.context(self), 0).stream.length;
    }

    /** The replica on the stand-in server takes the type and referral; the partition the time. */
    static void setReplicaPointer(JCContext self, int replicaType, int flags, JCReferral newReplicaInfo,
                                  long newTimeStamp) throws JCException
    {
        Tree.Partition p = JClientNatives.partitionRoot(self).partition;
        Tree.Replica r = p.local();
        if (r == null)
            throw StandIn.fail("no replica here", StandIn.ERR_NO_SUCH_REPLICA);
        r.type = replicaType;
        r.referral = newReplicaInfo;
        p.modTime = new JCTimestamp(new java.util.Date(newTimeStamp * 1000), r.number, 0);
    }
}
