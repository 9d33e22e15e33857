package novell.jclient;

/**
* Callback receiving one trustee of a file or directory.
*/
public interface NWFileTrusteeCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int trusteeCallback(JCContext c, NWFileTrustee trustee);
}
