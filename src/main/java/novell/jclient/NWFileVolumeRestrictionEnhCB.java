package novell.jclient;

/**
* Callback receiving a volume name together with its restriction and free blocks.
*/
public interface NWFileVolumeRestrictionEnhCB
{
    /**
    *  Called with the volume name, the restriction and the free blocks;
    *  returns a status code.
    */ 
    public int volumeRestrictionEnhCallback(JCContext c, String volumeName,
    long restriction, long freeBlocks);
    
}
