// Stand-in for the native library JClient (not the project's code): what the library keeps per
// context handle.
package novell.jclient;

import java.util.HashMap;
import java.util.Map;

final class ContextState implements Cloneable
{
    /** A connection to the stand-in server, shared by the duplicates of the context that made it. */
    static final class Connection
    {
        final int number;
        boolean licensed;
        boolean secure;
        /** The entry the connection is authenticated as; -1 for none. */
        int identity = -1;

        Connection(int number)
        {
            this.number = number;
        }
    }

    int epoch;
    /** The core, extended and security flag sets, by JCContext.CONTEXT_*_FLAG_SET. */
    int[] flags = new int[3];
    String globalBaseDN = "";
    String contextBaseDN = "";
    int nameForm = JCContext.NAMEFORM_STANDARD_DN;
    int language;
    int country;
    String codePage = "";
    String localeName = "";
    /** The context's current entry. */
    int entryId;
    /** The open stream: its entry, attribute, JClient.STREAM_MODE_* and bytes; null entry for none. */
    Tree.Entry streamEntry;
    String streamAttribute;
    int streamMode;
    byte[] stream;
    /** The entry the context is logged in as; -1 for none, 0 for the server itself. */
    int identity = -1;
    Connection connection;
    /** The open iteration handles of the context's searches, each with its flag2 and size. */
    Map<Long, long[]> iterations = new HashMap<>();
    int securityType = JCContext.CONTEXT_SSL_NONE;
    String securityInfo = "";

    ContextState copy()
    {
        try {
            ContextState c = (ContextState) clone();
            c.flags = flags.clone();
            c.iterations = new HashMap<>(iterations);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
