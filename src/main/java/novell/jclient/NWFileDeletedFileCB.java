package novell.jclient;

/**
* Callback receiving one salvageable file.
*/
public interface NWFileDeletedFileCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int deletedFileCallback(JCContext c, NWFileDeletedFile deletedFile);
}
