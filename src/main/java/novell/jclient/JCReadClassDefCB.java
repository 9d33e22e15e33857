package novell.jclient;

/**
* Callback receiving one class definition.
*/
public interface JCReadClassDefCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int readClassDefCallback(JCContext c, JCClassDef classDef);
}
