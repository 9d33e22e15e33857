package novell.jclient;

/**
* Callback receiving one attribute value.
*/
public interface JCReadCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int readCallback(JCContext c, JCValue value);
}
