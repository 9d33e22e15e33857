package novell.jclient;

/**
  *	A NetWare Directory API (NDAPI) Context object
*/

public class JCContext
 {
	/**
	 * Selectors for the inFlagSet argument of setFlags, getFlagSetFlags and setFlagSetFlags. Bit
	 * values repeat across the core, extended and security groups, so a flag only has meaning
	 * together with the set it is passed with.
	 */
	public static final int
		CONTEXT_CORE_FLAG_SET			= 0x00000000,
		CONTEXT_EXT_FLAG_SET			= 0x00000001,
		CONTEXT_SEC_FLAG_SET			= 0x00000002;
		
	//  Core context flags
	public static final int 
		CONTEXT_DSA						= 0x00000001,
		CONTEXT_PRIVATE_CONNECTIONS		= 0x00000002,
		CONTEXT_UNICODE_STRINGS			= 0x00000004,
		CONTEXT_REMOTE_TREE_WALK		= 0x00000008,
		CONTEXT_EXHAUST_REPLICAS		= 0x00000010,
		CONTEXT_EXHAUST_SAP				= 0x00000020,
		CONTEXT_NO_SAP_ADDRESS			= 0x00000040,

		CONTEXT_TYPED_NAMES				= 0x00000080,
		CONTEXT_ESCAPE_STRINGS			= 0x00000100,
		CONTEXT_DS_CRC32				= 0x00000200,
		CONTEXT_LOCAL_CONTEXT			= 0x00000400,
		CONTEXT_REQ_TUNED_NAMES			= 0x00000800,
		CONTEXT_SAS_APPLICATION	= 0x00001000,

		CONTEXT_CTX_IGNORE_CONNECT_ERR	= 0x00002000,
		CONTEXT_CTX_NO_CONNECT			= 0x00004000,
		CONTEXT_DELETED_INFO			= 0x00008000,
		CONTEXT_FORCE_LOCAL				= 0x00010000,
		CONTEXT_ESPEC					= 0x00020000,
		CONTEXT_NO_OPERATIONAL_ATTRS	= 0x00080000,

		CONTEXT_LOCAL_LOGIN				= 0x00200000,
		CONTEXT_CTX_DUPLICATE_TO		= 0x00400000,
		CONTEXT_ALLOW_SPARSE			= 0x00800000,
		CONTEXT_CREATE_FORWARD_REFS		= 0x01000000,
		CONTEXT_INCLUDE_DELETED_ENTRIES	= 0x02000000,
		CONTEXT_INCLUDE_DELETED_VALUES	= 0x04000000,
		CONTEXT_SIMPLE_PASSWORD			= 0x08000000,
		CONTEXT_RETURN_ALL_VALUES		= 0x10000000,
		CONTEXT_STATIC_VALUES			= 0x20000000;

	// extended context flags
	public static final int
		CONTEXT_INCLUDE_SYSTEM_ENTRIES		= 0x00000001,
		CONTEXT_HONOR_DELIMS				= 0x00000002,
		CONTEXT_ALL_LDAP_OPER_ATTRS			= 0x00000004,
		CONTEXT_ALL_LDAP_USER_ATTRS			= 0x00000008;

	// security module context flags
	public static final int CONTEXT_SEC_RETURN_CONNECTION		= 0x00000001;
	/**
	 * Security-module flags. They belong to CONTEXT_SEC_FLAG_SET and share bit values with core
	 * and extended flags.
	 */
	public static final int CONTEXT_SEC_DONT_DISCOVER			= 0x00000002;
	public static final int CONTEXT_SEC_PWD_TYPE_UTF8			= 0x00000004;
	public static final int CONTEXT_SEC_PWD_TYPE_ZSTRING		= 0x00000008;
	public static final int CONTEXT_SEC_PWD_TYPE_IGNORE			= 0x00000010;
	public static final int CONTEXT_SEC_SPM_AVAILABLE			= 0x00000020;
	public static final int CONTEXT_SECURE_NCPCONN				= 0x00000040;
	public static final int CONTEXT_SEC_NMAS_AVAILABLE			= 0x00000100;

	public static final int CONTEXT_SEC_UAP_TRY_PROTECT_INTEGRITY		= 0x00000200;
	public static final int CONTEXT_SEC_UAP_PROTECT_INTEGRITY			= 0x00000400;
	public static final int CONTEXT_SEC_UAP_PROTECT_CONFIDENTIALITY		= 0x00000800;

	// SSL security codes
	public static final int CONTEXT_SSL_NONE				= 0;
	/**
	 * SSL codes are plain values, not bit flags, so they are not meant to be ORed together.
	 */
	public static final int CONTEXT_SSL_FILE_PEM			= 2;

	// resolve flags
	public static final int RESOLVE_ENTRY_ID				= 0x00000001;
	/**
	 * Bits for the inFlags argument of resolve and nameToID. They can be ORed; RESOLVE_DEFAULT is
	 * RESOLVE_DEREFERENCE_ALIASES | RESOLVE_READABLE, which is 0x42.
	 */
	public static final int RESOLVE_READABLE				= 0x00000002;
	public static final int RESOLVE_WRITABLE				= 0x00000004;
	public static final int RESOLVE_MASTER					= 0x00000008;
	public static final int RESOLVE_CREATE_ID				= 0x00000010;
	public static final int RESOLVE_WALK_TREE				= 0x00000020;
	public static final int RESOLVE_DEREFERENCE_ALIASES		= 0x00000040;
	public static final int RESOLVE_OLD402_CREATE_ID		= 0x00000200;
	public static final int RESOLVE_EXHAUST_REPLICAS		= 0x00000400;
	public static final int RESOLVE_PREFER_REFERRALS		= 0x00002000;
	public static final int RESOLVE_PREFER_ONLY_REFERRALS	= 0x00004000;
	public static final int RESOLVE_NO_HIDDEN				= 0x00008000;
	public static final int RESOLVE_NO_SECURE				= 0x00010000;
	public static final int RESOLVE_CACHE_ONLY				= 0x00020000;

	/**
	 * These reuse the bits of RESOLVE_NO_SECURE (0x10000) and RESOLVE_CACHE_ONLY (0x20000). A mask
	 * that tests true for one of a pair also tests true for the other.
	 */
	public static final int RESOLVE_SPARSE_WRITE		= 0x00010000;
	public static final int RESOLVE_SPARSE_READ			= 0x00020000;
 
	// default for resolving
	public static final int RESOLVE_DEFAULT			= RESOLVE_DEREFERENCE_ALIASES | RESOLVE_READABLE;


	/**
	 * handle is -1 when no native context is held. free() tests for -1 and sets it back. transient
	 * keeps these fields out of serialized state.
	 */
	private transient volatile int	epoch;			//Integrity check
	private transient volatile int	handle;			//Handle handed out to Context
	private transient volatile int	clientIDSent;	//Client ID sent to server on login
													//0 indicates not applicable (yet)

	// name forms
	public static final int NAMEFORM_STANDARD_DN	= 0;
	/**
	 * Plain values for setNameForm and getNameForm, not bits.
	 */
	public static final int NAMEFORM_PARTIAL_TUNE	= 1;
	public static final int NAMEFORM_TUNED_NAME		= 3;

	// ping request flags
	public static final long PING_DEPTH					= 0x00000002L;
	/**
	 * Long bits ORed into the mask passed to ping(long).
	 */
	public static final long PING_BUILD_NUMBER			= 0x00000004L;
	public static final long PING_FLAGS					= 0x00000008L;
	public static final long PING_VERIFICATION_FLAGS	= 0x00000010L;
	public static final long PING_LETTER_VERSION		= 0x00000020L;
	public static final long PING_LICENSE_FLAGS			= 0x00000100L;
	public static final long PING_DS_TIME				= 0x00000200L;
	public static final long PING_OS_VERSION			= 0x00000040L;
	public static final long PING_SAP_NAME				= 0x00010000L;
	public static final long PING_TREE_NAME				= 0x00020000L;
	public static final long PING_OS_NAME				= 0x00040000L;
	public static final long PING_HARDWARE_NAME			= 0x00080000L;
	public static final long PING_VENDOR_NAME			= 0x00100000L;

	static {
		// Loads the native library before any native method of this class can run.
		JClient.loadLibrary();
	}

/**
  *	Instantiate a JCContext object.
*/

	public JCContext()
	{
		// Each constructor path calls initialize exactly once, which matches the single
		// JClient.cleanup in finalize.
		JClient.initialize();

		//  Create a context by sending over an invalid value
		JCInt	jcHandle = new JCInt(-1), jcEpoch = new JCInt(0), jcClientIDSent = new JCInt(0);
		// A failed createContext is ignored. The fields then take whatever the holders contain, -1
		// and 0 unless native code wrote them, so the object behaves as already freed.
		try
		{
			createContext(jcHandle, jcEpoch);
		}
		catch (JCException e) {};

		//  Set up the context fields
		handle = jcHandle.intValue();
		epoch = jcEpoch.intValue();
		// jcClientIDSent is never passed to native code, so clientIDSent always starts at 0 here.
		clientIDSent = jcClientIDSent.intValue();
	}

	/**
	 * Flags are set only when non-zero. A JCException from setFlags or setBaseDN is thrown on.
	 * Null DNs are passed on as null buffers.
	 */
	public JCContext(int inContextFlags, String primaryBaseDN, String secondaryBaseDN)
		throws JCException
	{
		this();
		try
		{
			if (0 != inContextFlags)
				setFlags(inContextFlags, CONTEXT_CORE_FLAG_SET);

			setBaseDN(primaryBaseDN, secondaryBaseDN);
		}
		catch (JCException e) { throw new JCException("JCContext", e); }
	}

	/**
	 * Used by duplicate() to wrap a native handle that already exists. No createContext happens
	 * here, and clientIDSent keeps its default of 0.
	 */
	private JCContext(int inHandle, int inEpoch)
	{
		JClient.initialize();

		//  Set up the context fields
		handle = inHandle;
		epoch = inEpoch;
	}

	public String toString()
	{
		return "Context=" + handle + ", epoch=" + epoch;
	}

/**
  *	Free a JCContext object.
  *
  * Deletes our native context and resets values
*/

	public void free()
	{
		//  If already free'd don't do it again
		if (handle != -1)
		{
			//  Free context at NDAPI level, ignoring errors
			try
			{
				freeContext();
			}
			catch (JCException e) {};
		}

		//  Reset variables
		epoch = 0;
		// Setting -1 makes any later free(), including the one in finalize, skip freeContext. A
		// context is therefore never released twice.
		handle = -1;
		clientIDSent = 0;
	}

/**
  *	Login the NDAPI connection.
*/

	public native void login() throws JCException;


/**
  *  Login the NDAPI connection, supplying a password.
	@param	inPassword		User supplied password.
*/

	public native void login(String inPassword) throws JCException;


/**
  *	Login the NDAPI connection as a server.
*/

	public native void loginAsServer() throws JCException;


/**
  *	Logout the NDAPI connection.
*/

	public native void logout() throws JCException;

/**
  *  Authenticate the NDAPI connection.
*/

	public native void authenticate() throws JCException;

/**
  *  Authenticate the NDAPI connection using the supplied credentials.
  * @param	credentials
*/

	public native void authenticate(byte[] credentials) throws JCException;

/**
  *	Duplicates a JCContext object to another JCContext object.
  * @return JCContext  the duplicated context
 */

	public JCContext duplicate() throws JCException
	{
		// The returned object holds its own handle and epoch. It has to be freed by its own free()
		// or finalizer.
		JCInt	jcHandle = new JCInt(-1), jcEpoch = new JCInt(0);
		
		//  call our internal method
		duplicateContext(jcHandle, jcEpoch);

		return new JCContext(jcHandle.intValue(), jcEpoch.intValue());
	}

/**
  *	Duplicates a JCContext object to another JCContext object.
  * @return JCContext  the duplicated context
  * @param long inDuplicateFlags - duplicate flags
 */

	public JCContext duplicate(long inDuplicateFlags) throws JCException
	{
		// Same as duplicate(), with the flags passed through to the native duplicate.
		JCInt	jcHandle = new JCInt(-1), jcEpoch = new JCInt(0);
		
		//  call our internal method
		duplicateContext(jcHandle, jcEpoch, inDuplicateFlags);

		return new JCContext(jcHandle.intValue(), jcEpoch.intValue());
	}

/**
 * duplicate the identity information of the source context into this context
 * @param JCContext inSourceContext the source context from
 *  which the identity information will be duplicated
 */
	public native void duplicateIdentity(JCContext inSourceContext) throws JCException;

/**
  *	Get flags for this context.
  *
@return int flags
@see JCContext#setFlags
*/


	public int getFlags() throws JCException
	{
		//	Call down to native layer to do work
		return this.getContextFlags();
	}

/*
** Return flags for the specified context flag set.
** Known sets are
**		CORE
**		EXTENDED
**		SECURITY
**
**	@param	int inFlagSet (CORE is zero)
**	@return int A context flag set that corresponds to
**	the flag set requested in inFlagSet
*/
	public int getFlagSetFlags(int inFlagSet)
					throws JCException
	{
		// Call down to native layer to do work
		return getContextFlagSetFlags(inFlagSet);
	}


/**
  *	This returns the underlying handle of this context.
*/
	public int getDClientContextHandle()
	{
		// Returns -1 once free() has run or if creation failed.
		return handle;
	}

/**
  *	Set flags for this context.
  *
  * @param inFlags the flags to set
  * @param inFlagSet the flag set
@see JCContext#getFlags
*/
	public void setFlags(int inFlags, int inFlagSet) throws JCException
	{
		//	Call down to native layer to do work
		setContextFlags(inFlags, inFlagSet);
	}



/**
 * Set Flags for a specified context flag set.
 * Known sets are
 *		CORE
 *		EXTENDED
 *		SECURITY
 *
* @param inFlagSet - The flag set to apply changes to (from above).
* @param inFlags the flags to set
* @param inMask  bits to enable the set.
* @see JCContext#getFlagSetFlags
*/
	public void setFlagSetFlags(int inFlagSet, int inFlags, int inMask)
					throws JCException
	{
		// Call down to native layer to do work
		setContextFlagSetFlags(inFlagSet, inFlags, inMask);
	}


/** resolve a name.
	*	@param int inFlags one of the RESOLVE flags
	*	@param StringBuffer inName the name to resolve
	*/
	public native void resolve ( int inFlags, StringBuffer inName )
		throws	JCException;

	public void resolve( int inFlags, String inName )
		throws	JCException
	{
		// A null inName makes the StringBuffer constructor throw NullPointerException.
		resolve( inFlags, new StringBuffer(inName) );
	}

	public native void resolve( JCResolveNameConstraint inResolveNameConstraint,
						JCESpec inESpec)
						throws JCException;

/**
*	Resolve a name relative to the context base DN.
*	@param JCResolveNameConstraint c the resolve constraint
*	@param String inName the name to resolve
	*/
	public void resolve ( JCResolveNameConstraint c, String inName ) throws JCException
	{
		// Index 1 is the context base DN, so the name is resolved against that DN and not the
		// global one. Each call reads the base DNs from the native layer again.
		String[] sa = getBaseDN();
		resolve ( c, new JCStringESpec ( sa[1], inName ) );
	}

	public void resolve( JCResolveNameConstraint c, StringBuffer inName ) throws JCException
	{
		// A null inName throws NullPointerException here.
		resolve ( c, inName.toString() );
	}

/**
  * @see resolve
*/

	public void resolveName ( int inFlags, StringBuffer inName )	throws JCException
	{
		resolve( inFlags, inName );
	}

	public void resolveName( int inFlags, String inName )
		throws	JCException
	{
		resolve( inFlags, new StringBuffer(inName) );
	}

/**
*	Resolve a pattern.
*/
	public native String resolvePattern(int inFlags, StringBuffer inPattern)
						throws JCException;

	public String resolvePattern(int inFlags, String inPattern)
						throws JCException
	{
		return resolvePattern(inFlags, new StringBuffer(inPattern));
	}


	public native void getBaseDN(StringBuffer globalBaseDN, StringBuffer contextBaseDN)
						throws JCException;

	/**
	 * Index 0 holds the global base DN and index 1 the context base DN. Both entries are always
	 * non-null strings.
	 */
	public String[] getBaseDN() throws JCException
	{
		StringBuffer sb1 = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		String[] sa = new String[2];
		getBaseDN ( sb1, sb2 );
		sa[0] = new String(sb1);
		sa[1] = new String(sb2);
		return sa;
	}

/**
  *	Set the global and context baseDN.
*/
	public native void setBaseDN(StringBuffer globalBaseDN, StringBuffer contextBaseDN)
						throws JCException;

	public void setBaseDN(String inGlobalBaseDN, String inContextBaseDN)
						throws JCException
	{
		// Unlike the other String overloads, a null argument is passed on as a null buffer rather
		// than throwing.
		StringBuffer sb1 = null, sb2 = null;
		if ( inGlobalBaseDN != null )
			sb1 = new StringBuffer(inGlobalBaseDN);
		if ( inContextBaseDN != null )
			sb2 = new StringBuffer(inContextBaseDN);
		setBaseDN ( sb1, sb2 );
	}

// Newly created JCC context - create the NDAPI version of it
	private native void createContext(JCInt outHandle, JCInt outEpoch) throws JCException;

// Free the NDAPI version of this context
	private native void freeContext() throws JCException;

// Duplicate the NDAPI context under a new handle
	private native void duplicateContext(JCInt outHandle, JCInt outEpoch) throws JCException;

	private native void duplicateContext(JCInt outHandle, JCInt outEpoch, long inDuplicateFlags) throws JCException;

// Get flags from the NDAPI context
	private native int getContextFlags() throws JCException;

// Set flags into the NDAPI context
	private native void setContextFlags(int inFlags, int inFlagSet) throws JCException;

// Get flags from the NDAPI context
	private native int getContextFlagSetFlags(int inFlagSet) throws JCException;

// Set specific set of flags in the NDAPI context
	private native void setContextFlagSetFlags(int inFlagSet, int inFlags, int inMask) throws JCException;

	/**
	 * Runs free() as well, which is a no-op after an explicit free(). The finally makes
	 * JClient.cleanup run even if super.finalize throws.
	 */
	protected void finalize() throws Throwable
	{
		try
		{
			super.finalize();
			free();
		}
		finally
		{
			JClient.cleanup();
		}
	}

	// get Remote Version the connected server
	public native void getRemoteInfo(JCInt rVersion, JCInt rFlags) throws JCException;

	// connect to the NDS server
	public native void connect(long connectTimeout, JCNetworkAddress connectTo)
						throws JCException;

	// connect to the NDS server
	public native void connect(long connectTimeout, JCReferral connectTo)
						throws JCException;

	// connect to the NDS server
	public native void connect(StringBuffer connectTo) throws JCException;

	// connect to the NDS server
	public void connect(String connectTo) throws JCException
	{
		// A null connectTo throws NullPointerException before any native call.
		connect ( new StringBuffer(connectTo) );
	}

	// get Entry ID
	public native long getEntryID() throws JCException;

	// set contextual entry ID
	public native void setEntryID(long inEntryID) throws JCException;

	// get Name Form flag
	public native int getNameForm() throws JCException;

	// set contextual name form
	public native void setNameForm(int inNameForm) throws JCException;

	// get Compatibility Info
	public native String getCompatInfo(JCLong flag2) throws JCException;

	// get contextual identity
	public native int getIdentity() throws JCException;

	// set contextual identity
	public native void setIdentity(int inIdentityID) throws JCException;

	// get version info
	public native void getInfo(JCInt majorVersion, JCInt minorVersion)
						throws JCException;

	public native void getIterationInfo(long inIterationHandle, JCLong flag2, JCLong size)
						throws JCException;

	public native void setIterationInfo(long inIterationHandle, long flag2, long size)
						throws JCException;

	/**
	 * flag2 and size must be non-null; only their current values are sent.
	 */
	public void setIterationInfo(JCContext inContext, long inIterationHandle, JCLong flag2, JCLong size)
						throws JCException
	{
		setIterationInfo ( inIterationHandle, flag2.longValue(), size.longValue() );
	}

	public native void getLocale(JCInt inLanguage, JCInt inCountry,
						StringBuffer inCodePage, StringBuffer inName) throws JCException;

	public native void setLocale(int inLanguage, int inCountry, String inCodePage,
						String inName) throws JCException;

	public void setLocale(JCInt inLanguage, JCInt inCountry, StringBuffer inCodePage,
						StringBuffer inName) throws JCException
	{
		// All four holders must be non-null, because their values are unwrapped before the native
		// call.
		setLocale ( inLanguage.intValue(), inCountry.intValue(), inCodePage.toString(), inName.toString() );
	}

	public native long getStreamSize() throws JCException;

	public native String localizeDN(String inName) throws JCException;

	public native String standardizeDN(String inName, String version) throws JCException;

	// sAS login to the NDS server
	public native void sasLogin(int cipherFlags) throws JCException;

	public native JCNetworkAddress getConnectedAddress() throws JCException;

	public native void licenseConnection() throws JCException;

	public native void unlicenseConnection() throws JCException;

	public native boolean checkConsoleOperator(String inObjectName);

	public native void changePassword(String oldPassword, String newPassword) throws JCException;

	public native void generateKeyPair(String keyLengthOrParameters) throws JCException;

	public native String getIdentityName() throws JCException;

	public native long getEffectivePrivileges(String inName, String inEffectivePrivilege)
						throws JCException;

	public native byte[] getPublicKey() throws JCException;

	public native void setPublicKey(byte[] publicKey) throws JCException;

	public native boolean verifyPassword(String password);

	public native String getServerName() throws JCException;

	public native JCReferral getServerReferral() throws JCException;

	public native void closeIteration( long inIterationHandle, long trueClose)
						throws JCException;

	public native String getConnectionDN(int inConnectionNumber) throws JCException;

	public native void setReplicaPointer(int inReplicaType, int inFlags,
						JCReferral inNewReplicaInfo, long newTimeStamp) throws JCException;

	public native JCAddress[] getAddressesOfEntry(JCResolveNameConstraint inResolveNameConstraint,
						JCESpec inESpec, JCInt supportedAddressTypes) throws JCException;

	public JCAddress[] getAddressesOfEntry(int inFlags, JCESpec inESpec,
											JCInt supportedTransports)
						throws JCException
	{
		// Only the flags are set. The second field is 0 and the remaining two are null.
		JCResolveNameConstraint inResolveNameConstraint =
			new JCResolveNameConstraint(inFlags, 0, null, null);

		return getAddressesOfEntry ( inResolveNameConstraint, inESpec, supportedTransports);
	}

	public native void nameToID(int inFlags, StringBuffer inName) throws JCException;

	public void nameToID(int inFlags, String inName) throws JCException
	{
		nameToID ( inFlags, new StringBuffer(inName));
	}

	public native JCPingInfo ping() throws JCException;

	public native JCPingInfo ping(long inPingFlags) throws JCException;

	public JCEntryIterator createIterator(int inScope)
		throws JCException
	{
		// Neither return attributes nor sort attributes are given; only the scope applies.
		return createIterator ( null, null, inScope );
	}

	public JCEntryIterator createIterator(String[] inRetAttrs)
		throws JCException
	{
		// null picks the (String[], String[]) overload, so the scope becomes SEARCH_SCOPE_SUBTREE.
		return createIterator(inRetAttrs, null);
	}

	public JCEntryIterator createIterator(String[] inRetAttrs, int inScope)
		throws JCException
	{
		return createIterator(inRetAttrs, null, inScope);
	}

	public JCEntryIterator createIterator(String[] inRetAttrs, String[] inSortAttrs)
		throws JCException
	{
		// The subtree scope is fixed here, while the int overloads pass the caller's scope on.
		return new JCEntryVList(this, inRetAttrs, inSortAttrs,
			JClient.SEARCH_SCOPE_SUBTREE, null);
	}

	public JCEntryIterator createIterator(String[] inRetAttrs,
										String[] inSortAttrs,
										int inScope)
		throws JCException
	{
		return createIterator ( inRetAttrs, inSortAttrs, inScope, null );
	}

	public JCEntryIterator createIterator(String[] inRetAttrs,
										String[] inSortAttrs,
										int inScope,
										JCEntryIteratorSortKey inSortKeys)
		throws JCException
	{
		return new JCEntryVList(this, inRetAttrs, inSortAttrs, inScope, inSortKeys);
	}

	public JCEntryIterator createIterator(JCSearchFilter inSearchFilter)
		throws JCException
	{
		// Search without sort keys.
		return createIterator(inSearchFilter, null);
	}

	public JCEntryIterator createIterator(JCSearchFilter inSearchFilter,
										JCEntryIteratorSortKey inSortKeys)
		throws JCException
	{
		return new JCEntryVList(this, inSearchFilter, inSortKeys);
	}

	public native void setLocal(int inIsLocal) throws JCException;

	public native void addAddressToBAC(JCNetworkAddress inAddress) throws JCException;

	public native void removeAddressFromBAC(JCNetworkAddress inAddress) throws JCException;

	public native void addReferralToBAC(JCReferral inReferral) throws JCException;

	public native void removeReferralFromBAC(JCReferral inReferral) throws JCException;

	public native void clearAddressConns(JCNetworkAddress inAddress) throws JCException;

	public native void clearReferralConns(JCReferral inReferral) throws JCException;

	public native void setSecurityInfo(int inInfoType, String inInfo) throws JCException;

	public native int getSecurityInfo(JCInt inInfoType, byte[] inInfo) throws JCException;

	public native void checkConnSecurity() throws JCException;

	public native void sendEncryptedClientId(JCInt clientIdToReceiveFromServer) throws JCException;
}
