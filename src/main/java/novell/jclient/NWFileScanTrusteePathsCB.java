package novell.jclient;

/**
* Callback receiving a path where a trustee has rights, with those rights.
*/
public interface NWFileScanTrusteePathsCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int scanTrusteePathsCallback(JCContext c, String path, short rights);
}
