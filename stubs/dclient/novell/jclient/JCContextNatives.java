// Stand-in for the native library JClient (not the project's code): serves JCContext's natives.
package novell.jclient;

/**
 * Serves JCContext's natives against in-memory data: the natives look up the calling context's
 * ContextState through StandIn and read or change it, the shared tree, the connection table or the
 * bad address cache. Several arguments are taken but not used here, among them connectTimeout, the
 * flags of the second duplicateContext, standardizeDN's version and sasLogin's cipher flags. So
 * these natives behave the same whatever those arguments hold.
 */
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
        state.entryId = dereference(flags, StandIn.resolve(state, name.toString())).id;
    }

    static void resolve(JCContext self, JCResolveNameConstraint constraint, JCESpec spec)
        throws JCException
    {
        ContextState state = StandIn.context(self);
        state.entryId = dereference(constraint.flags, entry(state, spec)).id;
    }

    /** With RESOLVE_DEREFERENCE_ALIASES, the entry an alias names; else the entry itself. */
    private static Tree.Entry dereference(int flags, Tree.Entry e)
    {
        return (flags & JCContext.RESOLVE_DEREFERENCE_ALIASES) != 0 ? JClientNatives.dereferenced(e) : e;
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

    /** The first entry, in tree order, whose name the pattern's * and ? match. */
    static String resolvePattern(JCContext self, int flags, StringBuffer pattern) throws JCException
    {
        ContextState state = StandIn.context(self);
        String full = StandIn.fullName(state, pattern.toString());
        String[] rdns = Tree.rdns(full);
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
        String full = StandIn.absolute(name);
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

    // ---- connections

    /** Connects to the stand-in server, unless the address is in the bad address cache. */
    private static void connect(JCContext self, boolean server) throws JCException
    {
        ContextState state = StandIn.context(self);
        if (!server)
            throw StandIn.fail("no such server", StandIn.ERR_NO_CONNECTION);
        if (StandIn.badAddresses.contains(StandIn.key(StandIn.address())))
            throw StandIn.fail("the server's address is in the bad address cache", StandIn.ERR_BAD_ADDRESS);
        state.connection = new ContextState.Connection(StandIn.connections.size() + 1);
        StandIn.connections.put(state.connection.number, state.connection);
    }

    private static boolean isServer(JCNetworkAddress a)
    {
        return StandIn.key(a).equals(StandIn.key(StandIn.address()));
    }

    static void connect(JCContext self, long connectTimeout, JCNetworkAddress connectTo) throws JCException
    {
        connect(self, isServer(connectTo));
    }

    static void connect(JCContext self, long connectTimeout, JCReferral connectTo) throws JCException
    {
        boolean server = false;
        for (JCNetworkAddress a : connectTo.getReferral())
            server |= isServer(a);
        connect(self, server);
    }

    /** By the server's or the tree's name. */
    static void connect(JCContext self, StringBuffer connectTo) throws JCException
    {
        String name = connectTo.toString();
        connect(self, name.equalsIgnoreCase(StandIn.server()) || name.equalsIgnoreCase(StandIn.treeName()));
    }

    private static ContextState.Connection connection(JCContext self) throws JCException
    {
        ContextState state = StandIn.context(self);
        if (state.connection == null)
            throw StandIn.fail("not connected", StandIn.ERR_NO_CONNECTION);
        return state.connection;
    }

    static JCNetworkAddress getConnectedAddress(JCContext self) throws JCException
    {
        connection(self);
        return StandIn.address();
    }

    static String getServerName(JCContext self) throws JCException
    {
        connection(self);
        return StandIn.server();
    }

    static JCReferral getServerReferral(JCContext self) throws JCException
    {
        connection(self);
        return new JCReferral(StandIn.address());
    }

    /** The server's compatibility level, and flags: 1 while the connection is licensed. */
    static void getRemoteInfo(JCContext self, JCInt rVersion, JCInt rFlags) throws JCException
    {
        rFlags.value = connection(self).licensed ? 1 : 0;
        rVersion.value = StandIn.COMPAT_LEVEL;
    }

    /** The name the connection of that number is authenticated as; empty when it is not. */
    static String getConnectionDN(JCContext self, int connectionNumber) throws JCException
    {
        StandIn.context(self);
        ContextState.Connection c = StandIn.connections.get(connectionNumber);
        if (c == null)
            throw StandIn.fail("no connection " + connectionNumber, StandIn.ERR_NO_CONNECTION);
        return c.identity == -1 ? "" : identityName(c.identity);
    }

    static void licenseConnection(JCContext self) throws JCException
    {
        connection(self).licensed = true;
    }

    static void unlicenseConnection(JCContext self) throws JCException
    {
        connection(self).licensed = false;
    }

    private static void cache(JCContext self, JCNetworkAddress[] addresses, boolean add) throws JCException
    {
        StandIn.context(self);
        for (JCNetworkAddress a : addresses) {
            StandIn.badAddresses.remove(StandIn.key(a));
            if (add)
                StandIn.badAddresses.add(StandIn.key(a));
        }
    }

    static void addAddressToBAC(JCContext self, JCNetworkAddress address) throws JCException
    {
        cache(self, new JCNetworkAddress[] {address}, true);
    }

    static void removeAddressFromBAC(JCContext self, JCNetworkAddress address) throws JCException
    {
        cache(self, new JCNetworkAddress[] {address}, false);
    }

    static void addReferralToBAC(JCContext self, JCReferral referral) throws JCException
    {
        cache(self, referral.getReferral(), true);
    }

    static void removeReferralFromBAC(JCContext self, JCReferral referral) throws JCException
    {
        cache(self, referral.getReferral(), false);
    }

    /** Every context connected to one of the addresses loses its connection. */
    private static void clear(JCContext self, JCNetworkAddress[] addresses) throws JCException
    {
        StandIn.context(self);
        for (JCNetworkAddress a : addresses)
            if (isServer(a)) {
                for (ContextState state : StandIn.contexts.values())
                    state.connection = null;
                StandIn.connections.clear();
            }
    }

    static void clearAddressConns(JCContext self, JCNetworkAddress address) throws JCException
    {
        clear(self, new JCNetworkAddress[] {address});
    }

    static void clearReferralConns(JCContext self, JCReferral referral) throws JCException
    {
        clear(self, referral.getReferral());
    }

    // ---- login and identity

    static String identityName(int identity) throws JCException
    {
        return identity == 0 ? StandIn.server() : StandIn.tree.entry(identity).dn();
    }

    /** Logs in as the context's entry; a connection, when there is one, takes the identity too. */
    static void login(JCContext self, String password) throws JCException
    {
        ContextState state = StandIn.context(self);
        Tree.Entry e = StandIn.entry(state);
        checkPassword(e, password);
        become(state, e.id);
    }

    /** Throws unless the password (null as empty) is the entry's. */
    private static void checkPassword(Tree.Entry e, String password) throws JCException
    {
        if (!e.password.equals(password == null ? "" : password))
            throw StandIn.fail("wrong password for " + e.dn(), StandIn.ERR_FAILED_AUTHENTICATION);
    }

    /** The context, and its connection when it has one, take the identity. */
    private static void become(ContextState state, int identity)
    {
        state.identity = identity;
        if (state.connection != null)
            state.connection.identity = identity;
    }

    static void login(JCContext self) throws JCException
    {
        login(self, "");
    }

    /** Logs in as the server itself, identity 0. */
    static void loginAsServer(JCContext self) throws JCException
    {
        become(StandIn.context(self), 0);
    }

    static void logout(JCContext self) throws JCException
    {
        become(StandIn.context(self), -1);
    }

    private static int identity(ContextState state) throws JCException
    {
        if (state.identity == -1)
            throw StandIn.fail("not logged in", StandIn.ERR_NOT_LOGGED_IN);
        return state.identity;
    }

    /** Authenticates the connection as the context's identity. */
    static void authenticate(JCContext self) throws JCException
    {
        ContextState.Connection c = connection(self);
        c.identity = identity(StandIn.context(self));
    }

    /** The credentials are the password of the context's entry, in UTF-8. */
    static void authenticate(JCContext self, byte[] credentials) throws JCException
    {
        connection(self);
        login(self, new String(credentials, java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Authenticates the connection as the context's identity, over a secured channel. */
    static void sasLogin(JCContext self, int cipherFlags) throws JCException
    {
        authenticate(self);
        connection(self).secure = true;
    }

    static void duplicateIdentity(JCContext self, JCContext source) throws JCException
    {
        StandIn.context(self).identity = identity(StandIn.context(source));
    }

    static int getIdentity(JCContext self) throws JCException
    {
        return identity(StandIn.context(self));
    }

    static void setIdentity(JCContext self, int identity) throws JCException
    {
        ContextState state = StandIn.context(self);
        identityName(identity);
        state.identity = identity;
    }

    static String getIdentityName(JCContext self) throws JCException
    {
        return identityName(identity(StandIn.context(self)));
    }

    static void changePassword(JCContext self, String oldPassword, String newPassword) throws JCException
    {
        Tree.Entry e = StandIn.entry(StandIn.context(self));
        checkPassword(e, oldPassword);
        e.password = newPassword == null ? "" : newPassword;
    }

    static boolean verifyPassword(JCContext self, String password)
    {
        try {
            checkPassword(StandIn.entry(StandIn.context(self)), password);
            return true;
        } catch (JCException e) {
            return false;
        }
    }

    /** An RSA key pair of the length asked for the context's entry, which keeps the public key. */
    static void generateKeyPair(JCContext self, String keyLengthOrParameters) throws JCException
    {
        Tree.Entry e = StandIn.entry(StandIn.context(self));
        try {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(Integer.parseInt(keyLengthOrParameters.trim()));
            e.publicKey = g.generateKeyPair().getPublic().getEncoded();
        } catch (java.security.GeneralSecurityException | IllegalArgumentException x) {
            throw StandIn.fail("cannot make a key pair of " + keyLengthOrParameters, StandIn.ERR_BAD_PARAMETER);
        }
    }

    static byte[] getPublicKey(JCContext self) throws JCException
    {
        Tree.Entry e = StandIn.entry(StandIn.context(self));
        if (e.publicKey == null)
            throw StandIn.fail(e.dn() + " has no public key", StandIn.ERR_NO_SUCH_ATTRIBUTE);
        return e.publicKey.clone();
    }

    static void setPublicKey(JCContext self, byte[] publicKey) throws JCException
    {
        StandIn.entry(StandIn.context(self)).publicKey = publicKey.clone();
    }

    /**
     * The privileges that the ACL values of the entry give the trustee (and [Public]) on the
     * attribute named, or "[Entry Rights]"; "[All Attributes Rights]" covers every attribute.
     */
    private static long privileges(Tree.Entry e, String trustee, String attribute)
    {
        long rights = 0;
        for (JCValue v : e.values)
            if (v instanceof JCAclValue) {
                JCAclValue acl = (JCAclValue) v;
                String to = acl.getTrusteeDN() == null ? "" : StandIn.absolute(acl.getTrusteeDN());
                String on = acl.getAttributeName() == null ? "" : acl.getAttributeName();
                if ((to.equalsIgnoreCase(trustee) || to.equalsIgnoreCase("[Public]"))
                    && (on.equalsIgnoreCase(attribute) || (on.equalsIgnoreCase("[All Attributes Rights]")
                        && !attribute.equalsIgnoreCase("[Entry Rights]"))))
                    rights |= acl.getPrivileges();
            }
        return rights;
    }

    static long getEffectivePrivileges(JCContext self, String name, String effectivePrivilege)
        throws JCException
    {
        ContextState state = StandIn.context(self);
        String trustee = state.identity == -1 ? "[Public]" : identityName(state.identity);
        return privileges(StandIn.resolve(state, name), trustee, effectivePrivilege);
    }

    /** Whether the object has the supervisor entry right on [Root]. */
    static boolean checkConsoleOperator(JCContext self, String objectName)
    {
        try {
            String dn = StandIn.resolve(StandIn.context(self), objectName).dn();
            return (privileges(StandIn.tree.root, dn, "[Entry Rights]") & JCAclValue.ACL_ENTRY_SUPERVISOR) != 0;
        } catch (JCException e) {
            return false;
        }
    }

    static void setSecurityInfo(JCContext self, int infoType, String info) throws JCException
    {
        ContextState state = StandIn.context(self);
        state.securityType = infoType;
        state.securityInfo = info == null ? "" : info;
    }

    /** The type, and the information in UTF-8 as far as the buffer holds it; returns its length. */
    static int getSecurityInfo(JCContext self, JCInt infoType, byte[] info) throws JCException
    {
        ContextState state = StandIn.context(self);
        byte[] bytes = state.securityInfo.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        infoType.value = state.securityType;
        if (info != null)
            System.arraycopy(bytes, 0, info, 0, Math.min(bytes.length, info.length));
        return bytes.length;
    }

    /** Passes for a connection secured by sasLogin or by SSL security information. */
    static void checkConnSecurity(JCContext self) throws JCException
    {
        ContextState state = StandIn.context(self);
        if (!connection(self).secure && state.securityType == JCContext.CONTEXT_SSL_NONE)
            throw StandIn.fail("the connection is not secured", StandIn.ERR_FAILED_AUTHENTICATION);
    }

    /** The server gives the client an ID, which the context keeps as clientIDSent. */
    static void sendEncryptedClientId(JCContext self, JCInt clientIdToReceiveFromServer) throws JCException
    {
        StandIn.context(self);
        clientIdToReceiveFromServer.value = StandIn.clientId();
        Reach.set(self, "clientIDSent", clientIdToReceiveFromServer.value);
    }

    // ---- ping

    static JCPingInfo ping(JCContext self) throws JCException
    {
        return ping(self, -1L);
    }

    /** The stand-in server's facts; those the flags do not ask for stay empty. */
    static JCPingInfo ping(JCContext self, long flags) throws JCException
    {
        StandIn.context(self);
        boolean rootMaster = StandIn.tree.root.partition.local() != null
            && StandIn.tree.root.partition.local().type == JClient.REPLICA_TYPE_MASTER;
        String[] os = (System.getProperty("os.version") + ".0.0").split("[^0-9]+");
        return new JCPingInfo(
            (flags & JCContext.PING_FLAGS) != 0
                ? JCPingInfo.SERVER_FLAG_TIME_SYNCHRONIZED | (rootMaster ? JCPingInfo.SERVER_FLAG_ROOT_MOST_MASTER : 0) : 0,
            0, 0,
            (flags & JCContext.PING_BUILD_NUMBER) != 0 ? StandIn.REVISION : 0,
            0,
            (flags & JCContext.PING_LETTER_VERSION) != 0 ? StandIn.MINOR : 0,
            (flags & JCContext.PING_OS_VERSION) != 0 ? Integer.parseInt(os[0]) : 0,
            (flags & JCContext.PING_OS_VERSION) != 0 ? Integer.parseInt(os[1]) : 0,
            (flags & JCContext.PING_OS_VERSION) != 0 ? Integer.parseInt(os[2]) : 0,
            (flags & JCContext.PING_DS_TIME) != 0 ? StandIn.tree.stamp() : new JCTimestamp(),
            (flags & JCContext.PING_SAP_NAME) != 0 ? StandIn.server() : "",
            (flags & JCContext.PING_TREE_NAME) != 0 ? StandIn.treeName() : "",
            (flags & JCContext.PING_OS_NAME) != 0 ? System.getProperty("os.name") : "",
            (flags & JCContext.PING_HARDWARE_NAME) != 0 ? System.getProperty("os.arch") : "",
            (flags & JCContext.PING_VENDOR_NAME) != 0 ? System.getProperty("java.vendor") : "");
    }

    // ---- iteration handles of searches

    private static long[] iteration(JCContext self, long handle) throws JCException
    {
        long[] info = StandIn.context(self).iterations.get(handle);
        if (info == null)
            throw StandIn.fail("no such iteration: " + handle, StandIn.ERR_BAD_PARAMETER);
        return info;
    }

    static void getIterationInfo(JCContext self, long handle, JCLong flag2, JCLong size) throws JCException
    {
        long[] info = iteration(self, handle);
        flag2.value = info[0];
        size.value = info[1];
    }

    static void setIterationInfo(JCContext self, long handle, long flag2, long size) throws JCException
    {
        long[] info = iteration(self, handle);
        info[0] = flag2;
        info[1] = size;
    }

    /** A true close ends the handle; otherwise only the results go, and it stays open, empty. */
    static void closeIteration(JCContext self, long handle, long trueClose) throws JCException
    {
        iteration(self, handle)[1] = 0;
        if (trueClose != 0)
            StandIn.context(self).iterations.remove(handle);
    }
}
