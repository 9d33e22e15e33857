/*
 * Abstract base for operation records, holding the flags and target DN; the no-arg constructor
 * leaves them 0 and null.
 */
package novell.jclient;

public abstract class JCMOTObject
{
    public long u32Flags;
    public String DN;

    public JCMOTObject()
    {
        u32Flags = 0;
        DN = null;
    }

    public JCMOTObject(long u32Flags, String DN)
    {
        this.u32Flags = u32Flags;
        this.DN = DN;
    }

}
