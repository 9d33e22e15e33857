/*
 * Works on entries under an organization of each test's own, built through Directory. The tests
 * resolve names in several forms and inspect entry information and values. They change and move
 * entries, round-trip a stream attribute, run multi-object transactions and find references. The
 * last test covers error paths. Resolve or nameToID sets the context's current entry, and
 * readEntry with -1, compareAttribute, the modify calls and removal then act on that entry. The
 * test ordering of each method matters for that reason.
 */
package novell.jclient;

import static novell.jclient.Directory.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Naming, inspecting and changing entries, stream attributes, transactions and references. */
class EntryTest
{
    @Test
    void namesAnEntry() throws JCException
    {
        JCContext c = context("Naming");
        create(c, "OU=Staff", "Organizational Unit");
        byte[] guid = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        // The 16-byte GUID stored here is what the JCGuidESpec below resolves by.
        create(c, "CN=Ann.OU=Staff", "User", new JCOctetstringValue("GUID", 0, 0, null, guid));

        c.resolve(JCContext.RESOLVE_DEFAULT, "CN=Ann.OU=Staff");
        long ann = c.getEntryID();
        // The leading dot names the organization from the root rather than relative to the base
        // DN.
        c.nameToID(0, ".O=Naming");
        assertNotEquals(ann, c.getEntryID());
        // Lower-case names resolve to the same entry, so name matching ignores case.
        c.resolve(new JCResolveNameConstraint(0, 0, null, null), "cn=ann.ou=staff");
        assertEquals(ann, c.getEntryID());
        // The based spec names CN=Ann relative to OU=Staff, reaching the same entry as the full
        // name.
        c.resolve(new JCResolveNameConstraint(0, 0, null, null),
            new JCBasedESpec(new JCStringESpec("", "OU=Staff"), new JCStringESpec("", "CN=Ann")));
        assertEquals(ann, c.getEntryID());
        // Moving off Ann first shows that the GUID lookup is what brings the current entry back.
        c.setEntryID(1);
        c.resolve(new JCResolveNameConstraint(0, 0, null, null), new JCGuidESpec(new JCGUID(guid)));
        assertEquals(ann, c.getEntryID());
        c.resolve(new JCResolveNameConstraint(0, 0, null, null), new JCId32ESpec(ann));
        assertEquals(ann, c.getEntryID());

        // The pattern matches Ann with ? standing for one character and * for none, and the result
        // is the name relative to the base DN.
        assertEquals("CN=Ann.OU=Staff", c.resolvePattern(0, "CN=A?n*.OU=*"));
        // localizeDN strips the base O=Naming. A name outside the base comes back with a leading
        // dot, as it does for O=Other.
        assertEquals("CN=Ann.OU=Staff", c.localizeDN("CN=Ann.OU=Staff.O=Naming"));
        assertEquals(".O=Other", c.localizeDN("O=Other"));
        // standardizeDN appends the base to the relative name.
        assertEquals("CN=Ann.OU=Staff.O=Naming", c.standardizeDN("CN=Ann.OU=Staff", "1"));
        JCAddress[] addresses = c.getAddressesOfEntry(0, new JCStringESpec("", "CN=Ann.OU=Staff"), new JCInt());
        assertEquals(JClient.NETADDRESS_TYPE_TCP, addresses[0].getType());
        assertThrows(JCException.class, () -> c.getAddressesOfEntry(0, new JCStringESpec("", "CN=Nobody"), new JCInt()));
    }

    @Test
    void inspectsAnEntry() throws JCException, JCEntryInfoEmptyFieldException
    {
        JCContext c = context("Inspect");
        create(c, "CN=Ann", "User", string("Surname", "Smith"), string("Title", "Boss"),
            string("Title", "Chair"));
        c.resolve(0, "CN=Ann");

        // Only the fields asked for here are filled. The revision count, which was not asked for,
        // throws JCEntryInfoEmptyFieldException.
        JCEntryInfo info = JClient.getEntryInfo(c, JClient.ENTRY_INFO_ENTRY_ID | JClient.ENTRY_INFO_BASE_CLASS
            | JClient.ENTRY_INFO_ENTRY_DN | JClient.ENTRY_INFO_PARENT_DN | JClient.ENTRY_INFO_SUBORDINATE_COUNT);
        assertEquals(c.getEntryID(), info.getEntryID());
        assertEquals("User", info.getBaseClass());
        assertEquals("CN=Ann.O=Inspect", info.getEntryDN().toString());
        assertEquals("O=Inspect", info.getParentDN().toString());
        assertEquals(0, info.getSubordinateCount());
        assertThrows(JCEntryInfoEmptyFieldException.class, info::getRevisionCount);

        // The lower-case name still selects Title. Its two values come back in the order they were
        // stored, so Chair is second.
        JCReadFilter titles = new JCReadFilter(false, null, new String[] {"title"});
        JCValue[] read = JClient.readEntry(c, c.getEntryID(), titles);
        assertEquals(2, read.length);
        assertEquals("Chair", ((JCCIstringValue) read[1]).getString());
        List<JCValue> seen = new ArrayList<>();
        // Entry ID -1 reads the current entry. The callback returns 0 while add succeeds, so every
        // value is delivered.
        JClient.readEntry(c, -1, new JCReadFilter(true, null, null), (JCReadCB) (ctx, v) -> seen.add(v) ? 0 : 1);
        assertEquals(5, seen.size());   // Object Class, Surname, two Titles and the naming CN

        JCEntry entry = new JCEntry();
        JClient.readEntry(c, c.getEntryID(), new JCReadFilter(true, null, null), entry);
        JCValueIterator it = entry.findValue("Title");
        // toString gives the syntax and attribute name, then the value's own field. A default
        // octet string shows an empty name, null bytes and length 0.
        assertEquals("Syntax=SYNTAX_CI_STRING, attributeName=Title, string=Boss", it.current().toString());
        assertEquals("Syntax=SYNTAX_OCTET_STRING, attributeName=, octetString=null, length=0",
            new JCOctetstringValue().toString());
        it.next();
        assertEquals("Chair", ((JCCIstringValue) it.current()).getString());
        int count = 0;
        for (JCValueIterator all = entry.createIterator(); all.isValid(); all.next())
            count++;
        assertEquals(5, count);
        // A name with no values gives an iterator that is invalid from the start. After cleanup,
        // even the full iterator is empty.
        assertFalse(entry.findValue("Fax").isValid());
        entry.cleanup();
        assertFalse(entry.createIterator().isValid());

        // The comparison of a case-insensitive string value ignores case, so chair matches Chair.
        assertTrue(JClient.compareAttribute(c, string("Title", "chair")));
        assertFalse(JClient.compareAttribute(c, string("Title", "Clerk")));
    }

    @Test
    void changesEntries() throws JCException, JCEntryInfoEmptyFieldException
    {
        JCContext c = context("Change");
        create(c, "OU=Staff", "Organizational Unit");
        create(c, "OU=Sales", "Organizational Unit");
        create(c, "CN=Ann.OU=Staff", "User", string("Title", "Boss"));
        c.resolve(0, "CN=Ann.OU=Staff");
        int revision = JClient.getEntryInfo(c, JClient.ENTRY_INFO_REVISION_COUNT).getRevisionCount();

        // Three operations in one modify call raise the revision count by one, as checked below.
        JClient.modifyEntry(c, new JCValue[] {
            op(JCValue.OPERATION_ADD_VALUE, string("Title", "Chair")),
            op(JCValue.OPERATION_REMOVE_VALUE, string("Title", "Boss")),
            op(JCValue.OPERATION_ADD_ATTRIBUTE, new JCIntegerValue("Age", 0, 0, null, 42))});
        JCValue[] values = JClient.readEntry(c, -1, new JCReadFilter(false, null, new String[] {"Title", "Age"}));
        assertEquals("Chair", ((JCCIstringValue) values[0]).getString());
        assertEquals(42, values[1].toNumber());
        assertEquals(revision + 1, JClient.getEntryInfo(c, JClient.ENTRY_INFO_REVISION_COUNT).getRevisionCount());

        // With false the old RDN value stays on the entry. With true it is removed, so after both
        // calls CN holds Ann and Annie.
        JClient.modifyRDN(c, "CN=Anne", false);
        JClient.modifyRDN(c, "CN=Annie", true);
        values = JClient.readEntry(c, -1, new JCReadFilter(false, null, new String[] {"CN"}));
        assertEquals(2, values.length);   // Ann kept, Anne deleted, Annie added
        // The duplicate resolved to OU=Sales is the destination of the move. The moved entry takes
        // the RDN CN=Ann, and c follows it to the new DN.
        JCContext sales = c.duplicate();
        sales.resolve(0, "OU=Sales");
        JClient.moveEntry(c, sales, 0, "CN=Ann");
        assertEquals("CN=Ann.OU=Sales.O=Change",
            JClient.getEntryInfo(c, JClient.ENTRY_INFO_ENTRY_DN).getEntryDN().toString());

        // Changes the base class, with the false flag passed as it stands.
        JClient.mutateEntry(c, false, "Person");
        assertEquals("Person", JClient.getEntryInfo(c, JClient.ENTRY_INFO_BASE_CLASS).getBaseClass());
        JClient.removeAttribute(c, "Age");
        // Boss was removed by the modify above, so the comparison is false.
        assertFalse(JClient.compareAttribute(c, string("Title", "Boss")));
        // Comparing an attribute the entry no longer has throws rather than returning false.
        assertThrows(JCException.class, () -> JClient.compareAttribute(c, new JCIntegerValue("Age", 0, 0, null, 42)));

        JClient.removeEntry(c);
        assertThrows(JCException.class, () -> c.resolve(0, "CN=Ann.OU=Sales"));
        create(c, "CN=Bob.OU=Staff", "User");
        c.resolve(0, "OU=Staff");
        // Removes OU=Staff together with Bob beneath it. OU=Sales, resolved just after, is
        // untouched.
        JClient.removeSubtree(c);
        assertThrows(JCException.class, () -> c.resolve(0, "CN=Bob.OU=Staff"));
        c.resolve(0, "OU=Sales");
    }

    @Test
    void streamAttributeRoundTrip() throws JCException
    {
        JCContext c = context("Stream");
        create(c, "CN=Ann", "User");
        c.resolve(0, "CN=Ann");
        JCStreamValue script = new JCStreamValue("Login Script", 0, 0, null);
        // The string is written to the stream attribute and read back whole. Its 11 characters are
        // the stream size reported once the stream is opened for reading.
        script.setStream(c, "MAP F:=SYS:");
        assertEquals("MAP F:=SYS:", script.getStringStream(c));
        JClient.openStream(c, "Login Script", JClient.STREAM_MODE_READ);
        assertEquals(11, c.getStreamSize());
        JClient.closeStream(c);
        // Reading a stream attribute that was never written fails.
        assertThrows(JCException.class, () -> new JCStreamValue("Other", 0, 0, null).getStream(c));
    }

    @Test
    void transactionsSubmitOrAbortAsAWhole() throws JCException
    {
        JCContext c = context("Moves");
        create(c, "CN=Old", "User");
        // Each operation carries the transaction number 7 given at begin. None of them takes
        // effect until the submit below.
        JClient.multiObjectTransaction(c, JClient.JCMOT_OP_BEGIN, 7, null);
        JClient.multiObjectTransaction(c, JClient.JCMOT_OP_ADD_ENTRY, 7,
            new JCMOTAddEntry(0, "CN=New", 1, new JCValue[] {objectClass("User")}));
        JClient.multiObjectTransaction(c, JClient.JCMOT_OP_MODIFY_ENTRY, 7,
            new JCMOTModifyEntry(0, "CN=New", 1, new JCValue[] {string("Title", "Boss")}));
        JClient.multiObjectTransaction(c, JClient.JCMOT_OP_RENAME_ENTRY, 7, new JCMOTRenameEntry(0, "CN=New", "CN=Newer"));
        JClient.multiObjectTransaction(c, JClient.JCMOT_OP_REMOVE_ENTRY, 7, new JCMOTRemoveEntry(0, "CN=Old"));
        // When every operation succeeds, the error info reports an operation type of -1.
        JCMOTErrorInfo ok = JClient.multiObjectTransaction(c, JClient.JCMOT_OP_SUBMIT, 7, null);
        assertEquals(-1, ok.JCMOTOperation);
        c.resolve(0, "CN=Newer");
        assertTrue(JClient.compareAttribute(c, string("Title", "Boss")));
        assertThrows(JCException.class, () -> c.resolve(0, "CN=Old"));

        JClient.multiObjectTransaction(c, JClient.JCMOT_OP_BEGIN, 8, null);
        JClient.multiObjectTransaction(c, JClient.JCMOT_OP_REMOVE_ENTRY, 8, new JCMOTRemoveEntry(0, "CN=Newer"));
        // Abort discards the queued removal, so CN=Newer still resolves.
        JClient.multiObjectTransaction(c, JClient.JCMOT_OP_ABORT, 8, null);
        c.resolve(0, "CN=Newer");

        JClient.multiObjectTransaction(c, JClient.JCMOT_OP_BEGIN, 9, null);
        JClient.multiObjectTransaction(c, JClient.JCMOT_OP_REMOVE_ENTRY, 9, new JCMOTRemoveEntry(0, "CN=Newer"));
        JClient.multiObjectTransaction(c, JClient.JCMOT_OP_REMOVE_ENTRY, 9, new JCMOTRemoveEntry(0, "CN=Nobody"));
        // The second removal fails on a missing entry. The error info gives its operation number,
        // 2, and its type, and nothing from this transaction stays applied.
        JCMOTErrorInfo failed = JClient.multiObjectTransaction(c, JClient.JCMOT_OP_SUBMIT, 9, null);
        assertEquals(2, failed.operationNum);
        assertEquals(JClient.JCMOT_OP_REMOVE_ENTRY, failed.JCMOTOperation);
        c.resolve(0, "CN=Newer");   // the first removal was undone

        JCInt n = new JCInt();
        // The query reports seven supported operations, and the entry at index 6 is add-entry.
        JCMOTSupport[] supported = JClient.multiObjectTransactionQuery(c, 0, n);
        assertEquals(7, n.intValue());
        assertEquals(JClient.JCMOT_OP_ADD_ENTRY, supported[6].JCMOTOperation);
    }

    @Test
    void findsReferences() throws JCException, JCEntryInfoEmptyFieldException
    {
        JCContext c = context("Refs");
        create(c, "CN=Ann", "User");
        create(c, "CN=Team", "Group", new JCDistnameValue("Member", 0, 0, null, "CN=Ann.O=Refs"));
        // The Manages value names Ann in lower case with a leading dot and still counts as a
        // reference to her. See Also points at Team, not Ann.
        create(c, "CN=Boss", "User", new JCDistnameValue("Manages", 0, 0, null, ".cn=ann.o=refs"),
            new JCDistnameValue("See Also", 0, 0, null, "CN=Team.O=Refs"));
        c.resolve(0, "CN=Ann");
        // An empty attribute name takes references through any attribute: Team through Member
        // first, then Boss through Manages.
        JCEntryData[] refs = JClient.readReference(c, new JCReferenceFilter(""));
        assertEquals(2, refs.length);
        assertEquals("CN=Team.O=Refs", refs[0].entryInfo.getEntryDN().toString());
        assertEquals("Manages", refs[1].attributeValues[0].attributeName);
        List<JCEntryData> members = new ArrayList<>();
        // Naming Member keeps only the Team reference. The callback returns 0 so that every match
        // is delivered.
        JClient.readReference(c, new JCReferenceFilter("Member"), (ctx, d) -> members.add(d) ? 0 : 1);
        assertEquals(1, members.size());
    }

    @Test
    void errorPaths() throws JCException
    {
        JCContext c = context("Errors");
        create(c, "CN=Ann", "User", string("Title", "Boss"));
        create(c, "OU=Staff", "Organizational Unit");
        create(c, "CN=Bob.OU=Staff", "User");

        JCException missing = assertThrows(JCException.class, () -> c.resolve(0, "CN=Nobody"));
        // A name differing only in case counts as a duplicate, and its error code differs from the
        // one for a missing name.
        JCException duplicate = assertThrows(JCException.class, () -> create(c, "cn=ann", "User"));
        // An entry with no object class is refused, as is one whose parent OU does not exist.
        assertThrows(JCException.class, () -> JClient.createEntry(c, "CN=NoClass", new JCValue[0]));
        assertThrows(JCException.class, () -> create(c, "CN=X.OU=Nowhere", "User"));
        assertNotEquals(missing.getErrorCode(), duplicate.getErrorCode());

        c.resolve(0, "OU=Staff");
        // An entry that still has a subordinate, here CN=Bob, cannot be removed on its own.
        assertThrows(JCException.class, () -> JClient.removeEntry(c));
        c.resolve(0, "CN=Ann");
        // Removing a value that is not there fails the whole call, so the Chair added in the same
        // call is not kept either.
        assertThrows(JCException.class, () -> JClient.modifyEntry(c, new JCValue[] {
            op(JCValue.OPERATION_ADD_VALUE, string("Title", "Chair")),
            op(JCValue.OPERATION_REMOVE_VALUE, string("Title", "Clerk"))}));
        assertFalse(JClient.compareAttribute(c, string("Title", "Chair")));   // none of it applied

        JCExceptionReference ref = new JCExceptionReference();
        // With an exception reference, failure is stored instead of thrown and the result is null.
        // The stored code matches that of a missing name.
        assertNull(JClient.readEntry(c, 99999, null, ref));
        assertEquals(missing.getErrorCode(), ref.exception.getErrorCode());
        // A null filter returns the entry's three values. On success the reference is reset to
        // null, clearing the exception left from before.
        assertEquals(3, JClient.readEntry(c, -1, null, ref).length);
        assertNull(ref.exception);
    }
}
