package novell.jclient;

/**
* Callback receiving the information of one partition.
*/
public interface JCPartitionListCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int callback(JCContext c, JCPartitionInfo partitionInfo);
}
