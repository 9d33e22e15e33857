package novell.jclient;

/**
    Class to hold data for a single partition.
    
    <p>This class corresponds to the JClient labeled structure JCPartitionData.
    @see JClient#getPartitionInfo
*/ 
public class JCPartitionInfo
{
    /**
     * The fields are public and are also returned by the getters, so a direct write changes what
     * the getters report.
     */
    public long partitionID;
    public long localPartitionID;
    /**
     * Per the getter docs, one of JClient.REPLICA_STATE_*. No range is checked here.
     */
    public int replicaState;
    public int replicaType;
    public boolean partitionBusy;
    /**
     * Both timestamps must be non-null for toString, which calls toString on each of them.
     */
    public JCTimestamp modTime;
    public JCTimestamp purgeTime;
    public String partitionDN;
    
   /**
    * Constructor.
    * @param partitionID the partition identifier
    * @param localPartitionID the local partition identifier
    * @param replicaState the local replica state
    * @param replicaType the local replica type
    * @param partitionBusy <code>true</code> if the partition is busy; <code>false</code> if it is free
    * @param modTime latest modification timestamp for a partition
    * @param purgeTime timestamp to transmit for last purge time
    * @param partitionDN distinguished name of the partition
    */
    public JCPartitionInfo(long partitionID, long localPartitionID, int replicaState, int replicaType, boolean partitionBusy, JCTimestamp modTime, JCTimestamp purgeTime, String partitionDN)
    {
	// Stores every argument as given, with no checks and no copies.
	this.partitionID = partitionID;
	this.localPartitionID = localPartitionID;
	this.replicaState = replicaState;
	this.replicaType = replicaType;
	this.partitionBusy = partitionBusy;
	this.modTime = modTime;
	this.purgeTime = purgeTime;
	this.partitionDN = partitionDN;	
    }

    public int toNumber()
    {
	// Always 0 for partition data.
	return 0;
    }
    
    public String toString()
    {
	return "PartitionInfo="+partitionDN+
		" partitionID="+partitionID+
		", localPartitionID="+localPartitionID+
		", replicaState="+replicaState+
		", replicaType="+replicaType+
		", partitionBusy="+partitionBusy+
		", modTime="+modTime.toString()+
		", purgeTime="+purgeTime.toString();
    }
    
    
   /**
    * Retrieves the unique partition identifier.
    * @return the partition identifier 
    */
    public long getPartitionID()
    {
	return( partitionID );
    }
    
   /**
    * Retrieves the local partition identifier.
    * @return the local partition identifier 
    */
    public long getLocalPartitionID()
    {
	return( localPartitionID );
    }
    
   /**
    * Retrieves the local replica state.
    * @return the local replica state; one of the constants JClient.REPLICA_STATE_*
    */
    public int getReplicaState()
    {
	return( replicaState );
    }
    
   /**
    * Retrieves the local replica type.
    * @return the local replica type. one of the constants JClient.REPLICA_TYPE_*
    */
    public int getReplicaType()
    {
	return( replicaType );
    }
    
   /**
    * Retrieves the partition busy flag.
    * @return <code>true</code> if the partition is busy; <code>false</code> if the partition is free
    */
    public boolean getPartitionBusy()
    {
	return( partitionBusy );
    }
    
   /**
    * Retrieves the modification timestamp.
    * @return the latest modification timestamp for a partition 
    */
    public JCTimestamp getModificationTimestamp()
    {
	return( modTime );
    }
    
   /**
    * Retrieves the purge timestamp.
    * @return the purge timestamp
    */
    public JCTimestamp getPurgeTimestamp()
    {
	return( purgeTime );
    }
    
   /**
    * Retrieves the partition distinguished name.
    * @return the distinguished name of the partition
    */
    public String getPartitionDN()
    {
	return( partitionDN );
    }
}
