package novell.jclient;

/**
* Callback receiving a volume name together with its restriction and free blocks.
*/
public interface NWFileVolumeRestrictionCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int volumeRestrictionCallback(JCContext c, String volumeName, int restriction, int freeBlocks);
}
