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
}
