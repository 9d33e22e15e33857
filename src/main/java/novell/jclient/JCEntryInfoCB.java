package novell.jclient;

/**
* Callback receiving the information of one entry.
*/
public interface JCEntryInfoCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int entryInfoCallback(JCContext c, JCEntryInfo entryInfo);
}
