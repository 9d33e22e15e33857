package novell.jclient;

/** Test helper: a context whose base DN is an organization of its own, and values to store. */
final class Directory
{
    /** A new context based at O=org, which it creates and makes its current entry. */
    static JCContext context(String org) throws JCException
    {
        JCContext c = new JCContext();
        // The leading dot names the organization from the root, not from a base.
        JClient.createEntry(c, ".O=" + org, new JCValue[] {objectClass("Organization")});
        c.setBaseDN(null, "O=" + org);
        // The empty name resolves to the base, making O=org the current entry.
        c.resolve(0, "");
        return c;
    }

    static JCValue objectClass(String className)
    {
        return new JCClassnameValue("Object Class", 0, 0, null, className);
    }

    static JCValue string(String attribute, String text)
    {
        return new JCCIstringValue(attribute, 0, 0, null, text);
    }

    /** The value with its JCValue.OPERATION_* set. */
    static JCValue op(int operation, JCValue value)
    {
        // Changes the value passed in, so one value should not be reused with different
        // operations.
        value.operation = operation;
        return value;
    }

    static void create(JCContext c, String name, String className, JCValue... more) throws JCException
    {
        JCValue[] values = new JCValue[more.length + 1];
        // The object class goes first, then the extra values in order.
        values[0] = objectClass(className);
        System.arraycopy(more, 0, values, 1, more.length);
        JClient.createEntry(c, name, values);
    }
}
