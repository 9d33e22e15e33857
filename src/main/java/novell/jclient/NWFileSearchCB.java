package novell.jclient;

/**
* Callback receiving one directory entry that a search found.
*/
public interface NWFileSearchCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int searchCallback(JCContext c, NWFileSearchInfo info);
}
