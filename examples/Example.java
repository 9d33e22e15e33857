/*
 * Builds a small directory tree, logs in as one of its users, reads that user's values, searches
 * and lists the tree, then writes a file to a volume and reads it back. A single JCContext carries
 * every step. Its second base DN lets the later short names stay relative, and resolve moves its
 * current entry before each read, search or listing. JClient.initialize runs first. The context is
 * logged out and freed before JClient.cleanup, and the temporary volume folder is deleted last.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import novell.jclient.*;

/**
 * One short tour of the library against the stand-in: a small directory, a login, a read, a search,
 * a listing, and a file written and read back through the file streams.
 */
public class Example
{
    /**
     * Builds a case-insensitive string value for the attribute, with the three middle arguments
     * left at zero, zero and null as in every value this example creates.
     */
    static JCValue string(String attribute, String text)
    {
        return new JCCIstringValue(attribute, 0, 0, null, text);
    }

    static JCValue objectClass(String className)
    {
        return new JCClassnameValue("Object Class", 0, 0, null, className);
    }

    public static void main(String[] args) throws Exception
    {
        // Must run before the first JCContext is created, since every later call in this example
        // goes through one.
        JClient.initialize();
        JCContext context = new JCContext();

        // a tree of our own: an organization, a unit and two users
        JClient.createEntry(context, "O=Example", new JCValue[] {objectClass("Organization")});
        // A null first base DN leaves that one as it was, so only the second is set, and names
        // such as OU=Staff below are taken relative to O=Example.
        context.setBaseDN(null, "O=Example");
        JClient.createEntry(context, "OU=Staff", new JCValue[] {objectClass("Organizational Unit")});
        JClient.createEntry(context, "CN=Ann.OU=Staff",
            new JCValue[] {objectClass("User"), string("Surname", "Smith"), string("Title", "Manager")});
        JClient.createEntry(context, "CN=Bob.OU=Staff",
            new JCValue[] {objectClass("User"), string("Surname", "Jones")});

        // log in as Ann, once she has a password
        context.resolve(0, "CN=Ann.OU=Staff");
        // Ann was created without a password, so the old one passed here is empty.
        context.changePassword("", "secret");
        context.login("secret");
        System.out.println("Logged in as " + context.getIdentityName());

        System.out.println("Ann's values:");
        // The read filter with allAttributes true and no names returns every value of the current
        // entry, which the resolve above made Ann.
        for (JCValue value : JClient.readEntry(context, context.getEntryID(), new JCReadFilter(true, null, null)))
            System.out.println("  " + value);

        System.out.println("Users found:");
        JCValue users = objectClass("User");
        // Marks the class value so that the search matches entries by base class rather than by an
        // Object Class value.
        users.operation = JCValue.SEARCH_OP_BASE_CLASS;
        // An empty name resolves to the base entry O=Example, so the subtree search covers the
        // whole tree built above.
        context.resolve(0, "");
        JClient.searchToCB(context,
            new JCSearchFilter(JClient.SEARCH_SCOPE_SUBTREE, false, 0, -1, JClient.ENTRY_INFO_ENTRY_DN,
                JClient.ATTR_INFO_ATTRIBUTE_VALUES, new JCReadFilter(false, null, new String[] {"Surname"}),
                new JCSearchExp(users)),
            (c, info) -> {
                // The first callback gets each entry found, and only ENTRY_INFO_ENTRY_DN was asked
                // for. Returning 1 when that field is empty stops the search.
                try {
                    System.out.println("  " + info.getEntryDN());
                } catch (JCEntryInfoEmptyFieldException e) {
                    return 1;
                }
                return 0;
            },
            (c, value) -> {
                // The second callback gets the values the read filter selects, which here is only
                // Surname, so each user's surname follows its DN.
                System.out.println("    " + value);
                return 0;
            },
            null);

        System.out.println("OU=Staff holds:");
        context.resolve(0, "OU=Staff");
        // Lists the entries directly under the current entry OU=Staff, asking only for the RDN and
        // base class that the loop prints.
        JCListEnumerator staff = new JCListEnumerator(context, JClient.ENTRY_INFO_ENTRY_RDN | JClient.ENTRY_INFO_BASE_CLASS);
        while (staff.hasMoreElements()) {
            JCEntryInfo info = (JCEntryInfo) staff.nextElement();
            System.out.println("  " + info.getEntryRDN() + " (" + info.getBaseClass() + ")");
        }

        // a volume folder of our own, which the stand-in serves as volume VOL1
        Path volumes = Files.createTempDirectory("jclient-volumes");
        Files.createDirectory(volumes.resolve("VOL1"));
        // The property points at the temporary folder that holds VOL1, and it is set before the
        // first file stream below is opened on a VOL1 path.
        System.setProperty("dclient.volumes", volumes.toString());
        NWFileOutputStream out = new NWFileOutputStream(context, "VOL1:hello.txt");
        out.write("Hello from the file streams".getBytes());
        out.close();
        NWFileInputStream in = new NWFileInputStream(context, "VOL1:hello.txt");
        // Reads as many bytes as available() reports, which after the write above are the 27 bytes
        // of the greeting.
        System.out.println("VOL1:hello.txt says: " + new String(in.read(in.available())));
        in.close();

        context.logout();
        context.free();
        JClient.cleanup();
        try (Stream<Path> files = Files.walk(volumes)) {
            // Reverse path order puts each file before the directory that holds it, so every
            // directory is already empty when its turn to be deleted comes.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
