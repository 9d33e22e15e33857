package novell.jclient;

/**
* Callback receiving the name of one volume.
*/
public interface NWFileVolumesOnServerCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int volumesOnServerCallback(JCContext c, String volumeName);
}
