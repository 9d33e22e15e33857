/*
 * Rename-operation record adding a new RDN, null by default, to the inherited flags and DN.
 */
package novell.jclient;

public class JCMOTRenameEntry extends JCMOTObject
{
    public String newRDN;
    
   public JCMOTRenameEntry()
   {
       super();
       newRDN = null;
   }
   
   public JCMOTRenameEntry(long u32Flags, String DN, String newRDN)
   {
        super(u32Flags, DN);
        this.newRDN = newRDN;
   }
}
