/*
 * Remove-operation record carrying only the inherited flags and DN.
 */
package novell.jclient;

public class JCMOTRemoveEntry extends JCMOTObject
{
    public JCMOTRemoveEntry()
    {
        super();
    }
    
    public JCMOTRemoveEntry(long u32Flags, String DN)
    {
        super(u32Flags, DN);
    }
}
