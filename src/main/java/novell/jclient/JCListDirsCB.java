package novell.jclient;

/**
* Callback receiving the name of one directory.
*/
public interface JCListDirsCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int listDirsCallback(JCContext c, String directoryName);
}
