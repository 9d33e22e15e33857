package novell.jclient;

/**
* Callback receiving one entry that references the context's entry.
*/
public interface JCReadReferenceCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int returnEntry(JCContext c, JCEntryData entryData);
}
