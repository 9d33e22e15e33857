package novell.jclient;

/**
* Callback receiving the iteration handle of a search.
*/
public interface JCSearchContextCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int searchContextCallback(JCContext c, long iterationHandle);
}
