package novell.jclient;

/**
* Callback receiving the name of one containable class.
*/
public interface JCListContainableClassesCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int listContainableClassesCallback(JCContext c, String className);
}
