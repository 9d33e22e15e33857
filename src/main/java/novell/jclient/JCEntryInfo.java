package novell.jclient;

/**
* Holds information about a directory entry.
** The setter methods of this class are called as appropriate directory calls are made.  This
** means that data may continue to change within an instance of this class.
*/
public class JCEntryInfo
{
	//=========================================================================
	// Bit mask values for use in outputFields and fieldFlags
	//=========================================================================
	private static final int    FLG_OUTPUTFIELDS=0x00000001;
	/**
	 * Each field owns one bit of fieldFlags; toString walks the bits upward from 1, so a new field
	 * needs a fresh power of two no higher than FLG_REPLICASTATE or it will never be printed.
	 */
	private static final int    FLG_ENTRYID=0x00000002;
	private static final int    FLG_ENTRYFLAGS=0x00000004;
	private static final int    FLG_SUBORDINATECOUNT=0x00000008;
	private static final int    FLG_MODIFICATIONTIME=0x00000010;
	private static final int    FLG_MODIFICATIONTIMESTAMP=0x00000020;
	private static final int    FLG_CREATIONTIMESTAMP=0x00000040;
	private static final int    FLG_PARTITIONROOTID=0x00000080;
	private static final int    FLG_PARENTID=0x00000100;
	private static final int    FLG_REVISIONCOUNT=0x00000200;
	private static final int    FLG_REPLICATYPE=0x00000400;
	private static final int    FLG_BASECLASS=0x00000800;
	private static final int    FLG_ENTRYRDN=0x00001000;
	private static final int    FLG_ENTRYDN=0x00002000;
	private static final int    FLG_PARTITIONROOTDN=0x00004000;
	private static final int    FLG_PARENTDN=0x00008000;
	/**
	 * These two bits sit above FLG_REPLICASTATE, so the toString loop stops before reaching them
	 * and never prints the federation or schema boundary.
	 */
	private static final int    FLG_FEDERATIONBOUNDARY=0x00100000;
	private static final int    FLG_SCHEMABOUNDARY=0x00200000;
	/**
	 * Purge time takes bit 0x00010000, next after FLG_PARENTDN, even though it is declared after
	 * the boundary bits.
	 */
	private static final int    FLG_PURGETIME=0x00010000;

	//===========================
	// Add EIAC_ fields
	//===========================
	private static final int    FLG_DEREFERENCEDBASECLASS=0x00020000;
	/**
	 * The dereferenced base class, replica number and replica state fill bits 0x00020000 to
	 * 0x00080000, the gap left below the boundary bits.
	 */
	private static final int    FLG_REPLICANUMBER=0x00040000;
	private static final int    FLG_REPLICASTATE=0x00080000;

	//===================================
	// Private member varibales
	//===================================
	private int   fieldFlags;
	/**
	 * outputFields is a value held for the caller, not the validity mask; only fieldFlags decides
	 * whether a getter throws.
	 */
	private int   outputFields;
	private int   entryID;
	private int   entryFlags;
	private int   subordinateCount;
	private java.util.Date        modificationTime;
	private JCTimestamp    modificationTimestamp;
	private JCTimestamp    creationTimestamp;
	private int   partitionRootID;
	private int   parentID;
	private int   revisionCount;
	private int   replicaType;
	private String       baseClass;
	private StringBuffer      entryRDN;
	private StringBuffer      entryDN;
	private StringBuffer      partitionRootDN;
	private StringBuffer      parentDN;
	/**
	 * These two buffers are not touched by initInstance, so after a reset they keep their old
	 * objects while their flag bits read as unset.
	 */
	private StringBuffer      federationBoundary;
	private StringBuffer      schemaBoundary;
	private java.util.Date        purgeTime;
	private String       dereferencedBaseClass;
	private int   replicaNumber;
	private int   replicaState;


//===================================================================================
/**
* Constructor. Creates an instance, but initializes it to contain no data.
**
**/
	public JCEntryInfo()
	{
		// Leaves every flag bit clear, so each getter throws until its setter has been called.
		initInstance();
	}

	//////////////////////////////////
	// initInstance
	//
	/// This method is used to clear all old information and re-initialize the
	/// instance
	//////////////////////////////////
	//===================================================================================
	/**
	* This method is used to clear all old information and re-initialize the object
	**
	**/
	public void initInstance()
	{
		// Clearing fieldFlags is what really empties the instance; the zeroed values below only
		// matter if a flag is set without its value.
		replicaState = 0;
		replicaNumber = 0;
		replicaType = 0;
		revisionCount = 0;
		parentID = 0;
		partitionRootID = 0;
		subordinateCount = 0;
		entryFlags = 0;
		entryID = 0;
		outputFields = 0;
		fieldFlags = 0;

		modificationTime = new java.util.Date(0);
		// purgeTime and modificationTime share one Date object after a reset, and the two
		// timestamps share one JCTimestamp, so changing the shared object in place shows through
		// both fields until a setter replaces one of them.
		purgeTime = modificationTime;
		modificationTimestamp = new JCTimestamp();
		creationTimestamp = modificationTimestamp;

		baseClass = new String("");
		dereferencedBaseClass = baseClass;

		// All four DN fields share this one empty buffer. Appending to the result of one getter
		// after a reset would change the other three as well.
		StringBuffer nullString = new StringBuffer();
		entryRDN = nullString;
		entryDN = nullString;
		partitionRootDN = nullString;
		parentDN = nullString;
	}



//===================================================================================
/**
* Returns an integer that indicates which fields have been set/retrieved.	 Each bit
* of the integer indicates whether a field has been set or not.
**
* The least significant bit represents field 0, the next 1, etc.  To see if a value exists,
* The calling method should call the appropriate get method and watch for an exception.
***
* 	@return One/Zero value indicating whether fields contain valid info
**
*	@see getOutputFields
*	@see getEntryID
*	@see getEntryFlags
*	@see getSubordinateCount
*	@see getModificationTime
*	@see getModificationTimestamp
*	@see getCreationTimestamp
*	@see getPartitionRootID
*	@see getParentID
*	@see getRevisionCount
*	@see getReplicaType
*	@see getBaseClass
*	@see getEntryRDN
*	@see getEntryDN
*	@see getPartitionRootDN
*	@see getParentDN
**
**/
	public int getFieldFlags()
	{
		return fieldFlags;
	}

	//===================================================================================
	/**
	* Returns the list of fields collected by an ExtendedInfo request.	 The value
	* returned is the field tag numbers from the input list bit masked together.
	**
		* @exception JCEntryInfoEmptyFieldException
		* @return The integer list of fields
	***
	* The values is the OR (or logical add) of the values:
		* <ul>
		* <li>0x00000001 Return Output Fields List As Received
		* <li>0x00000002 Return Entry ID
		* <li>0x00000004 Return Entry Flags
		* <li>0x00000008 Return Subordinate Count
		* <li>0x00000010 Return Modification Time
		* <li>0x00000020 Return Modification Timestamp
		* <li>0x00000040 Return Creation Timestamp
		* <li>0x00000080 Return Partition Root ID
		* <li>0x00000100 Return Parent ID
		* <li>0x00000200 Return Revision Count
		* <li>0x00000400 Return Replica Type
		* <li>0x00000800 Return Base Class
		* <li>0x00001000 Return Entry RDN
		* <li>0x00002000 Return Entry DN
		* <li>0x00004000 Return Partition Root DN
		* <li>0x00008000 Return Parent DN
		* <li>0x00010000 Return Purge Time
		* <li>0x00100000 Return Federation Boundary
		* <li>0x00200000 Return Schema Boundary
		* </ul>
	**
	*	@see setOutputFields
	*	@see getFieldFlags
	*	@see JCEntryInfoEmptyFieldException
	**/
	public int getOutputFields() throws JCEntryInfoEmptyFieldException
	{
		// The getters test a flag bit rather than a null or zero value, so a zero ID or an empty
		// name that was set is still returned and not treated as missing.
		if ((fieldFlags & FLG_OUTPUTFIELDS)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getOutputFields");
		}
		return outputFields;
	}
	//===================================================================================
	/**
	* Sets the list of fields input to an ExtendedInfo request.	 The value includes
	* the OR (or logical add) of the supported tags.
***
	* 	@param val the integer list of output fields
	**/
	public void setOutputFields(int val)
	{
		outputFields = val;
		// Flag bits are only ever ORed in by setters; initInstance is the only place that clears
		// them.
		fieldFlags |= FLG_OUTPUTFIELDS;
	}

	//===================================================================================
	/**
	* Returns the entry ID (DID) of the entry.
	**
	* @return The integer DID for the entry
	**/
	public int getEntryID() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_ENTRYID)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getEntryID");
		}
		return entryID;
	}
	//===================================================================================
	/**
	* Set the entry ID (DID) of the entry.
	**
	* 	@param val the integer DID for the entry
	**/
	public void setEntryID( int val)
	{
		entryID = val;
		fieldFlags |= FLG_ENTRYID;
	}


	//===================================================================================
	/**
	* Returns the 32-bit flags for the entry.
	**
		* @return the value of the flags set for the entry
		* @exception JCEntryInfoEmptyFieldException
	**/
	public int getEntryFlags() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_ENTRYFLAGS)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getEntryFlags");
		}
		return entryFlags;
	}

	//===================================================================================
	/**
	* Sets the 32-bit flags for the entry.
	**
		* @param val the value of the flags set for the entry
	***
	**/
	public void setEntryFlags( int val)
	{
		entryFlags = val;
		fieldFlags |= FLG_ENTRYFLAGS;
	}


	//===================================================================================
	/**
	* Get the number of subordinates that this entry has.
		* @exception JCEntryInfoEmptyFieldException
		* @return the number of subordinates for this entry
	**/
	public int getSubordinateCount() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_SUBORDINATECOUNT)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getSubordinateCount");
		}
		return subordinateCount;
	}

	//===================================================================================
	/**
	* Sets the number of subordinates for this entry.
***
	* 	@param val the number of subordinates for this entry
	**/
	public void setSubordinateCount( int val)
	{
		subordinateCount = val;
		fieldFlags |= FLG_SUBORDINATECOUNT;
	}


	//===================================================================================
	/**
	* Get the Date when specified attribute/class was last
	* modified.  This parameter corresponds to the eTime issued eSyncTime
	* attributes.
		* @exception JCEntryInfoEmptyFieldException
		* @return the Date when specified attribute/class was last modified
	* Behavior of this parameter depends on flag values.
	**/
	public java.util.Date getModificationTime() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_MODIFICATIONTIME)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getModificationTime");
		}
		return modificationTime;
	}
	//===================================================================================
	/**
	* Sets the modification time for this entry.
***
	* 	@param val modification time
	**/
	public void setModificationTime( java.util.Date val)
	{
		modificationTime = val;
		fieldFlags |= FLG_MODIFICATIONTIME;
	}


	//===================================================================================
	/**
	* Set the Date when specified attribute/class was last modified.  This parameter
	* corresponds to the eTime issued eSyncTime attributes.
***
	* @param time_val the time in seconds when value was last modified
	**/
	public void setModificationTime( long time_val)
	{
		// Seconds are multiplied in long arithmetic, so a large count does not overflow int; 90
		// seconds gives a Date 90000 ms after the epoch.
		modificationTime = new java.util.Date(time_val * 1000); // Convert seconds to milliseconds
		fieldFlags |= FLG_MODIFICATIONTIME;
	}



	//===================================================================================
	/**
	* Get the Timestamp when specified attribute/class was last modified.  This parameter
	* corresponds to the eTime issued eEventID attributes.
***
		* @exception JCEntryInfoEmptyFieldException
		* @return the Timestamp when specified attribute/class was last modified
	**/
	public JCTimestamp getModificationTimestamp() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_MODIFICATIONTIMESTAMP)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getModificationTimestamp");
		}
		return modificationTimestamp;
	}
	//===================================================================================
	/**
	* Sets the Timestamp when specified attribute/class was last modified.  This
	* parameter corresponds to the eTime issued eEventID attributes.
***
	* 	@param val the Timestamp when specified attribute/class was last modified
	**/
	public void setModificationTimestamp( JCTimestamp val)
	{
		modificationTimestamp = val;
		fieldFlags |= FLG_MODIFICATIONTIMESTAMP;

	}

	//===================================================================================
	/**
	* Set the Timestamp when specified attribute/class was last modified.  This
	* parameter corresponds to the eTime issued eEventID attributes.
***
	* 	@param seconds (Date in seconds)
	* 	@param ms (Date in milliseconds)
	* 	@param replica_number (replica number)
	**/
	public void setModificationTimestamp( long seconds, int ms, int replica_number)
	{
		// Only the seconds go into the Date; ms and replica_number are handed to JCTimestamp
		// unchanged.
		modificationTimestamp = new JCTimestamp( new java.util.Date(seconds * 1000), ms, replica_number); // Convert seconds to milliseconds
		fieldFlags |= FLG_MODIFICATIONTIMESTAMP;

	}


	//===================================================================================
	/**
	* Get the Timestamp of when the entry was created.
***
		* @exception JCEntryInfoEmptyFieldException
		* @return the Timestamp of when the entry as created
	**/
	public JCTimestamp getCreationTimestamp() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_CREATIONTIMESTAMP)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getCreationTimestamp");
		}
		return creationTimestamp;
	}
	//===================================================================================
	/**
	* Sets the Timestamp of when the entry was created.
***
	* 	@param val the Timestamp of when the entry as created
	**/
	public void setCreationTimestamp( JCTimestamp val)
	{
		creationTimestamp = val;
		fieldFlags |= FLG_CREATIONTIMESTAMP;

	}

	//===================================================================================
	/**
	* Sets the Timestamp of when the entry was created.
***
	* 	@param seconds (Date in seconds)
	* 	@param ms (Date in milliseconds)
	* 	@param replica_number (replica number)
	**/
	public void setCreationTimestamp( long seconds, int ms, int replica_number)
	{
		creationTimestamp = new JCTimestamp( new java.util.Date(seconds * 1000), ms, replica_number); // Convert seconds to milliseconds
		fieldFlags |= FLG_CREATIONTIMESTAMP;

	}


	//===================================================================================
	/**
	* Get the entry ID of the partition root.  This field may be unknown in some
	* administrative states.
***
		* @exception JCEntryInfoEmptyFieldException
		* @return the entry ID of the partition root
	**/
	public int getPartitionRootID() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_PARTITIONROOTID)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getPartitionRootID");
		}
		return partitionRootID;
	}

	//===================================================================================
	/**
	* Sets the entry ID of the partition root.
***
	* 	@param val the entry ID of the partition root
	**/
	public void setPartitionRootID( int val)
	{
		partitionRootID = val;
		fieldFlags |= FLG_PARTITIONROOTID;

	}


	//===================================================================================
	/**
	* Obtains the entry ID of of the des parent.
***
		* @exception JCEntryInfoEmptyFieldException
		* @return the entry ID of of the des parent
	**/
	public int getParentID() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_PARENTID)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getParentID");
		}
		return parentID;
	}
	//===================================================================================
	/**
	* Sets the entry ID of of the des parent.
***
	* 	@param val the entry ID of of the des parent
	**/
	public void setParentID( int val)
	{
		parentID = val;
		fieldFlags |= FLG_PARENTID;

	}

	//===================================================================================
	/**
	* Gets a running count of the number of modifications made to a replica.
***
		* @return the number of modifications that have been made to the replica
		* @exception JCEntryInfoEmptyFieldException
	**/
	public int getRevisionCount() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_REVISIONCOUNT)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getRevisionCount");
		}
		return revisionCount;
	}

	//===================================================================================
	/**
	* Sets a running count of the number of modifications that have been made to a replica.
***
	* 	@param val the number of modifications made to a replica
	**/
	public void setRevisionCount( int val)
	{
		revisionCount = val;
		fieldFlags |= FLG_REVISIONCOUNT;

	}

	//===================================================================================
	/**
	* Gets type of replica.
***
		* @return the replica type of the replica
		* @exception JCEntryInfoEmptyFieldException
	**/
	public int getReplicaType() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_REPLICATYPE)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getReplicaType");
		}
		return replicaType;
	}

	//===================================================================================
	/**
	* Sets type of replica.
***
	* 	@param val the replica type of the replica
	**/
	public void setReplicaType( int val)
	{
		replicaType = val;
		fieldFlags |= FLG_REPLICATYPE;

	}

	//===================================================================================
	/**
	* Obtains the base class of the entry object.
***
		* @return the base class of the entry object
		* @exception JCEntryInfoEmptyFieldException
	**/
	public String getBaseClass() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_BASECLASS)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getBaseClass");
		}
		return baseClass;
	}

	//===================================================================================
	/**
	* Sets the base class of the entry object.
***
	* 	@param val the base class of the entry object
	**/
	public void setBaseClass( String val)
	{
		baseClass = val;
		fieldFlags |= FLG_BASECLASS;

	}

	//===================================================================================
	/**
	* Obtains the entry RDN.
***
		* @return the entry RDN
		* @exception JCEntryInfoEmptyFieldException
	**/
	public StringBuffer getEntryRDN()  throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_ENTRYRDN)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getEntryRDN");
		}
		return entryRDN;
	}

	//===================================================================================
	/**
	* Sets the entry RDN.
***
	* 	@param val the entry RDN
	**/
	public void setEntryRDN( StringBuffer val)
	{
		// Stores the caller's buffer, not a copy, so later edits by the caller change this entry's
		// RDN, and the reverse is also true.
		entryRDN = val;
		fieldFlags |= FLG_ENTRYRDN;

	}


	/**
	* Sets the entryRDN.
	*
	*
	* @param  val the entry RDN
	*
	*/
		public void setEntryRDN( String val)
	{
		// The String overloads wrap the value in a new buffer; a null String makes the
		// StringBuffer constructor throw before the flag is set.
		entryRDN = new StringBuffer(val);
		fieldFlags |= FLG_ENTRYRDN;

	}




	//===================================================================================
	/**
	* Obtains the entry DN.
***
		* @return the entry DN
		* @exception JCEntryInfoEmptyFieldException
	**/
	public StringBuffer getEntryDN() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_ENTRYDN)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getEntryDN");
		}
		return entryDN;
	}
	//===================================================================================
	/**
	* Sets the entry DN.
***
	* 	@param val the entry DN
	**/
	public void setEntryDN( StringBuffer val)
	{
		entryDN = val; 
		fieldFlags |= FLG_ENTRYDN;

	}

	/**
	* Sets the entry DN.
	*
	*
	* @param  val the entry DN
	*
	*/
		public void setEntryDN( String val)
	{
		entryDN = new StringBuffer(val);
		fieldFlags |= FLG_ENTRYDN;

	}




	//===================================================================================
	/**
	* Obtains the entry DN of the partition root this entry belongs to.
***
		* @return the entry DN of the partition root this entry belongs to
		* @exception JCEntryInfoEmptyFieldException
	**/
	public StringBuffer getPartitionRootDN() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_PARTITIONROOTDN)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getPartitionRootDN");
		}
		return partitionRootDN;
	}

	//===================================================================================
	/**
	* Sets the entry DN of the partition root this entry belongs to.
***
	* 	@param val the entry DN of the partition root this entry belongs to
	**/
	public void setPartitionRootDN( StringBuffer val)
	{
		partitionRootDN = val;
		fieldFlags |= FLG_PARTITIONROOTDN;

	}

	/**
	* Sets the partition root DN.
	*
	*
	*/
	public void setPartitionRootDN( String val)
	{
		partitionRootDN = new StringBuffer(val);
		fieldFlags |= FLG_PARTITIONROOTDN;

	}




	//===================================================================================
	/**
	* Obtains the entry DN of of the parent.
***
		* @return the entry DN of of the parent
		* @exception JCEntryInfoEmptyFieldException
	**/
	public StringBuffer getParentDN() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_PARENTDN)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getParentDN");
		}
		return parentDN;
	}

	//===================================================================================
	/**
	* Sets the entry DN of of the parent.
***
	* 	@param val the entry DN of of the parent
	**/
	public void setParentDN( StringBuffer val)
	{
		parentDN = val;
		fieldFlags |= FLG_PARENTDN;

	}

	//===================================================================================
	/**
	* Sets the entry DN of the parent.
	*
	*
	* @param  val the entry DN of the parent
	*
	*/
	public void setParentDN( String val)
	{
		parentDN = new StringBuffer(val);
		fieldFlags |= FLG_PARENTDN;

	}





	//===================================================================================
	/**
	* Get the federationBoundary.  This is the entry DN of an auxiliary replica of type reference,
	* federation control, or external reference in the object's name.	Entries who's depth
	* in the object DName is larger than that returned in the bit level were created by
	* administration.
***
		* @return the federationBoundary entry DN
		* @exception JCEntryInfoEmptyFieldException
	**/
	public StringBuffer getFederationBoundary()  throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_FEDERATIONBOUNDARY)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getFederationBoundary");
		}
		return federationBoundary;
	}

	//===================================================================================
	/**
	* Sets the federationBoundary.
***
	* 	@param val federationBoundary.
	**/
	public void setFederationBoundary( StringBuffer val)
	{
		federationBoundary = val;
		fieldFlags |= FLG_FEDERATIONBOUNDARY;

	}

	/**
	* Sets the federationBoundary.
	*
	*
	*/
	public void setFederationBoundary( String val)
	{
		federationBoundary = new StringBuffer(val);
		fieldFlags |= FLG_FEDERATIONBOUNDARY;

	}



	//===================================================================================
	/**
		* Get the schemaBoundary.  This is the entry DN of the external reference in tree for this boundary.
	* Entries who's depth in the object DName is larger than that returned in the bit level
	* were created by schema operations.
	**
		* @return the schemaBoundary entry DN
		* @exception JCEntryInfoEmptyFieldException
	**/
	public StringBuffer getSchemaBoundary()  throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_SCHEMABOUNDARY)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getSchemaBoundary");
		}
		return schemaBoundary;
	}

	//===================================================================================
	/**
	* Sets the schemaBoundary.
***
	* 	@param val schemaBoundary.
	**/
	public void setSchemaBoundary( StringBuffer val)
	{
		schemaBoundary = val;
		fieldFlags |= FLG_SCHEMABOUNDARY;

	}

	/**
	* Sets the schemaBoundary.
	*
	*
	*/
	public void setSchemaBoundary( String val)
	{
		schemaBoundary = new StringBuffer(val);
		fieldFlags |= FLG_SCHEMABOUNDARY;

	}


	//===================================================================================
	/**
	* Get the Date when entry will be purged.  This field is only valid if the entry belongs
	* to a partition and is in the DORMANT state.
**
		* @return the Date when entry will be purged
		* @exception JCEntryInfoEmptyFieldException
	**/
	public java.util.Date getPurgeTime() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_PURGETIME)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getPurgeTime");
		}
		return purgeTime;
	}

	//===================================================================================
	/**
	* Sets the Date when entry will be purged.
**
	* 	@param val the Date when entry will be purged
	**/
	public void setPurgeTime( java.util.Date val)
	{
		purgeTime = val;
		fieldFlags |= FLG_PURGETIME;

	}

	//===================================================================================
	/**
	* Sets the Date when entry will be purged.
***
	* @param time_val the time in seconds when the entry will be purged
	**/
	public void setPurgeTime( long time_val)
	{
		// The local variable hides the field, so this.purgeTime is needed to assign the field;
		// without it the converted Date would be lost.
		purgeTime = new java.util.Date(time_val * 1000); // Convert seconds to milliseconds
		fieldFlags |= FLG_PURGETIME;
	}




//===================================================================================
/**
* Obtains the base class which the leaf object ultimately references, following
* all links and superior references.
**
	* @return The base class which the leaf object ultimately references
	* @exception JCEntryInfoEmptyFieldException
**/
	public String getDereferencedBaseClass() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_DEREFERENCEDBASECLASS)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getDereferencedBaseClass");
		}
		return dereferencedBaseClass;
	}

	//===================================================================================
	/**
	* Sets the base class which the leaf object ultimately references, following
	* all links and superior references.
**
	* 	@param val the base class which the leaf object ultimately references
	**/
	public void setDereferencedBaseClass( String val)
	{
		dereferencedBaseClass = val;
		fieldFlags |= FLG_DEREFERENCEDBASECLASS;

	}




//===================================================================================
/**
* Gets the replica ID for the replica storing this readable reference as a type string.
**
	* @return The replica ID for the replica storing this readable reference as a type string
	* @exception JCEntryInfoEmptyFieldException
**/
public int getReplicaNumber() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_REPLICANUMBER)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getReplicaNumber");
		}
		return replicaNumber;
	}

	//===================================================================================
	/**
	*Sets the replica ID for the replica storing this readable reference.
**
	* 	@param val the replica ID for the replica storing this readable reference.
	**/
	public void setReplicaNumber( int val)
	{
		replicaNumber = val;
		fieldFlags |= FLG_REPLICANUMBER;

	}





//===================================================================================
/**
* Returns the replica state for the replica stored in the readable reference.
**
	* @return the replica state for the replica stored in the readable reference.
	* @exception JCEntryInfoEmptyFieldException
**/
	public int getReplicaState() throws JCEntryInfoEmptyFieldException
	{
		if ((fieldFlags & FLG_REPLICASTATE)==0)
		{
			throw new JCEntryInfoEmptyFieldException("getReplicaState");
		}
		return replicaState;
	}

	//===================================================================================
	/**
	* Sets the replica state for the replica stored in this readable reference.
**
	* 	@param val the replica state for the replica stored in this readable reference.
	**/
	public void setReplicaState( int val)
	{
		replicaState = val;
		fieldFlags |= FLG_REPLICASTATE;

	}



	
//===================================================================================
/**
* Returns information about the entry.
*
**/
	@Override
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		int currentFlag = 1;

		// The loop ends at the highest bit that has a case. Bits are tested in value order, so
		// purge time prints after the parent DN and before the dereferenced base class.
		while (currentFlag <= FLG_REPLICASTATE)
		{
			try
			{
				// A field whose bit is clear makes its getter throw; the empty catch below skips
				// that field, so only set fields are printed.
				switch (currentFlag)
				{
					case FLG_OUTPUTFIELDS:
						str.append("Output Fields           : 0x" + Integer.toHexString(this.getOutputFields()) + "\n");
						break;
					case FLG_ENTRYID:
						str.append("Entry ID                : 0x" + Integer.toHexString(this.getEntryID()) + "\n");
						break;
					case FLG_ENTRYFLAGS:
						str.append("Entry Flags             : 0x" + Integer.toHexString(this.getEntryFlags()) + "\n");
						break;
					case FLG_SUBORDINATECOUNT:
						str.append("Subordinate Count       : " + this.getSubordinateCount() + "\n");
						break;
					case FLG_MODIFICATIONTIME:
						str.append("Modification Time       : " + this.getModificationTime() + "\n");
						break;
					case FLG_MODIFICATIONTIMESTAMP:
						str.append("Modification Timestamp  : " + this.getModificationTimestamp() + "\n");
						break;
					case FLG_CREATIONTIMESTAMP:
						str.append("Creation Timestamp      : " + this.getCreationTimestamp() + "\n");
						break;
					case FLG_PARTITIONROOTID:
						str.append("Partition Root ID       : 0x" + Integer.toHexString(this.getPartitionRootID()) + "\n");
						break;
					case FLG_PARENTID:
						str.append("Parent ID               : 0x" + Integer.toHexString(this.getParentID()) + "\n");
						break;
					case FLG_REVISIONCOUNT:
						str.append("Revision Count          : " + this.getRevisionCount() + "\n");
						break;
					case FLG_REPLICATYPE:
						// Only types 0 to 3 have names here; any other number prints as Unknown,
						// not as its value.
						int tValue = this.getReplicaType();
						str.append("Replica Type            : ");
						switch (tValue)
						{
							case JClient.REPLICA_TYPE_MASTER:
								str.append("Master\n");
								break;
							case JClient.REPLICA_TYPE_SECONDARY:
								str.append("Secondary\n");
								break;
							case JClient.REPLICA_TYPE_READONLY:
								str.append("ReadOnly\n");
								break;
							case JClient.REPLICA_TYPE_SUBREF:
								str.append("SubRef\n");
								break;
							default:
								str.append("Unknown\n");
						}
						break;
					case FLG_BASECLASS:
						str.append("Base Class              : " + this.getBaseClass() + "\n");
						break;
					case FLG_ENTRYRDN:
						str.append("Entry RDN               : " + this.getEntryRDN() + "\n");
						break;
					case FLG_ENTRYDN:
						str.append("Entry DN                : " + this.getEntryDN() + "\n");
						break;
					case FLG_PARTITIONROOTDN:
						str.append("Partition Root DN       : " + this.getPartitionRootDN() + "\n");
						break;
					case FLG_PARENTDN:
						str.append("Parent DN               : " + this.getParentDN() + "\n");
						break;
					case FLG_PURGETIME:
						str.append("Purge Time              : " + this.getPurgeTime() + "\n");
						break;
					case FLG_DEREFERENCEDBASECLASS:
						str.append("Dereferenced Base Class : " + this.getDereferencedBaseClass() + "\n");
						break;
					case FLG_REPLICANUMBER:
						str.append("Replica Number          : " + this.getReplicaNumber() + "\n");
						break;
					case FLG_REPLICASTATE:
						// State codes outside the listed values print as Unknown, so a new state
						// needs its own case to be shown by name.
						int sValue = this.getReplicaState();
						str.append("Replica State           : ");
						switch (sValue)
						{
							case JClient.REPLICA_STATE_ON:
								str.append("ON\n");
								break;
							case JClient.REPLICA_STATE_NEW_REPLICA:
								str.append("NEW_REPLICA\n");
								break;
							case JClient.REPLICA_STATE_DYING_REPLICA:
								str.append("DYING_REPLICA\n");
								break;
							case JClient.REPLICA_STATE_LOCKED:
								str.append("LOCKED\n");
								break;
							case JClient.REPLICA_STATE_CRT_0:
								str.append("CRT_0\n");
								break;
							case JClient.REPLICA_STATE_CRT_1:
								str.append("CRT_1\n");
								break;
							case JClient.REPLICA_STATE_TRANSITION_ON:
								str.append("TRANSITION_ON\n");
								break;
							case JClient.REPLICA_STATE_DEAD_REPLICA:
								str.append("DEAD_REPLICA\n");
								break;
							case JClient.REPLICA_STATE_BEGIN_ADD:
								str.append("BEGIN_ADD\n");
								break;
							case JClient.REPLICA_STATE_RO_START:
								str.append("RO_START\n");
								break;
							case JClient.REPLICA_STATE_RO_DONE:
								str.append("RO_DONE\n");
								break;
							case JClient.REPLICA_STATE_MASTER_START:
								str.append("MASTER_START\n");
								break;
							case JClient.REPLICA_STATE_MASTER_DONE:
								str.append("MASTER_DONE\n");
								break;
							case JClient.REPLICA_STATE_FEDERATED:
								str.append("FEDERATED\n");
								break;
							case JClient.REPLICA_STATE_SS_0:
								str.append("SS_0\n");
								break;
							case JClient.REPLICA_STATE_SS_1:
								str.append("SS_1\n");
								break;
							case JClient.REPLICA_STATE_JS_0:
								str.append("JS_0\n");
								break;
							case JClient.REPLICA_STATE_JS_1:
								str.append("JS_1\n");
								break;
							case JClient.REPLICA_STATE_JS_2:
								str.append("JS_2\n");
								break;
							case JClient.REPLICA_STATE_MS_0:
								str.append("MS_0\n");
								break;
							case JClient.REPLICA_STATE_MS_1:
								str.append("MS_1\n");
								break;
							case JClient.REPLICA_STATE_COUNT:
								str.append("STATE_COUNT\n");
								break;
							default:
								str.append("Unknown\n");
						}
						break;
					default:
						// This is reached for powers of two that have no case, such as the bits at
						// or above 0x00100000 if the loop limit is raised.
						str.append("Unknown                 :\n");
				}
			}
			catch (JCEntryInfoEmptyFieldException f)
			{
			}
			// Shifting left doubles the flag, for example 0x400 becomes 0x800. Since the limit is
			// 0x00080000, the shift never reaches the sign bit.
			currentFlag = currentFlag <<1;	  // equivalent to raising the current flag value to the next power of 2
		}

		return str.toString();
	}


}
