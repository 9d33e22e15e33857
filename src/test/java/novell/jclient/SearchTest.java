/*
 * Exercises listing, searching and the sorted entry iterator against a small directory that org()
 * builds for each test: one organizational unit holding one user, plus three users directly under
 * the organization. The helpers turn callbacks into lists (listed), build search expression trees
 * (item, join), build a filter that returns DNs and Surname values (filter), and read DNs from
 * iterator results (dn). Each test passes its own organization name, which shows up in the
 * expected DNs. The expected orders follow from the creation order, the scopes and, for the
 * iterator, the sort keys.
 */
package novell.jclient;

import static novell.jclient.Directory.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

/** Listing subordinates, directories and containable classes; searching; the sorted virtual list. */
class SearchTest
{
    /**
     * The entry-info selector filter() asks for, so each search result carries the full DN that
     * the callbacks and dn() read.
     */
    static final int DN = JClient.ENTRY_INFO_ENTRY_DN;

    /** O=org with OU=Staff (holding CN=Dan) and the users Ann, Bob and Cat. */
    static JCContext org(String org) throws JCException
    {
        JCContext c = context(org);
        create(c, "OU=Staff", "Organizational Unit");
        // Dan sits one level down, so a subordinate-scope search from the organization does not
        // reach him. Bob alone has no Title, which the NOT PRESENT branch of the search test
        // depends on.
        create(c, "CN=Dan.OU=Staff", "User", string("Surname", "Doe"), string("Title", "Boss"));
        create(c, "CN=Ann", "User", string("Surname", "Smith"), string("Title", "Boss"));
        create(c, "CN=Bob", "User", string("Surname", "Jones"));
        create(c, "CN=Cat", "User", string("Surname", "Brown"), string("Title", "Clerk"));
        return c;
    }

    /**
     * Collects the RDNs that listToCB reports, in the order it reports them.
     */
    static List<String> listed(JCContext c, JCListFilter filter) throws JCException
    {
        List<String> out = new ArrayList<>();
        JClient.listToCB(c, filter, JClient.ENTRY_INFO_ENTRY_RDN, (ctx, i) -> {
            try {
                // The callback returns 0 to keep going. ArrayList.add always returns true, so a 1
                // comes back only when an entry info has no RDN.
                return out.add(i.getEntryRDN().toString()) ? 0 : 1;
            } catch (JCEntryInfoEmptyFieldException e) {
                return 1;
            }
        });
        return out;
    }

    /**
     * Sets the operation on the value passed in before wrapping it, so a value should not be
     * shared between two items.
     */
    static JCSearchExp item(int op, JCValue value)
    {
        value.operation = op;
        return new JCSearchExp(value);
    }

    /**
     * Puts the parts under an AND, OR or NOT node. The NOT nodes in this class are given a single
     * part.
     */
    static JCSearchExp join(int tag, JCSearchExp... parts)
    {
        return new JCSearchExp(tag, new JCSearchSubExp(parts));
    }

    /**
     * The read filter limits the returned attribute values to Surname, so each found user yields
     * one value to the value callback.
     */
    static JCSearchFilter filter(int scope, JCSearchExp exp)
    {
        return new JCSearchFilter(scope, false, 0, -1, DN, JClient.ATTR_INFO_ATTRIBUTE_VALUES,
            new JCReadFilter(false, null, new String[] {"Surname"}), exp);
    }

    /**
     * Turns the checked empty-field exception into a test failure, so iterator loops can collect
     * DNs without a catch.
     */
    static String dn(JCEntryData d)
    {
        try {
            return d.entryInfo.getEntryDN().toString();
        } catch (JCEntryInfoEmptyFieldException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    void listsSubordinatesThroughAFilter() throws JCException
    {
        JCContext c = org("List");
        // A null filter lists every direct subordinate in creation order. Dan is left out because
        // he sits under OU=Staff.
        assertEquals(List.of("OU=Staff", "CN=Ann", "CN=Bob", "CN=Cat"), listed(c, null));
        // The class name is given in lower case yet still matches the User entries, and the name
        // pattern narrows the result to Bob.
        assertEquals(List.of("CN=Bob"), listed(c, new JCListFilter(false, false, false, false, "user", "CN=B*", new JCTimestamp())));
        assertEquals(List.of("OU=Staff"), listed(c, new JCListFilter(false, true, false, false, "", "", new JCTimestamp())));
        // With the first flag set, OU=Staff is listed alongside Ann even though it is neither a
        // User nor matches A*.
        assertEquals(List.of("OU=Staff", "CN=Ann"), listed(c, new JCListFilter(true, false, false, false, "User", "A*", null)));
        // A timestamp one minute ahead leaves out every entry, since all of them were created
        // before it.
        JCTimestamp later = new JCTimestamp(new Date(System.currentTimeMillis() + 60000), 0, 0);
        assertEquals(List.of(), listed(c, new JCListFilter(false, false, false, false, "", "", later)));
    }

    @Test
    void enumeratesInBatches() throws JCException, JCEntryInfoEmptyFieldException
    {
        JCContext c = context("Many");
        for (int i = 0; i < 25; i++)   // more than a batch of the stand-in holds
            create(c, "CN=User" + i, "User");
        JCListEnumerator users = new JCListEnumerator(c, JClient.ENTRY_INFO_ENTRY_RDN);
        int n = 0;
        // The names must come back in creation order across every batch, User0 to User24.
        while (users.hasMoreElements())
            assertEquals("CN=User" + n++, ((JCEntryInfo) users.nextElement()).getEntryRDN().toString());
        assertEquals(25, n);
        // Once the enumeration is exhausted, nextElement throws, and hasMoreElements stays false
        // afterwards.
        assertThrows(NoSuchElementException.class, users::nextElement);
        assertFalse(users.hasMoreElements());
    }

    @Test
    void listsDirectoriesAndContainableClasses() throws JCException
    {
        JCContext c = org("Dirs");
        create(c, "OU=Sales", "Organizational Unit");
        // The pattern matches OU=Staff's RDN despite the different case.
        assertArrayEquals(new String[] {"OU=Staff"}, JClient.listDirectories(c, "ou=st*"));
        List<String> dirs = new ArrayList<>();
        JClient.listDirectories(c, "", (ctx, d) -> dirs.add(d) ? 0 : 1);
        assertEquals(List.of("OU=Staff"), dirs);   // OU=Sales has no subordinates and no container class

        // Defining Team as a container class that can sit in an Organization makes
        // listContainableClasses report it below.
        JClient.defineClass(c, "Team", new JCClassDef("Team", JCClassDef.CLASS_CHARACTERISTICS_CONTAINER, null,
            new String[] {"Organization"}, new String[] {"CN"}, null, null, null, null));
        // Redefining Organizational Unit as a container class makes the empty OU=Sales count as a
        // directory as well, as the next assertion shows.
        JClient.defineClass(c, "Organizational Unit", new JCClassDef("Organizational Unit",
            JCClassDef.CLASS_CHARACTERISTICS_CONTAINER, null, new String[] {"Organization"}, null, null, null, null, null));
        assertArrayEquals(new String[] {"OU=Staff", "OU=Sales"}, JClient.listDirectories(c, null));
        List<String> classes = new ArrayList<>();
        JClient.listContainableClasses(c, (ctx, name) -> classes.add(name) ? 0 : 1);
        // Organizational Unit comes before Team even though Team was defined first.
        assertEquals(List.of("Organizational Unit", "Team"), classes);
        // Once the context is resolved to a user entry, no class can be contained there.
        c.resolve(0, "CN=Ann");
        assertEquals(0, JClient.listContainableClasses(c).length);
    }

    @Test
    void searchesWithAnExpressionTree() throws JCException
    {
        JCContext c = org("Search");
        // users who are bosses or have no title, but are not named Doe
        JCSearchExp exp = join(JClient.SEARCH_EXP_AND,
            item(JCValue.SEARCH_OP_BASE_CLASS, objectClass("User")),
            join(JClient.SEARCH_EXP_OR,
                item(JCValue.SEARCH_OP_EQUAL, string("Title", "boss")),
                join(JClient.SEARCH_EXP_NOT, item(JCValue.SEARCH_OP_PRESENT, string("Title", "")))),
            join(JClient.SEARCH_EXP_NOT, item(JCValue.SEARCH_OP_EQUAL, string("Surname", "Doe"))));
        List<String> found = new ArrayList<>(), read = new ArrayList<>();
        long[] handle = {0};
        // The third callback receives the iteration handle. The check in the entry callback proves
        // that the handle arrives before the first result.
        JClient.searchToCB(c, filter(JClient.SEARCH_SCOPE_SUBTREE, exp),
            (ctx, i) -> {
                assertNotEquals(0, handle[0]);
                try {
                    return found.add(i.getEntryDN().toString()) ? 0 : 1;
                } catch (JCEntryInfoEmptyFieldException e) {
                    return 1;
                }
            },
            (ctx, v) -> read.add(v.toString()) ? 0 : 1,
            (ctx, h) -> { handle[0] = h; return 0; });
        // Ann matches "boss" despite the case, Bob has no Title, Cat is a Clerk, and Dan is
        // excluded as Doe.
        assertEquals(List.of("CN=Ann.O=Search", "CN=Bob.O=Search"), found);
        assertEquals(2, read.size());
        // One Surname value per found entry, in result order, so the second value is Bob's.
        assertTrue(read.get(1).endsWith("string=Jones"));

        JCLong flag2 = new JCLong(), size = new JCLong();
        c.getIterationInfo(handle[0], flag2, size);
        // The handle's size records the two results found.
        assertEquals(2, size.longValue());
        c.setIterationInfo(c, handle[0], new JCLong(5), new JCLong(1));
        c.getIterationInfo(handle[0], flag2, size);
        assertEquals("5 1", flag2 + " " + size);
        // A true close (1) removes the handle, so reading its info afterwards throws.
        c.closeIteration(handle[0], 1);
        assertThrows(JCException.class, () -> c.getIterationInfo(handle[0], flag2, size));

        // ordering items and scopes
        found.clear();
        // Ann (Smith) and Bob (Jones) are at or above "J"; Cat (Brown) sorts below it.
        JClient.searchToCB(c, filter(JClient.SEARCH_SCOPE_SUBORDINATES,
            item(JCValue.SEARCH_OP_GREATER_OR_EQUAL, string("Surname", "J"))), (ctx, i) -> found.add("x") ? 0 : 1, null, null);
        assertEquals(2, found.size());   // Smith and Jones; Doe is not a subordinate
        JCSearchFilter one = filter(JClient.SEARCH_SCOPE_SUBTREE, item(JCValue.SEARCH_OP_EQUAL, string("Title", "*")));
        // A count limit of 1 stops the search after one entry, although Ann, Cat and Dan all have
        // a Title.
        one.countLimit = 1;
        found.clear();
        JClient.searchToCB(c, one, (ctx, i) -> found.add("x") ? 0 : 1, null, null);
        assertEquals(1, found.size());
    }

    @Test
    void searchFromPartitionStopsAtAPartitionRoot() throws JCException
    {
        JCContext c = org("Part");
        c.connect("STANDIN");
        JCContext staff = c.duplicate();
        staff.resolve(0, "OU=Staff");
        // Splitting at OU=Staff puts Dan in a separate partition, which the search from the
        // organization's partition then does not enter.
        JClient.splitPartition(staff, 0);
        List<JCReferral> referrals = new ArrayList<>();
        long n = JClient.searchFromPartition(c, filter(JClient.SEARCH_SCOPE_SUBTREE,
                item(JCValue.SEARCH_OP_PRESENT, string("Surname", ""))), null, null,
            (ctx, r) -> referrals.add(r) ? 0 : 1);
        assertEquals(3, n);   // Ann, Bob and Cat; Dan is in OU=Staff's partition
        assertEquals(1, referrals.size());
        // The single referral reported equals the connected server's referral.
        assertEquals(c.getServerReferral().toString(), referrals.get(0).toString());
    }

    @Test
    void browsesASortedVirtualList() throws JCException
    {
        JCContext c = org("Browse");
        JCEntryIteratorSortKey bySurname = new JCEntryIteratorSortKey();
        // By Surname the order is Brown (Cat), Doe (Dan), Jones (Bob), Smith (Ann). The subtree
        // scope includes Dan.
        bySurname.addKey("Surname");
        JCEntryIterator it = c.createIterator(filter(JClient.SEARCH_SCOPE_SUBTREE,
            item(JCValue.SEARCH_OP_BASE_CLASS, objectClass("User"))), bySurname);
        assertTrue(it.isPositionable());
        assertTrue(it.isScalable());
        assertEquals(4, it.count(0));
        List<String> forward = new ArrayList<>();
        for (JCEntryData d = it.next(1); d != null; d = it.next(1))
            forward.add(dn(d));
        assertEquals(List.of("CN=Cat.O=Browse", "CN=Dan.OU=Staff.O=Browse", "CN=Bob.O=Browse", "CN=Ann.O=Browse"),
            forward);
        assertTrue(it.atEof());
        assertEquals("CN=Ann.O=Browse", dn(it.last(0)));
        assertTrue(it.atLast());
        // Stepping back one from Ann, the last entry, lands on Bob.
        assertEquals("CN=Bob.O=Browse", dn(it.previous(1)));
        assertEquals(1, it.count(1));   // after Bob, only Ann
        assertEquals(2, it.count(2));
        // Positioning by the key "Do" lands on Dan, whose Doe is the first surname at or after it.
        // Dan is at zero-based position 1.
        it.setPosition(0, "Do", 0);
        assertEquals("CN=Dan.OU=Staff.O=Browse", dn(it.current()));
        assertEquals(1, it.getPosition(0));
        assertEquals(2, it.next(2, 1).length);   // Bob and Ann
        assertEquals("CN=Cat.O=Browse", dn(it.first(0)));
        assertTrue(it.atFirst());
        // From Cat, skipping 2 passes Dan and stops on Bob, which is why Bob is the current entry
        // below.
        assertEquals(2, it.skip(2, 1));

        JCEntryIteratorSortKey byName = new JCEntryIteratorSortKey();
        byName.addKey(JCEntryIteratorSortKey.SORT_RDN);
        // Re-sorting by RDN gives Ann, Bob, Cat, Dan. The iterator keeps Bob as the current entry,
        // now at position 1.
        it.setSortKey(byName);
        assertEquals("CN=Bob.O=Browse", dn(it.current()));   // still on Bob, now second
        assertEquals(1, it.getPosition(0));
        it.close();
        // After close the iterator is no longer positionable.
        assertFalse(it.isPositionable());
    }

    @Test
    void iteratesEntriesThatHaveAllTheNamedAttributes() throws JCException
    {
        JCContext c = org("Named");
        // Only entries with both attributes qualify: Bob lacks a Title and is skipped. Dan comes
        // after Ann and Cat even though he was created first.
        JCEntryIterator it = c.createIterator(new String[] {"Title", "Surname"});
        List<String> found = new ArrayList<>();
        for (JCEntryData d = it.next(1); d != null; d = it.next(1))
            found.add(dn(d));
        assertEquals(List.of("CN=Ann.O=Named", "CN=Cat.O=Named", "CN=Dan.OU=Staff.O=Named"), found);
        it.close();
    }

    @Test
    void errorPaths() throws JCException
    {
        JCContext c = org("Gone");
        JCEntryIterator it = c.createIterator(filter(JClient.SEARCH_SCOPE_SUBORDINATES, null), null);
        // Before any move, stepping back gives null and the iterator reports beginning of file.
        assertNull(it.previous(1));
        assertTrue(it.atBof());
        assertNotNull(it.last(0));
        // Past the last entry, next gives null, and a multi-entry next gives an empty array rather
        // than null.
        assertNull(it.next(1));
        assertTrue(it.atEof());
        assertEquals(0, it.next(3, 1).length);

        c.resolve(0, "OU=Staff");
        JCContext other = c.duplicate();
        // Removing OU=Staff through a duplicate leaves c resolved to an entry that no longer
        // exists, so each call below on c throws.
        JClient.removeSubtree(other);
        assertThrows(JCException.class, () -> listed(c, null));
        assertThrows(JCException.class, () -> JClient.listDirectories(c, null));
        assertThrows(JCException.class, () -> JClient.searchToCB(c, filter(JClient.SEARCH_SCOPE_SUBTREE, null), null, null, null));
        assertThrows(JCException.class, () -> c.createIterator(new String[] {"Title"}));
    }
}
