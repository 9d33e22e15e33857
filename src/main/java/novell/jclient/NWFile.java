package novell.jclient;

/**
 *  The NWFile class provides data structures and methods for accessing file system functions
 *  on a NetWare server.   Arrays of some of these objects are returned to the
 *  callback when enumerating with the *ToCB() methods.
 *  Some of those objects are only instantiated and never
 *  explicitly used directly by the caller, but are required to be declared
 *  since they are returned to the caller through a callback.
 *  This class has only static methods, so executing the constructor on this
 *  class is neither necessary nor useful.
 */

public final class NWFile {
	
// This is the constant returned by the read() method when an end-of-file
// (EOF) condition is encountered.
public static final int EOF = -1;

/**
 * Sentinel of -1, the same value as EOF, used to mark an entry number that does not refer to an
 * entry.
 */
public static final int ENTRY_ID_INVALID = -1;

// The following constants can be used in the openMode parameter of the
// open() method.  Both OPEN_MODE_TRUNCATE and OPEN_MODE_REPLACE can be used
// interchangeably.
public static final byte OPEN_MODE_OPEN = 0x01;
public static final byte OPEN_MODE_TRUNCATE = 0x02;
/**
 * Same value as OPEN_MODE_TRUNCATE, so the two are interchangeable and cannot be told apart once
 * combined into openMode.
 */
public static final byte OPEN_MODE_REPLACE = 0x02;
public static final byte OPEN_MODE_CREATE = 0x08;

// The following constants can be used as search attributes, for example in
// the open(), delete() and searchToCB() methods.
public static final short SEARCH_ATTR_NORMAL = 0x0000;
public static final short SEARCH_ATTR_HIDDEN = 0x0002;
public static final short SEARCH_ATTR_SYSTEM = 0x0004;
public static final short SEARCH_ATTR_DIR = 0x0010;
/**
 * 0x8000 does not fit in a signed short, so the cast stores -32768. Combine flags with a cast back
 * to short, as in (short)(SEARCH_ATTR_HIDDEN | SEARCH_ATTR_SYSTEM).
 */
public static final short SEARCH_ATTR_ALL = (short)0x8000;
public static final short SEARCH_LINK_AWARE = 0x0020;

// The following constants can be used in the createAttributes parameter of the
// open() method
public static final int CREATE_ATTR_NONE = 0;
public static final int CREATE_ATTR_READ_ONLY = 0x00000001;
public static final int CREATE_ATTR_HIDDEN = 0x00000002;
public static final int CREATE_ATTR_SYSTEM = 0x00000004;
public static final int CREATE_ATTR_EXECUTE = 0x00000008;
public static final int CREATE_ATTR_DIR = 0x00000010;
public static final int CREATE_ATTR_ARCHIVE = 0x00000020;
public static final int CREATE_ATTR_SHAREABLE = 0x00000080;
/**
 * Shares bit 0x80 with CREATE_ATTR_SHAREABLE, so setting either one sets both.
 */
public static final int CREATE_ATTR_OLD_PRIVATE = 0x00000080;
public static final int CREATE_ATTR_NO_SUBALLOC = 0x00000800;
public static final int CREATE_ATTR_TRANSACTION = 0x00001000;
public static final int CREATE_ATTR_READ_AUDIT = 0x00004000;
public static final int CREATE_ATTR_WRITE_AUDIT = 0x00008000;
public static final int CREATE_ATTR_IMMEDIATE_PURGE = 0x00010000;
public static final int CREATE_ATTR_RENAME_INHIBIT = 0x00020000;
public static final int CREATE_ATTR_DELETE_INHIBIT = 0x00040000;
public static final int CREATE_ATTR_COPY_INHIBIT = 0x00080000;
public static final int CREATE_ATTR_FILE_AUDITING = 0x00100000;
public static final int CREATE_ATTR_REMOTE_DATA_ACCESS = 0x00400000;
public static final int CREATE_ATTR_REMOTE_DATA_INHIBIT = 0x00800000;
public static final int CREATE_ATTR_REMOTE_DATA_SAVE_KEY = 0x01000000;
public static final int CREATE_ATTR_COMPRESS_FILE_IMMEDIATELY = 0x02000000;
public static final int CREATE_ATTR_DATA_STREAM_IS_COMPRESSED = 0x04000000;
public static final int CREATE_ATTR_DO_NOT_COMPRESS_FILE = 0x08000000;
public static final int CREATE_ATTR_CANT_COMPRESS_DATA_STREAM = 0x20000000;
public static final int CREATE_ATTR_ATTR_ARCHIVE = 0x40000000;

// The following constants specify directory access rights.
public static final short ACCESS_RIGHT_DIR_NONE = 0;
public static final short ACCESS_RIGHT_DIR_READ = 1;
public static final short ACCESS_RIGHT_DIR_WRITE = 2;
public static final short ACCESS_RIGHT_DIR_OLD_OPEN = 4;
public static final short ACCESS_RIGHT_DIR_CREATE = 8;
public static final short ACCESS_RIGHT_DIR_ERASE = 16;
public static final short ACCESS_RIGHT_DIR_CHANGE_ACCESS = 32;
public static final short ACCESS_RIGHT_DIR_FILE_SCAN = 64;
public static final short ACCESS_RIGHT_DIR_MODIFY = 128;
public static final short ACCESS_RIGHT_DIR_SUPERVISOR = 256;

// The following constants can be used in the accessRights parameter of the
// open() method.
public static final short ACCESS_RIGHT_FILE_NONE = 0x0000;
public static final short ACCESS_RIGHT_FILE_READ = 0x0001;
public static final short ACCESS_RIGHT_FILE_WRITE = 0x0002;
public static final short ACCESS_RIGHT_FILE_DENY_READ = 0x0004;
public static final short ACCESS_RIGHT_FILE_DENY_WRITE = 0x0008;
public static final short ACCESS_RIGHT_FILE_COMPATIBILITY = 0x0010;
public static final short ACCESS_RIGHT_FILE_WRITE_THROUGH = 0x0040;
public static final short ACCESS_RIGHT_FILE_DELETE_ON_CLOSE = 0x0400;

// The following constants specify trustee rights.
public static final short TRUSTEE_RIGHT_NONE       = 0x0000;
public static final short TRUSTEE_RIGHT_READ    = 0x0001;
public static final short TRUSTEE_RIGHT_WRITE   = 0x0002;
public static final short TRUSTEE_RIGHT_OPEN    = 0x0004;
public static final short TRUSTEE_RIGHT_CREATE  = 0x0008;
public static final short TRUSTEE_RIGHT_DELETE  = 0x0010;
public static final short TRUSTEE_RIGHT_PARENTAL = 0x0020;
public static final short TRUSTEE_RIGHT_SEARCH  = 0x0040;
/**
 * 0x0080 and 0x0100 fit in a short, so these casts do not change the values.
 */
public static final short TRUSTEE_RIGHT_MODIFY  = 0x0080;
public static final short TRUSTEE_RIGHT_SUPERVISOR  = 0x0100;

//The following constants are passed to changeTrustees() to
//add or delete a trustee.
private static final int TRUSTEE_OPERATION_ADD = 1;
private static final int TRUSTEE_OPERATION_DELETE = 2;

//The following constants are passed to changeDiskSpaceRestrictions() to
//add or delete a restriction.
private static final int RESTRICTION_OPERATION_ADD = 1;
private static final int RESTRICTION_OPERATION_DELETE = 2;



/**
 * Several names below share one code: 156, 251, 254, and especially 255, which covers many
 * unrelated conditions. A switch over these constants cannot list two names with the same value,
 * and a 255 result does not identify which condition occurred.
 */
public static final int ERR_BUFFER_TOO_SMALL = 119; //0x77
public static final int ERR_NO_ITEMS_FOUND = 121; //0x79
public static final int ERR_CONNECTION_ALREADY_LOGGED_IN = 123; //0x7b
public static final int ERR_CONNECTION_NOT_AUTHENTICATED = 124;
public static final int ERR_CONNECTION_NOT_LOGGED_IN = 125;
public static final int ERR_LOCK_WAITING = 127;
public static final int ERR_LOCK_FAIL = 128;
public static final int ERR_OUT_OF_HANDLES = 129;
public static final int ERR_NO_OPEN_PRIVILEGE = 130;
public static final int ERR_HARD_IO_ERROR = 131;
public static final int ERR_NO_CREATE_PRIVILEGE = 132;
public static final int ERR_NO_CREATE_DELETE_PRIVILEGE = 133;
public static final int ERR_R_O_CREATE_FILE = 134;
public static final int ERR_CREATE_FILE_INVALID_NAME = 135;
public static final int ERR_INVALID_FILE_HANDLE = 136;
public static final int ERR_NO_SEARCH_PRIVILEGE = 137;
public static final int ERR_NO_DELETE_PRIVILEGE = 138;
public static final int ERR_NO_RENAME_PRIVILEGE = 139;
public static final int ERR_NO_SET_PRIVILEGE = 140;
public static final int ERR_NO_READ_PRIVILEGE = 147;
public static final int ERR_NO_WRITE_PRIVILEGE = 148;
public static final int ERR_TARGET_NOT_A_SUBDIRECTORY = 150;
public static final int ERR_INVALID_VOLUME = 152;
public static final int ERR_DIRECTORY_FULL = 153;
public static final int ERR_RENAME_ACROSS_VOLUME = 154;
public static final int ERR_BAD_DIR_HANDLE = 155;
public static final int ERR_INVALID_PATH = 156;
public static final int ERR_NO_SUCH_EXTENSION = 156;
public static final int ERR_NO_DIR_HANDLES = 157;
public static final int ERR_BAD_FILE_NAME = 158;
public static final int ERR_DIRECTORY_ACTIVE = 159;
public static final int ERR_DIRECTORY_NOT_EMPTY = 160;
public static final int ERR_RENAME_DIR_INVALID = 164;
public static final int ERR_INVALID_OPENCREATE_MODE = 165;
public static final int ERR_ACCESS_DENIED = 168;
public static final int ERR_ILLEGAL_NAME = 239;
public static final int ERR_ILLEGAL_WILDCARD = 240;
public static final int ERR_BINDERY_SECURITY = 241;
public static final int ERR_NO_OBJECT_READ_RIGHTS = 242;
public static final int ERR_NO_OBJECT_RENAME_RIGHTS = 243;
public static final int ERR_NO_OBJECT_DELETE_RIGHTS = 244;
public static final int ERR_NO_OBJECT_CREATE_RIGHTS = 245;
public static final int ERR_NO_PROPERTY_DELETE_RIGHTS = 246;
public static final int ERR_NO_PROPERTY_CREATE_RIGHTS = 247;
public static final int ERR_NO_PROPERTY_WRITE_RIGHTS = 248;
public static final int ERR_NO_PROPERTY_READ_RIGHTS = 249;
public static final int ERR_UNKNOWN_REQUEST = 251;
public static final int ERR_NO_SUCH_PROPERTY = 251;
public static final int ERR_NO_SUCH_OBJECT = 252;
public static final int ERR_BAD_STATION_NUMBER = 253;
public static final int ERR_BINDERY_LOCKED = 254;
public static final int ERR_DIR_LOCKED = 254;
public static final int ERR_TRUSTEE_NOT_FOUND= 254;
public static final int ERR_HARD_FAILURE = 255;
public static final int ERR_FILE_NAME = 255;
public static final int ERR_FILE_EXISTS = 255;
public static final int ERR_BAD_PARAMETER = 255;
public static final int ERR_NO_FILES_FOUND = 255;
public static final int ERR_NO_TRUSTEE_CHANGE_PRIVILEGE = 255;
public static final int ERR_TARGET_NOT_LOGGED_IN = 255;
public static final int ERR_TARGET_NOT_ACCEPTING_MESSAGES = 255;
public static final int ERR_INCORRECT_VERSION = 258;

//	Loads the JClient shared library
	static {
		// The native library must be loaded before any native method below is called. Doing it in
		// the static initializer guarantees it happens when the class is first used.
		JClient.loadLibrary();
	}

// constructor is private since this class never needs to be instantiated.
private NWFile() {
}

/**
 *  Adds file or directory trustees.
 *
 *  @param   conn           JCContext context
 *  @param   path           path of the file or directory
 *  @param   Attr           search attributes of the file or directory
 *  @param   trustees       an array containing the trustee
 *                                rights and attributes.
 *
 *  @exception   novell.jclient.JCException   If an error occurs while
 *             each item is added.
 */
public static void addTrustees(JCContext conn, String path, short Attr, NWFileTrustee[] trustees) throws JCException
    {
	// Delegates to the private native changeTrustees with the add operation code. The search
	// attributes are passed through unchanged.
	changeTrustees(TRUSTEE_OPERATION_ADD, conn, path, Attr, trustees);
    }

/**
 *  Deletes file or directory trustees.
 *
 *  @param   conn        JCContext context
 *  @param   name        file, directory, or object name
 *  @param   trustees    an array containing the trustee rights and
 *                       attributes.
 *
 *  @exception   novell.jclient.JCException   If an error occurs while
 *             each item is deleted.
 */
public static void deleteTrustees(JCContext conn, String name, NWFileTrustee[] trustees) throws JCException
    {
	// Delete passes SEARCH_ATTR_NORMAL as the search attributes, because callers of
	// deleteTrustees cannot supply them.
	changeTrustees(
		TRUSTEE_OPERATION_DELETE, conn, name, SEARCH_ATTR_NORMAL, trustees);
    }

/**
 *  Adds disk space restrictions for specified users and groups.
 *
 *  @param   conn           JCContext context
 *  @param   name           file, directory, or object name
 *  @param   restrictions   an array containing restrictions
 *
 *  @exception   novell.jclient.JCException   If an error occurs while
 *             each item is added.
 */
public static void addDiskSpaceRestrictions(JCContext conn, String name,
					    NWFileRestriction[] restrictions)
    throws JCException
    {
	// Both the add and delete wrappers use the same native call and differ only in the operation
	// code.
	changeDiskSpaceRestrictions(RESTRICTION_OPERATION_ADD,
				    conn, name, restrictions);
    }

/**
 *  Deletes disk space restrictions for specified users and groups.
 *
 *  @param   conn           JCContext context
 *  @param   name           file, directory, or object name
 *  @param   restrictions   an array containing restrictions
 *
 *  @exception   novell.jclient.JCException   If an error occurs while
 *             each item is deleted.
 */
public static void deleteDiskSpaceRestrictions(JCContext conn, String name,
					       NWFileRestriction[]
					       restrictions)
    throws JCException
    {
	changeDiskSpaceRestrictions(RESTRICTION_OPERATION_DELETE,
				    conn, name, restrictions);
    }

/**
 *  Adds a directory space restriction (64-bit).
 *
 *  @param   conn           JCContext context
 *  @param   name           name of the object to be restricted
 *  @param   maxSpace       maximum space
 *
 *  @exception   novell.jclient.JCException   If an error occurs while
 *             the restriction is added.
 */
public static void addDirSpaceRestrictionEnh(JCContext conn,
						   String name,
						   long maxSpace)
	throws JCException
	{
		// The 64-bit variant uses changeDirSpaceRestrictionEnh. No Enh delete wrapper exists here;
		// deleteDirSpaceRestriction goes through the 32-bit call.
		changeDirSpaceRestrictionEnh(conn,
				name,
				maxSpace);
	}

/**
 *  Adds a directory space restriction.
 *
 *  @param   conn           JCContext context
 *  @param   name           name of the object to be restricted
 *  @param   maxSpace       maximum space
 *
 *  @exception   novell.jclient.JCException   If an error occurs while
 *             the restriction is added.
 */
public static void addDirSpaceRestriction(JCContext conn,
						   String name,
						   int maxSpace)
	throws JCException
	{
		changeDirSpaceRestriction(conn,
								   name,
								   maxSpace);
	}

/**
 *  Deletes a directory space restriction by setting the maximum space to 0.
 *
 *  @param   conn           JCContext context
 *  @param   name           name of the object to be restricted
 *
 *  @exception   novell.jclient.JCException   If an error occurs while
 *             the restriction is deleted.
 */
public static void deleteDirSpaceRestriction(JCContext conn,
						      String name)
	throws JCException
	{
		// A maximum space of 0 is the value used here to remove a directory restriction, not to
		// set a zero-byte limit.
		changeDirSpaceRestriction(conn,
								   name,
					0);
	}

/**
 *  Closes an open file or data stream.
 *
 *  @param   conn           JCContext context
 *  @param   fileHandle     file handle of an open file or data stream
 *
 *  @exception   novell.jclient.JCException   If the file cannot be
 *             closed.
 */
public static native void close(JCContext conn, int fileHandle) throws
JCException;

/**
 *  Deletes the specified file, provided that the calling user
 *  has the necessary trustee rights.
 *
 *  @param   conn           JCContext context
 *  @param   path           path of the file to be deleted
 *  @param   attrs          attributes of the file to be deleted
 *                          Values can be set using the appropriate
 *                          SEARCH_ATTR constant.  For example:
 *                          short attrs = (short)(SEARCH_ATTR_HIDDEN |
 *                          SEARCH_ATTR_SYSTEM);
 *
 *  @exception   novell.jclient.JCException   If the server cannot
 *             delete the designated file.
 */
public static native void delete(JCContext conn, String path, short attrs)
    throws JCException;

/**
 *  Flushes the cache to disk for a particular FileHandle.
 *
 *  @param   conn           JCContext context
 *  @param   fileHandle     File handle to be flushed.
 *
 *  @exception   novell.jclient.JCException   If the server fails to flush
 *             the file.
 */
public static native void flush(JCContext conn, int fileHandle) throws JCException;

/**
 * Gets the size of a file given the fileHandle.
 *
 *  @param   conn     JCContext context
 *  @param   fileHandle   fileHandle returned by open.
 *
 *  @exception   novell.jclient.JCException   If an error occurs while
 *             trying to get the size of the file.
 *
 *  @return  The size of the file.
 */
public static native int getSize(JCContext conn, int fileHandle) throws JCException;

/**
 *  Scans trustee paths and passes the results to the callback.
 *
 *  @param   conn    JCContext context.
 *  @param   path    path to scan
 *  @param   query   query string
 *  @param   obj     callback
 *
 *  @exception   novell.jclient.JCException   If an error occurs while
 *             scanning the paths.
 */
public static native void scanTrusteePathsCB(JCContext conn, String path, String query,
					    NWFileScanTrusteePathsCB obj)
    throws JCException, OutOfMemoryError;

/**
 *  Returns the trustees of a file or directory.
 *
 *  @param   conn       JCContext context
 *  @param   path       the name of a file or directory.
 *  @param   attrs      attribute of file or directory
 *  @param   obj        callback
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 */
public static native void getTrusteesToCB(JCContext conn, String path, short attrs, NWFileTrusteeCB obj)
    throws JCException, OutOfMemoryError;

/**
 *  Gets information about the file server.
 *
 *  @param   conn    JCContext context
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 *
 *  @return  Information about file server installation
 */
public static native NWFileServerInfo getFileServerInformation(JCContext conn)
    throws JCException, OutOfMemoryError;

/**
 *  Gets volume disk space restrictions (64-bit) and passes them to the callback.
 *
 *  @param   conn          JCContext context
 *  @param   path          volume path
 *  @param   info          callback
 *
 *  @exception   novell.jclient.JCException  If the call fails.
 */
public static native void getVolumeRestrictionsEnhToCB(JCContext conn, String path, NWFileVolumeRestrictionEnhCB info) throws
    JCException, OutOfMemoryError;

/**
 *  Gets volume disk space restrictions and passes them to the callback.
 *
 *  @param   conn          JCContext context
 *  @param   objectName    volume name
 *  @param   info          callback
 *
 *  @exception   novell.jclient.JCException  If the call fails.
 */
public static native void getVolumeRestrictionsToCB( JCContext conn, String objectName,NWFileVolumeRestrictionCB info)
		throws JCException, OutOfMemoryError;


/**
 *  Reads the disk space restriction of a trustee on a volume (enhanced 64-bit
 *  version.)
 *
 *  @param   conn          JCContext context.
 *  @param   trusteeName   trustee name.
 *  @param   volume        Volume name.
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 */
public static native NWFileRestriction getObjectVolumeRestrictionEnh(JCContext conn,
							   String trusteeName,
							   String volume)
	throws JCException, NoClassDefFoundError;

/**
 *  Reads the disk space restriction of a trustee on a volume.
 *
 *  @param   conn          JCContext context.
 *  @param   trusteeName   trustee name.
 *  @param   volume        Volume name.
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 */
public static native NWFileRestriction getObjectVolumeRestriction(JCContext conn,
                       String trusteeName,
                       String volume)
    throws JCException, NoClassDefFoundError;



/**
 *  Gets a list of volumes located on server.
 *
 *  @param   conn      JCContext context
 *  @param   serverName the name of the server
 *  @param   info      callback
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 */
public static native void getVolumesOnServerToCB(JCContext conn, String serverName, NWFileVolumesOnServerCB info)
    throws JCException, OutOfMemoryError;

/**
 * Accepts only TRUSTEE_OPERATION_ADD (1) or TRUSTEE_OPERATION_DELETE (2), and is reachable only
 * through addTrustees and deleteTrustees.
 */
private static native void changeTrustees(int operation, JCContext conn,
					  String path, short searchAttributes,
					  NWFileTrustee[] trustees)
    throws JCException;

/**
 * This method is public, so callers can pass the operation code directly. The matching constants,
 * however, are private, so outside code has only the raw values 1 (add) and 2 (delete).
 */
public static native void changeDiskSpaceRestrictions(int operation,
						       JCContext conn,
						       String name,
						       NWFileRestriction[]
						       restrictions)
    throws JCException;
	
/**
 * Takes a 32-bit maximum. addDirSpaceRestriction and deleteDirSpaceRestriction (with 0) both route
 * through here.
 */
public static native void changeDirSpaceRestriction(JCContext conn, String path, int maximumSpace)
		throws JCException;

/**
 * Takes a 64-bit maximum, for limits that exceed the int range.
 */
public static native void changeDirSpaceRestrictionEnh(JCContext conn,
							     String path,
							     long maximumSpaceEnh)
	throws JCException;

public static native NWFileVolumeInfo getVolumeInfo(JCContext conn,
						    String volumeName)
    throws JCException, OutOfMemoryError, NoClassDefFoundError;

public static native NWFileVolumePurgeInfo getVolumePurgeInfo(JCContext conn,
                          String volumeName)
    throws JCException, OutOfMemoryError, NoClassDefFoundError;

public static native NWFileVolumeNameSpaces getVolumeNameSpaces(JCContext conn,String volumeName)
	throws JCException,OutOfMemoryError,NoClassDefFoundError;

public static native NWFileRestriction getDirSpaceRestriction(JCContext sess, String path)
	throws JCException;

public static native NWFileRestriction getDirSpaceRestrictionEnh(JCContext sess, String path)
	throws JCException;


/**
 * Returns the file handle that the other file calls expect. openMode takes OPEN_MODE_ values,
 * accessRights takes ACCESS_RIGHT_FILE_ values, createAttributes takes CREATE_ATTR_ values, and
 * searchAttributes takes SEARCH_ATTR_ values.
 */
public static native int open(JCContext conn, String path,
				     byte openMode, short accessRights,
				     int createAttributes,
				     short searchAttributes)
    throws JCException;
	
/**
 * The EOF constant (-1) is the value documented for an end-of-file condition from this call.
 */
public static native int read(JCContext conn, int fileHandle, long offset,
			   byte[] data, int dataSize)
    throws JCException;
	
public static native void rename(JCContext conn, String path, String newName, short renameFlag)
    throws JCException;
	
public static native void searchToCB(JCContext conn, String path,
				     short searchAttributes,
				     NWFileSearchCB obj)
    	throws JCException, OutOfMemoryError, NoClassDefFoundError;
	
/**
 * offset is a long, but getSize returns an int, so sizes read back through getSize are limited to
 * the int range.
 */
public static native int write(JCContext conn, int fileHandle, long offset,
			    byte[] data, int dataSize)
    throws JCException;

/**
 *  This method to used to modify an entry in the DOS name space.
 *
 *  @param   conn      JCContext context
 *  @param   path      fully qualified path of the entry.
 *  @param   info      entry info with flags set
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 *
 */

public static native void modifyDOSEntryInformation(JCContext conn, String path, NWFileDOSEntryInfo info) throws JCException;

/**
 *  Searches for a file or subdirectory entry.
 *
 *  @param   conn        JCContext context
 *  @param   followBy    path to search
 *  @param   beginWith   search pattern
 *  @param   seq         current search sequence.
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 *
 *  @return  NWFileEntryInfo
 *
 */

public static native NWFileEntryInfo searchForEntry(JCContext conn, String followBy, String beginWith, int seq) throws JCException;

/**
 *  Gets the effective rights for the specified directory.
 *
 *  @param   conn      JCContext context
 *  @param   path      fully qualified path of the directory
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 *
 *  @return  effective rights
 */

public static native int getEffectiveDirectoryRights (JCContext conn, String path) throws JCException;

/**
 *  Returns the effective rights of a trustee.
 *
 *  @param   conn        JCContext context
 *  @param   path        full path of the file or directory
 *  @param   resource    resource name
 *  @param   trusteeName trustee name
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 *
 *  @return  effective rights
 */

public static native int getObjectEffectiveRights(JCContext conn, String path, String resource, String trusteeName) throws JCException;

/**
 *  This method gets entry information for a specified file or directory.
 *
 *  @param   conn     JCContext context
 *  @param   path     path of the file or directory
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 *
 *  @return    NWFileDirectoryEntryInfo
 */

public static native NWFileDirectoryEntryInfo getDirectoryEntry(JCContext conn, String path) throws JCException;

/**
 *  This method sets the entry information of a specified file or directory.
 *
 *  @param   conn     JCContext context
 *  @param   path     path of the file or directory
 *  @param   info     NWFileDirectoryEntryInfo
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 *
 */

public static native void setDirectoryEntry(JCContext conn, String path, NWFileDirectoryEntryInfo info) throws JCException;

/**
 *  Duplicates a file's extended attributes.
 *
 *  @param   conn        JCContext context
 *  @param   sourcePath  source path
 *  @param   destPath    destination path
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 *
 */

public static native void duplicateExtendedAttribute(JCContext conn, String sourcePath, String destPath) throws JCException;

/**
 *  This function scans a volume for salvageable files, which are files that have
 *  been marked for deletion but have not been overwritten by any new data and are
 *  therefore still recoverable.
 *
 *  @param   conn      JCContext context
 *  @param   fileName  path to scan
 *  @param   obj       callback
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 *
 */

public static native void scanSalvageableFilesToCB(JCContext conn, String fileName, NWFileDeletedFileCB obj) throws JCException;
/**
 *  This function scans a volume for salvageable files, which are files that have
 *  been marked for deletion but have not been overwritten by any new data and are
 *  therefore still recoverable.
 *
 *  @param   conn      JCContext context
 *  @param   fileName  path to scan
 *  @param   obj       callback
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 *
 */

public static native void scanSalvageableFilesEnhToCB(JCContext conn, String fileName, NWFileDeletedFileEnhCB obj) throws JCException;

/**
 *  This function scans a volume for salvageable files, which are files that have
 *  been marked for deletion but have not been overwritten by any new data and are
 *  therefore still recoverable.
 *
 *  @param   conn      JCContext context
 *  @param   fileName  path to scan
 *  @param   obj       callback
 *
 *  @exception   novell.jclient.JCException   If the call fails.
 *
 */

public static native void scanSalvageableFilesEnhToCBv3(JCContext conn, String fileName, NWFileDeletedFileCBIDv3 obj) throws JCException;

/**
 * dirEntry, flag and size identify the deleted entry to the native call. These values are
 * presumably those reported through the scanSalvageableFiles callbacks.
 */
public static native void purgeSalvageableFile(JCContext conn, int dirEntry, int flag, int size)
	throws JCException;

public static native void recoverSalvageableFile(JCContext conn, int dirEntry, int flag, int size, String newFileName)
	throws JCException;

/**
 * The v3 purge and recover calls take arrays of files and responses. The older variants take a
 * single directory entry, flag and size.
 */
public static native void purgeSalvageableFilev3(JCContext conn, int volumeNumber, int sequence, int volid, NWSalvageableFile[] file, NWFileResponse[] response)
	throws JCException;

public static native void recoverSalvageableFilev3(JCContext conn, int volumeNumber, int sequence, int volid, NWSalvageableFile[] file, NWFileResponse[] response)
	throws JCException;

}
