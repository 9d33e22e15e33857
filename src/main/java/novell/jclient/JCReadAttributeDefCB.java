package novell.jclient;

/**
* Callback receiving one attribute definition.
*/
public interface JCReadAttributeDefCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int readAttributeDefCallback(JCContext c, JCAttributeDef attributeDef);
}
