/*
 * Checks that every context setting reads back both on the context and on its duplicate, and that
 * changing the duplicate leaves the original alone. Also checks current-entry IDs and version
 * queries, and that any call on a freed context throws.
 */
package novell.jclient;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Creating, configuring, duplicating and freeing a context. */
class ContextTest
{
    @Test
    void settingsReadBackAndSurviveDuplicate() throws JCException
    {
        // The two base DNs given here are the pair that getBaseDN returns.
        JCContext c = new JCContext(JCContext.CONTEXT_TYPED_NAMES, "O=Example", "OU=Staff.O=Example");
        // These two calls change only the extended flag set, which reads back 0x6, while getFlags
        // keeps just the constructor's flag and the security set stays 0.
        c.setFlags(0x3, JCContext.CONTEXT_EXT_FLAG_SET);
        c.setFlagSetFlags(JCContext.CONTEXT_EXT_FLAG_SET, 0x4, 0x5);
        c.setNameForm(JCContext.NAMEFORM_TUNED_NAME);
        c.setLocale(9, 1, "UTF-8", "en_US");

        JCContext d = c.duplicate();
        for (JCContext x : new JCContext[] {c, d}) {
            assertEquals(JCContext.CONTEXT_TYPED_NAMES, x.getFlags());
            assertEquals(0x6, x.getFlagSetFlags(JCContext.CONTEXT_EXT_FLAG_SET));
            assertEquals(0, x.getFlagSetFlags(JCContext.CONTEXT_SEC_FLAG_SET));
            assertArrayEquals(new String[] {"O=Example", "OU=Staff.O=Example"}, x.getBaseDN());
            assertEquals(JCContext.NAMEFORM_TUNED_NAME, x.getNameForm());
            JCInt language = new JCInt(), country = new JCInt();
            StringBuffer codePage = new StringBuffer(), name = new StringBuffer();
            x.getLocale(language, country, codePage, name);
            assertEquals("9 1 UTF-8 en_US", language + " " + country + " " + codePage + " " + name);
        }
        // The duplicate gets a handle of its own, and the later changes to it leave the original
        // as it was.
        assertNotEquals(c.getDClientContextHandle(), d.getDClientContextHandle());

        // the copy is a context of its own, and a null base DN leaves that one as it was
        d.setBaseDN(null, "");
        // Sets CONTEXT_LOCAL_CONTEXT on the duplicate alone, on top of its typed-names flag.
        d.setLocal(1);
        assertArrayEquals(new String[] {"O=Example", ""}, d.getBaseDN());
        assertEquals("OU=Staff.O=Example", c.getBaseDN()[1]);
        assertEquals(JCContext.CONTEXT_TYPED_NAMES | JCContext.CONTEXT_LOCAL_CONTEXT, d.getFlags());
        assertEquals(JCContext.CONTEXT_TYPED_NAMES, c.getFlags());
        c.free();
        d.free();
    }

    @Test
    void currentEntryAndVersions() throws JCException
    {
        JCContext c = new JCContext();
        // A new context starts at an entry whose ID setEntryID accepts again. An ID 1000 higher is
        // refused and leaves the current entry unchanged.
        long root = c.getEntryID();
        c.setEntryID(root);
        assertThrows(JCException.class, () -> c.setEntryID(root + 1000));
        assertEquals(root, c.getEntryID());

        JCInt major = new JCInt(), minor = new JCInt();
        c.getInfo(major, minor);
        // The version queries report 4.3 and a compatibility level of at least 800.
        assertEquals("4.3", major + "." + minor);
        JCLong level = new JCLong();
        c.getCompatInfo(level);
        assertTrue(level.longValue() >= 800);
        c.free();
    }

    @Test
    void aFreedContextThrows() throws JCException
    {
        JCContext c = new JCContext();
        c.getFlags();
        c.free();
        // Freeing sets the handle to -1. Every later call, even a read of the flags, throws with a
        // negative error code.
        assertEquals(-1, c.getDClientContextHandle());
        JCException e = assertThrows(JCException.class, c::getFlags);
        assertTrue(e.getErrorCode() < 0);
        assertThrows(JCException.class, () -> c.setBaseDN("O=Example", null));
        assertThrows(JCException.class, c::duplicate);
    }
}
