// Stand-in for the native library JClient and the servers behind it (not the project's code): the
// state of the library between initializeDclient and terminateDclient, its settings and its errors.
package novell.jclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StandIn
{
    static final int ERR_NOT_INITIALIZED = -300;
    static final int ERR_BAD_CONTEXT = -303;
    static final int ERR_BAD_PARAMETER = -331;
    static final int ERR_NO_SUCH_ENTRY = -601;
    static final int ERR_NO_SUCH_VALUE = -602;
    static final int ERR_NO_SUCH_ATTRIBUTE = -603;
    static final int ERR_ENTRY_ALREADY_EXISTS = -606;
    static final int ERR_MISSING_MANDATORY = -609;
    static final int ERR_ILLEGAL_NAME = -610;
    static final int ERR_DUPLICATE_VALUE = -614;
    static final int ERR_ATTRIBUTE_ALREADY_EXISTS = -615;
    static final int ERR_ENTRY_HAS_SUBORDINATES = -627;
    static final int ERR_NO_SUCH_CLASS = -604;
    static final int ERR_NOT_PARTITION_ROOT = -628;
    static final int ERR_DEFINITION_IN_USE = -639;
    static final int ERR_DEFINITION_ALREADY_EXISTS = -645;
    static final int ERR_NO_SUCH_REPLICA = -672;
    static final int ERR_REPLICA_ALREADY_EXISTS = -673;
    static final int ERR_MASTER_REPLICA = -674;
    static final int ERR_NO_CONNECTION = -625;
    static final int ERR_BAD_ADDRESS = -634;
    static final int ERR_NOT_LOGGED_IN = -637;
    static final int ERR_FAILED_AUTHENTICATION = -669;
    static final int ERR_NO_SUCH_EXTENSION = -676;

    /** The DClient version the stand-in reports, and the tree's compatibility level. */
    static final int MAJOR = 4, MINOR = 3, REVISION = 200, COMPAT_LEVEL = 880;

    static boolean up;
    static int generation;
    static int nextHandle;
    static Map<Integer, ContextState> contexts = new HashMap<>();
    static Tree tree;
    static Volumes volumes;
    /** The connections by number, the bad address cache and the registered NCP extensions. */
    static Map<Integer, ContextState.Connection> connections = new HashMap<>();
    static List<String> badAddresses = new ArrayList<>();
    static List<String> extensions = new ArrayList<>();
    /** Set by JClient.setDefaultAddress; kept across initializations. Null: the server's address. */
    static JCNetworkAddress defaultAddress;
    private static int nextClientId = 1;
    private static long nextHandle64 = 1;

    static String server()
    {
        return System.getProperty("dclient.server", "STANDIN");
    }

    static String treeName()
    {
        return System.getProperty("dclient.tree", "STANDIN_TREE");
    }

    /** The server's TCP address, from dclient.address (host:port). */
    static JCNetworkAddress address()
    {
        String a = System.getProperty("dclient.address", "127.0.0.1:524");
        int colon = a.lastIndexOf(':');
        return new JCNetworkAddress(JClient.NETADDRESS_TYPE_TCP, a.substring(0, colon),
            Long.parseLong(a.substring(colon + 1)));
    }

    static JCException fail(String message, int code)
    {
        return new JCException(message, code);
    }

    /** Replaces what an out-parameter buffer holds; a null buffer is left alone. */
    static void fill(StringBuffer buffer, String text)
    {
        if (buffer != null)
            buffer.replace(0, buffer.length(), text);
    }

    static void start()
    {
        up = true;
        generation++;
        nextHandle = 1;
        contexts = new HashMap<>();
        tree = new Tree();
        volumes = new Volumes();
        connections = new HashMap<>();
        badAddresses = new ArrayList<>();
        extensions = new ArrayList<>();
    }

    static void stop()
    {
        up = false;
        contexts = new HashMap<>();
        tree = null;
        volumes = null;
    }

    /** A new handle for the state; throws when the library is not initialized. */
    static int add(ContextState state) throws JCException
    {
        if (!up)
            throw fail("DClient is not initialized", ERR_NOT_INITIALIZED);
        state.epoch = generation;
        contexts.put(nextHandle, state);
        return nextHandle++;
    }

    /** The state behind a context; throws for a freed, unknown or stale one. */
    static ContextState context(JCContext self) throws JCException
    {
        ContextState state = contexts.get((Integer) Reach.get(self, "handle"));
        if (state == null || state.epoch != (Integer) Reach.get(self, "epoch"))
            throw fail("invalid context " + self, ERR_BAD_CONTEXT);
        return state;
    }

    /** The context's current entry. */
    static Tree.Entry entry(ContextState state) throws JCException
    {
        return tree.entry(state.entryId);
    }

    /**
     * The full name of a name the caller gives: a leading '.' makes it absolute, any other name
     * is taken below the context's base DN.
     */
    static String fullName(ContextState state, String name)
    {
        if (name.startsWith("."))
            return absolute(name);
        String base = absolute(state.contextBaseDN);
        return base.isEmpty() ? name : name.isEmpty() ? base : name + "." + base;
    }

    /** A name with or without its leading '.', as a full name. */
    static String absolute(String dn)
    {
        return dn.startsWith(".") ? dn.substring(1) : dn;
    }

    static Tree.Entry resolve(ContextState state, String name) throws JCException
    {
        return tree.get(fullName(state, name));
    }

    /** Whether text matches a pattern whose * stands for any run and ? for any one character. */
    static boolean matches(String pattern, String text)
    {
        StringBuilder re = new StringBuilder();
        for (char ch : pattern.toCharArray())
            re.append(ch == '*' ? ".*" : ch == '?' ? "." : java.util.regex.Pattern.quote(String.valueOf(ch)));
        return java.util.regex.Pattern.compile(re.toString(),
            java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.DOTALL).matcher(text).matches();
    }

    /** An address as a key: its type and bytes. */
    static String key(JCNetworkAddress a)
    {
        return a.getType() + ":" + Arrays.toString(a.getAddress());
    }

    static int clientId()
    {
        return nextClientId++;
    }

    /** A handle for an iteration or a virtual list, never handed out twice. */
    static long handle()
    {
        return nextHandle64++;
    }
}
