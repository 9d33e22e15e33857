package novell.jclient;

/**
 * <P>The {@link novell.jclient.JClient} class contains most methods
 * used to access DClient functionality. The other classes supply much
 * of the data or information structures used to communicate with DClient
 * functionality.</P>
 */
public final class JClient
    implements
        JCConstants {

  /**
   * Library base names handed to System.loadLibrary in the static initializer. NETWARE_LIB_NAME is
   * used when os.name contains "netware", and CLIENT_LIB_NAME otherwise. Both are ignored when
   * novell.jclient.libraryName is set to a non-empty value.
   */
  static final String CLIENT_LIB_NAME = new String("JClient");
  static final String NETWARE_LIB_NAME = new String("jclnt");

  /**
   * Request-type selectors for the native request method. ndsRequest and ncpRequest differ only in
   * which selector they pass.
   */
  static final int NDS_REQUEST = 1;
  static final int NCP_REQUEST = 2;

  /**
   * Each ENTRY_INFO_* value is a single bit, so they can be OR-ed together. For example,
   * ENTRY_INFO_ENTRY_ID | ENTRY_INFO_ENTRY_DN is 0x00002002.
   */
  public final static int ENTRY_INFO_OUTPUT_FIELDS = 0x00000001;
  public final static int ENTRY_INFO_ENTRY_ID = 0x00000002;
  public final static int ENTRY_INFO_ENTRY_FLAGS = 0x00000004;
  public final static int ENTRY_INFO_SUBORDINATE_COUNT = 0x00000008;
  public final static int ENTRY_INFO_MODIFICATION_TIME = 0x00000010;
  public final static int ENTRY_INFO_MODIFICATION_TIMESTAMP = 0x00000020;
  public final static int ENTRY_INFO_CREATION_TIMESTAMP = 0x00000040;
  public final static int ENTRY_INFO_PARTITION_ROOT_ID = 0x00000080;
  public final static int ENTRY_INFO_PARENT_ID = 0x00000100;
  public final static int ENTRY_INFO_REVISION_COUNT = 0x00000200;
  public final static int ENTRY_INFO_REPLICA_TYPE = 0x00000400;
  public final static int ENTRY_INFO_BASE_CLASS = 0x00000800;
  public final static int ENTRY_INFO_ENTRY_RDN = 0x00001000;
  public final static int ENTRY_INFO_ENTRY_DN = 0x00002000;
  public final static int ENTRY_INFO_PARTITION_ROOT_DN = 0x00004000;
  public final static int ENTRY_INFO_PARENT_DN = 0x00008000;
  public final static int ENTRY_INFO_PURGE_TIME = 0x00010000;
  public final static int ENTRY_INFO_DEREFERENCED_BASE_CLASS = 0x00020000;
  public final static int ENTRY_INFO_REPLICA_NUMBER = 0x00040000;
  public final static int ENTRY_INFO_REPLICA_STATE = 0x00080000;
  public final static int ENTRY_INFO_FEDERATION_BOUNDARY = 0x00100000;
  public final static int ENTRY_INFO_SCHEMA_BOUNDARY = 0x00200000;

  /**
   * Each ENTRY_FLAG_* value is a single bit. Test one with a bitwise AND, for example (flags &
   * ENTRY_FLAG_ALIAS_ENTRY) != 0.
   */
  public final static int ENTRY_FLAG_ALIAS_ENTRY = 0x00000001;
  public final static int ENTRY_FLAG_PARTITION_ROOT = 0x00000002;
  public final static int ENTRY_FLAG_CONTAINER_ENTRY = 0x00000004;
  public final static int ENTRY_FLAG_CONTAINER_ALIAS = 0x00000008;
  public final static int ENTRY_FLAG_MATCHES_LIST_FILTER = 0x00000010;
  public final static int ENTRY_FLAG_REFERENCE_ENTRY = 0x00000020;
  public final static int ENTRY_FLAG_40X_REFERENCE_ENTRY = 0x00000040;
  public final static int ENTRY_FLAG_BACKLINKED = 0x00000080;
  public final static int ENTRY_FLAG_NEW_ENTRY = 0x00000100;
  public final static int ENTRY_FLAG_TEMPORARY_REFERENCE = 0x00000200;
  public final static int ENTRY_FLAG_AUDITED = 0x00000400;
  public final static int ENTRY_FLAG_ENTRY_NOT_PRESENT = 0x00000800;
  public final static int ENTRY_FLAG_ENTRY_VERIFY_CTS = 0x00001000;
  public final static int ENTRY_FLAG_ENTRY_DAMAGED = 0x00002000;

  /**
   * Replica types are sequential codes from 0 to 3. They are compared with == and are not bit
   * flags.
   */
  public final static int REPLICA_TYPE_MASTER = 0;
  public final static int REPLICA_TYPE_SECONDARY = 1;
  public final static int REPLICA_TYPE_READONLY = 2;
  public final static int REPLICA_TYPE_SUBREF = 3;

  /**
   * The state codes are not contiguous: they run 0 to 13, then 48-49, 64-66 and 80-81.
   * REPLICA_STATE_COUNT (82) is one past the highest code, so a table indexed directly by state
   * needs 82 slots, most of them unused. It is not the number of states, which is 21.
   */
  public final static int REPLICA_STATE_ON = 0;
  public final static int REPLICA_STATE_NEW_REPLICA = 1;
  public final static int REPLICA_STATE_DYING_REPLICA = 2;
  public final static int REPLICA_STATE_LOCKED = 3;
  public final static int REPLICA_STATE_CRT_0 = 4;
  public final static int REPLICA_STATE_CRT_1 = 5;
  public final static int REPLICA_STATE_TRANSITION_ON = 6;
  public final static int REPLICA_STATE_DEAD_REPLICA = 7;
  public final static int REPLICA_STATE_BEGIN_ADD = 8;
  public final static int REPLICA_STATE_RO_START = 9;
  public final static int REPLICA_STATE_RO_DONE = 10;
  public final static int REPLICA_STATE_MASTER_START = 11;
  public final static int REPLICA_STATE_MASTER_DONE = 12;
  public final static int REPLICA_STATE_FEDERATED = 13;
  public final static int REPLICA_STATE_SS_0 = 48;
  public final static int REPLICA_STATE_SS_1 = 49;
  public final static int REPLICA_STATE_JS_0 = 64;
  public final static int REPLICA_STATE_JS_1 = 65;
  public final static int REPLICA_STATE_JS_2 = 66;
  public final static int REPLICA_STATE_MS_0 = 80;
  public final static int REPLICA_STATE_MS_1 = 81;
  public final static int REPLICA_STATE_COUNT = 82;

  public final static long PARTITION_FLAG_ENSURE_SERVERS_UP = 0x00000001;

  /**
   * Search scopes are sequential codes from 0 to 3 and are used one at a time.
   */
  public final static int SEARCH_SCOPE_ENTRY = 0;
  public final static int SEARCH_SCOPE_SUBORDINATES = 1;
  public final static int SEARCH_SCOPE_SUBTREE = 2;
  public final static int SEARCH_SCOPE_PARTITION = 3;

  /**
   * Expression node kinds are sequential codes, one per node, not flags.
   */
  public final static int SEARCH_EXP_ITEM = 0;
  public final static int SEARCH_EXP_OR = 1;
  public final static int SEARCH_EXP_AND = 2;
  public final static int SEARCH_EXP_NOT = 3;

  /**
   * These values are not all single bits. ATTR_INFO_VALUE_INFO (3) equals
   * ATTR_INFO_ATTRIBUTE_VALUES | ATTR_INFO_EFFECTIVE_PRIVILEGES. ATTR_INFO_ATTRIBUTE_NAMES is 0,
   * so it cannot be detected with a bitwise AND and compares equal only when no other option is
   * chosen.
   */
  public final static int ATTR_INFO_ATTRIBUTE_NAMES = 0x00000000;
  public final static int ATTR_INFO_ATTRIBUTE_VALUES = 0x00000001;
  public final static int ATTR_INFO_EFFECTIVE_PRIVILEGES = 0x00000002;
  public final static int ATTR_INFO_VALUE_INFO = 0x00000003;
  public final static int ATTR_INFO_ABBREVIATED_VALUE = 0x00000004;
  public final static int ATTR_INFO_EXPANDED_CLASS = 0x00000008;

  /**
   * The attribute INFOTYPE_* codes reuse the numbers 0 to 2 of the class INFOTYPE_* codes below. A
   * value alone does not say which family it belongs to, so it must go to the matching read
   * method.
   */
  public final static long INFOTYPE_ATTR_DEF_NAMES = 0L;
  public final static long INFOTYPE_ATTR_DEFS = 1L;
  public final static long INFOTYPE_BASE_ATTR_DEFS = 2L;

  public final static long INFOTYPE_CLASS_DEF_NAMES = 0L;
  public final static long INFOTYPE_CLASS_DEFS = 1L;
  public final static long INFOTYPE_EXPANDED_CLASS_DEFS = 2L;
  public final static long INFOTYPE_INFO_CLASS_DEFS = 3L;
  public final static long INFOTYPE_FULL_CLASS_DEFS = 4L;
  public final static long INFOTYPE_BASE_CLASS_DEFS = 5L;

  public final static int MAX_RDN_CHARS = 128;
  public final static int MAX_DN_CHARS = 256;
  public final static int MAX_SCHEMA_NAME_CHARS = 32;
  public final static int MAX_TREE_NAME_CHARS = 32;
  public final static int MAX_SAP_NAME_CHARS = 47;

  /**
   * Each byte limit is twice the matching character limit plus two: 2 x 128 + 2 = 258, 2 x 256 + 2
   * = 514, and 2 x 32 + 2 = 66.
   */
  public final static int MAX_RDN_BYTES = 258;
  public final static int MAX_DN_BYTES = 514;
  public final static int MAX_SCHEMA_NAME_BYTES = 66;
  public final static int MAX_ASN1_NAME = 32;

  /**
   * 64512 is 63 x 1024.
   */
  public final static int MAX_VALUE = 64512;

  public final static int MAX_VALUES_IN_RDN = 64;
  public final static int MAX_RDNS_IN_DN = 129;

  public final static int MAX_TUNED_NAME_SIZE = 3106;

  public final static int STREAM_MODE_READ = 1;
  public final static int STREAM_MODE_WRITE = 2;

  public final static int REFERRAL_TYPE_ALIAS = 0;
  public final static int REFERRAL_TYPE_PARTITION = 1;

  /**
   * Single-bit flags, so several can be set at once and each is tested with a bitwise AND.
   */
  public final static int ENTRY_AND_REFERRALS_TRUNCATED = 0x00000001;
  public final static int ENTRY_AND_REFERRALS_FILTERED_BY_TYPE = 0x00000002;
  public final static int ENTRY_AND_REFERRALS_FILTERED_BY_AVAILABILITY = 0x00000004;
  public final static int ENTRY_AND_REFERRALS_FILTERED_BY_TRANSPORT = 0x00000008;
  public final static int ENTRY_AND_REFERRALS_FILTERED_BY_VERSION = 0x00000010;
  public final static int ENTRY_AND_REFERRALS_ALIAS_DEREFERENCED = 0x00000020;
  public final static int ENTRY_AND_REFERRALS_ENTRY_IS_LOCAL = 0x00000040;

  /**
   * NETADDRESS_TYPE_NONE (-1) lies outside the range 0 to NETADDRESS_TYPE_COUNT - 1 that the real
   * type codes occupy.
   */
  public final static int NETADDRESS_TYPE_NONE = -1;
  public final static int NETADDRESS_TYPE_IPX = 0;
  public final static int NETADDRESS_TYPE_IP = 1;
  public final static int NETADDRESS_TYPE_SDLC = 2;
  public final static int NETADDRESS_TYPE_TOKENRING = 3;
  public final static int NETADDRESS_TYPE_OSI = 4;
  public final static int NETADDRESS_TYPE_APPLETALK = 5;
  public final static int NETADDRESS_TYPE_NETBEUI = 6;
  public final static int NETADDRESS_TYPE_SOCKADDR = 7;
  public final static int NETADDRESS_TYPE_UDP = 8;
  public final static int NETADDRESS_TYPE_TCP = 9;
  public final static int NETADDRESS_TYPE_UDP6 = 10;
  public final static int NETADDRESS_TYPE_TCP6 = 11;
  public final static int NETADDRESS_TYPE_INTERNAL = 12;
  public final static int NETADDRESS_TYPE_URL = 13;

  /**
   * One past the highest type code, NETADDRESS_TYPE_URL (13). It is package-private, so it is not
   * part of the public constant set.
   */
  final static int NETADDRESS_TYPE_COUNT = 14;

  /**
   * initCountGate guards initCount. initialize() and cleanup() read and change the count only
   * while holding this lock. A count of 0 means DClient is not initialized.
   */
  static Object initCountGate = new Object();
  static int initCount = 0;

  /**
   * The UDP and TCP port constants hold the same value, while the IPX value differs.
   */
  public final static long NETADDRESS_PORT_IPX = 0x00000451;
  public final static long NETADDRESS_PORT_UDP = 0x0000020C;
  public final static long NETADDRESS_PORT_TCP = 0x0000020C;

  /**
   * Single-bit flags that can be combined with OR.
   */
  public final static long CONNECTION_FLAG_FORCE_NEW = 0x00000001;
  public final static long CONNECTION_FLAG_SET_IDENTITY = 0x00000002;
  public final static long CONNECTION_FLAG_IGNORE_ADDR_CACHE = 0x00000004;

  public final static int REMOVE_OLD_NAME_VALUES = 0x00000001;

  /**
   * The JCMOT_OP_* codes run from -1 to 6 without gaps. operationsList depends on both the range
   * and the order.
   */
  public static final int JCMOT_OP_UNKNOWN = -1;  /* Unused
                                                   * operation attributes */
  public static final int JCMOT_OP_SUBMIT = 0;    /* Commit the
                                                   * transaction */
  public static final int JCMOT_OP_ABORT = 1;     /* Abort the
                                                   * transaction */
  public static final int JCMOT_OP_BEGIN = 2;     /* The first step in
                                                   * a transaction
                                                   * sequence */
  public static final int JCMOT_OP_RENAME_ENTRY = 3; /* Rename this
                                                       * object */
  public static final int JCMOT_OP_REMOVE_ENTRY = 4; /* Remove this
                                                       * object */
  public static final int JCMOT_OP_MODIFY_ENTRY = 5; /* Modify this
                                                      * object */
  public static final int JCMOT_OP_ADD_ENTRY = 6; /* Add an object */

  /**
   * Assigned at the end of the static initializer. See the note there on how operation codes map
   * to indexes.
   */
  public static final String[] operationsList;

  static {
    // Load the native shared library
    String libraryName = System.getProperty("novell.jclient.libraryName");
    // An empty novell.jclient.libraryName is treated the same as an unset one. Only a non-empty
    // value overrides the choice based on the operating system.
    if ((libraryName == null) || (libraryName.length() == 0)) {
      String osName = System.getProperty("os.name");
      // os.name is lowercased before the search, so any name containing "netware" in any letter
      // case selects NETWARE_LIB_NAME. Every other system gets CLIENT_LIB_NAME.
      if ((osName.toLowerCase()).indexOf("netware") != -1)
        libraryName = NETWARE_LIB_NAME;
      else libraryName = CLIENT_LIB_NAME;
    }

    try {
      // System.loadLibrary maps the bare name to the platform's file name, for example libjclnt.so
      // on Unix-like systems or JClient.dll on Windows, and searches java.library.path. Every
      // native method in this class depends on this call succeeding.
      System.loadLibrary(libraryName);
    }
    catch (UnsatisfiedLinkError e) {
      // If something is wrong with the library, let the exception sail.
      System.err.println(e);
      // UnsatisfiedLinkError is an Error, so it leaves the static initializer unwrapped. The class
      // is then marked as failed, and later references to JClient raise NoClassDefFoundError
      // instead of retrying the load.
      throw e;
    }

    // now that the native library is loaded, can attempt JNI calls
    if (!isSound()) {
      // isSound must run after System.loadLibrary, since it reaches DClient through a native call.
      // A VerifyError thrown from the static initializer leaves JClient unusable: every later use
      // of the class in this JVM fails with NoClassDefFoundError. jclientLevels is evaluated once
      // for the stderr message and again for the error text, so the native version query runs
      // twice more.
      System.err.println("Incompatible JClient/DClient package\n" + jclientLevels());
      throw new VerifyError("Incompatible JClient/DClient package\n" + jclientLevels());
    }

    // call cleanup on exit to release jclient data structures
    Runtime.getRuntime().addShutdownHook(new Thread() {
      @Override
      public void run() {
        // The hook matches every initialize() still outstanding, so DClient is terminated at exit
        // once if it is initialized, and left alone if it is not. The hook is registered only
        // after the version check passes, so a rejected library is never cleaned up this way.
        synchronized (initCountGate) {
          while (initCount > 0)
            cleanup();
        }
      }
    });

    // Runs only after the version check and the hook registration have succeeded. It queries
    // DClient's version once more through native code.
    printCopyright();

    // The array is indexed by operation code plus one, because JCMOT_OP_UNKNOWN is -1. For
    // example, JCMOT_OP_ABORT (1) maps to operationsList[2], which is "JCMOT_OP_ABORT". Any
    // JCMOT_OP_* constant that is added or renumbered must be mirrored here in the same order, or
    // lookups return the wrong name. The array is assigned last in the static block, so it is only
    // reachable once the library has loaded and passed the version check.
    operationsList = new String[] {"JCMOT_OP_UNKNOWN",
                                  "JCMOT_OP_SUBMIT",
                                  "JCMOT_OP_ABORT",
                                  "JCMOT_OP_BEGIN",
                                  "JCMOT_OP_RENAME_ENTRY",
                                  "JCMOT_OP_REMOVE_ENTRY",
                                  "JCMOT_OP_MODIFY_ENTRY",
                                  "JCMOT_OP_ADD_ENTRY"};
  }


  /**
   *  <P>Initializes DClient for use.
   *  This method should be called once for each application
   *  entry point.  DClient is initialized on the first call;
   *  later calls only increase the use count.</P>
   *
   */
  public static void initialize() {

    // The lock is held across initializeDclient, so a second thread calling initialize() blocks
    // until DClient is fully set up instead of seeing a positive count too early. The count is
    // raised only after initializeDclient returns. If that call throws, the count stays at 0 and
    // the next initialize() tries again.
    synchronized (initCountGate) {
      if (initCount == 0)
        initializeDclient();

      ++initCount;
    }

  }

  /**
   *  <P>Releases static data used by DClient.
   *  This method should be called once for each call made
   *  to initialize().</P>
   *
   */
  public static void cleanup() {

    // The count is decremented first and then tested. Reaching 0 means the last outstanding
    // initialize() has been matched, so DClient is terminated. A negative result means cleanup ran
    // without a matching initialize(). The count is put back to 0 before throwing, because a count
    // left at -1 would make the next initialize() skip initializeDclient and merely raise the
    // count to 0. If terminateDclient throws, the count is already 0, so the next initialize()
    // runs initializeDclient again.
    synchronized (initCountGate) {
      --initCount;
      if (initCount == 0)
        terminateDclient();
      else if (initCount < 0) {
        initCount = 0;
        throw new RuntimeException("cleanup called without matching initialize()");
      }
    }

  }

  /**
   * Called only from initialize(), under initCountGate, when the use count moves from 0 to 1.
   */
  private static native void initializeDclient();

  /**
   * Called only from cleanup(), under initCountGate, when the use count returns to 0.
   */
  private static native void terminateDclient();

  /**
   * Any call to a static method forces JClient's class initialization. Calling this empty method
   * is therefore enough to load the native library, run the version check, register the shutdown
   * hook and print the banner.
   */
  static void loadLibrary()
  {
    // Does nothing.
  }

  /**
   *  <P>Sends a raw NDS or NCP request.</P>
   */
  static native int request(
      JCContext context,
      int requestType,
      int function,
      int verb,
      byte[] inBuffer,
      int inLength,
      byte[] outBuffer)
      throws JCException, OutOfMemoryError;

  /**
   *  <P>Form an NDS request.</P>
   *
   *
   *  @param  context An valid connection to access directory services.
   *  @param  function The NDS operation to perform.
   *  @param  subFunction Sub-function or verb to use.
   *  @param  requestBytes Contains any additional information or
   *      parameters required for the NDS operation.
   *  @param  requestLength Length of the request buffer.
   *  @param  replyBytes Contains the data returned from the requested operation.
   *
   *  @return NDS completion code if >= 0; JClient completion code if < 0.
   *
   *  @throws JCException
   *  @throws OutOfMemoryError
   */
  public static int ndsRequest(JCContext context,
      /*IN*/ int function,
      /*IN*/ int subFunction,
      /*IN*/ byte[] requestBytes,
      /*IN*/ int requestLength,
      /*OUT*/ byte[] replyBytes)
      throws JCException, OutOfMemoryError {

    // No arguments are checked in Java. Both buffers and the length go straight to the native
    // request, along with NDS_REQUEST as the request type.
    return request(context, NDS_REQUEST, function, subFunction, requestBytes, requestLength, replyBytes);

  }


  /**
   *  <P>Form an NCP request.</P>
   *
   *
   *  @param  context An valid connection to access directory services.
   *  @param  function The NCP operation to perform.
   *  @param  subFunction Sub-function or verb to use.
   *  @param  requestBytes Contains any additional information or
   *      parameters required for the NCP operation.
   *  @param  requestLength Length of the request buffer.
   *  @param  replyBytes Contains the data returned from the requested operation.
   *
   *  @return NDS completion code if >= 0; JClient completion code if < 0.
   *
   *  @throws JCException .
   */
  public static int ncpRequest(JCContext context,
      /*IN*/ int function,
      /*IN*/ int subFunction,
      /*IN*/ byte[] requestBytes,
      /*IN*/ int requestLength,
      /*OUT*/ byte[] replyBytes)
      throws JCException, OutOfMemoryError {

    // Identical to ndsRequest except that NCP_REQUEST is passed as the request type.
    return request(context, NCP_REQUEST, function, subFunction, requestBytes, requestLength, replyBytes);

  }


  /**
   *  <P>Get next available NCP extension number.
   *
   *
   *  @param  context An valid connection record reference
   *  @param  serviceName Service name to associate with extension number
   *
   */
  public static native int getNCPExtension(
      JCContext context,
      /*IN*/ String serviceName)
      throws JCException, OutOfMemoryError;


  /**
   *  <P>Send an NCP extension request.</P>
   *
   *
   *  @param  context An valid connection record reference
   *  @param  extension Extension number to send request to
   *  @param  fragmentVerb Fragment verb used as request number
   *  @param  request Request buffer containing fragment data
   *  @param  reply Reply buffer containing fragment data
   *
   *  @return NDS completion code if >= 0; JClient completion code if < 0.
   *
   *  @throws JCException
   *  @throws OutOfMemoryError
   */
  public static native int sendNCPExtension(
      JCContext context,
      /*IN*/ int extension,
      /*IN*/ int fragmentVerb,
      /*IN*/ byte[] request,
      /*OUT*/ byte[] reply)
      throws JCException, OutOfMemoryError;


  /**
   *  <P>Returns a JCEntryInfo object which may be used
   *  to describe a JClient entry.</P>
   *
   *
   *  @return the entry information.
   *
   *  @throws JCException
   *  @throws OutOfMemoryError
   *  @throws ClassFormatError
   *  @throws ClassCircularityError
   *  @throws NoClassDefFoundError
   *  @throws NoSuchMethodError
   */
  public static native JCEntryInfo getEntryInfo(
      JCContext context,
      /*IN*/ int fields)
      throws JCException, OutOfMemoryError, ClassFormatError, ClassCircularityError, NoClassDefFoundError, NoSuchMethodError;


  /**
   *  <P> Return a list of directories and sub-directories to the path specified.</P>
   *
   *
   *  @param  context an NDS context. List the objects of the context.
   *  @param  wildcard limit the list of directories to paths that match
      *          the wildcard.
   *
   *  @return a String array containing the directory names.
   *
   *  @throws JCException DClient completion code.
   */
   public static native String[] listDirectories(JCContext context,
       /*IN*/ String wildcard)
         throws JCException;

   /**
    *  <P> Return a list of directories and sub-directories to the path specified.</P>
    *
    *
    *  @param  context an NDS context. List the objects of the context.
    *  @param  wildcard limit the list of directories to paths that match
 	    *          the wildcard.
    *  @param subDirs a Java object specifying an instance of JCListDirsCB.
    *
    *  @throws JCException
    */
    public static native void listDirectories(JCContext context,
       /*IN*/ String wildcard,
       /*IN JCListDirsCB*/final JCListDirsCB subDirs)
         throws JCException;


  /**
   *  <P>List entries.</P>
   *
   */
  public static native void listToCB(
       JCContext context,
       /*IN*/ JCListFilter listSearchFilter,
       /*IN*/ int scope,
       /*IN JCListCB*/ final JCEntryInfoCB listCallback)
             throws JCException, OutOfMemoryError, ClassFormatError, ClassCircularityError, NoClassDefFoundError, NoSuchMethodError;



  /**
   * Package-private variant of listToCB. It delivers entries to a JCListEnumerator instead of a
   * callback and returns an int.
   */
  static native int listToJCListEnumerator(
      JCContext context,
      /*IN*/ JCListFilter listSearchFilter,
      /*IN*/ int scope,
      /*IN JCListCB*/ final JCListEnumerator enumerator)
            throws JCException, OutOfMemoryError, ClassFormatError, ClassCircularityError, NoClassDefFoundError, NoSuchMethodError;


  /**
   *  <P>Get default network address.</P>
   *
   *
   *  @throws JCException .
   */
  public static native JCNetworkAddress getDefaultAddress()
      throws JCException;

  /**
   *  <P>Get transport types</P>
   *
   *
   *
   *  @throws JCException .
   */
  public static native int[] getTransportTypes()
      throws JCException;


  /**
   *  <P>Set default network address.</P>
   *
   *
   *  @throws JCException
   */
  public static native void setDefaultAddress(
      /*IN*/ JCNetworkAddress address)
      throws JCException;


  /**
   *  <P>Open a stream for use.</P>
   *
   *
   *  @return A handle to a JClient stream.
   *
   *  @throws JCException
   *  @throws OutOfMemoryError
   */
  public static native long openStream(
      JCContext context,
      /*IN*/ String attributeName,
      /*IN*/ int type)
      throws JCException, OutOfMemoryError;


  /**
   *  <P>Closes a JClient stream.  This stream may
   *  have been a read stream or a write stream.</P>
   *
   *
   *  @throws JCException
   */
  public static native void closeStream(
      /*IN*/ JCContext stream)
      throws JCException;


  /**
   *  <P>Read data from a JClient stream.</P>
   *
   *
   *  @return The number of bytes read.
   *
   *  @throws JCException
   */
  public static native long readStream(
      JCContext context,
      /*IN*/ long offset,
      /*IN*/ long length,
      /*IN*/ byte[] buffer)
      throws JCException, NoSuchFieldError, ExceptionInInitializerError, OutOfMemoryError, ArrayIndexOutOfBoundsException;

  /**
   *  <P>Write data to a JClient stream.</P>
   *
   *
   * @return The number of bytes written.
   *
   *  @throws JCException
   */
  public static native long writeStream(
      JCContext stream,
      /*IN*/ long offset,
      /*IN*/ long length,
      /*OUT*/ byte[] buffer)
      throws JCException;


  /**
   *  <P>Executes a search operation.  Entries that match the
   *  search filter terms are returned via a callback.</P>
   *
   *
   *  @param  context controls the operation of the search,
   *  including the context from which the search is originated,
   *  the scope of subordinates to search (object, one level,
   *  subtree, partition).
   *
   *  @param  searchFilter The filtering criteria is specified
   *  via a JCSearchFilter instance.
   *
   *  @param  entryCallback A reference to a callback class
   *  or subclass, invoked with each search result.
   *
   */
  public static native void searchToCB(
      /*IN*/ JCContext context,
      /*IN*/ JCSearchFilter searchFilter,
      /*IN*/ JCEntryInfoCB entryCallback,
      /*IN*/ JCReadCB attributeCallback,
      /*IN*/ JCSearchContextCB callback )
          throws JCException, NoSuchFieldError, NoSuchMethodError, ExceptionInInitializerError, OutOfMemoryError;


  /**
   *  <P>Executes a search operation.  Entries that match the
   *  search filter terms are returned via a callback.</P>
   *
   *
   *  @param  context controls the operation of the search,
   *  including the context from which the search is originated,
   *  the scope of subordinates to search (object, one level,
   *  subtree, partition).
   *
   *  @param  searchFilter The filtering criteria is specified
   *  via a JCSearchFilter instance.
   *
   *  @param  entryCallback A reference to a callback class
   *  or subclass, invoked with each search result.
   *
   */
  public static native long searchFromPartition(
      /*IN*/ JCContext context,
      /*IN*/ JCSearchFilter searchFilter,
      /*IN*/ JCEntryInfoCB entryCallback,
      /*IN*/ JCReadCB attributeCallback,
      /*IN*/ JCSearchReferralCB callback )
          throws JCException, NoSuchFieldError, NoSuchMethodError, ExceptionInInitializerError, OutOfMemoryError;


  /**
   *  <P>Compares one attribute value to an entry's attribute
   *  value. Not all attribute syntax data types are
   *  supported by the compare operation.</P>
   *
   *
   *  @param  context Identifies the entry to compare.
   *  @param  value Holds a single attribute value for the compare operation.
   *
   *  @return <code>true</code> iff the value exists with the compared operand.
   *
   *  @throws JCException .
   */
  public static native boolean compareAttribute(
      /*IN*/ JCContext context,
      /*IN*/ JCValue value)
      throws JCException;


  /**
   *  <P>Create a directory entry.  Minimum values for
   *  names are specified during creation.</P>
   *
   *
   *  @param  context Identifies the context in which to create the
   *  entry.
   *  @param  relativeDistinguishedName  A string containing a distinguished
   *  name that is relative to the current context.
   *  @param  values An array of JCValue objects. Every mandatory naming
   *  attribute of the base class must be included in the call.
   *  Other attribute values may be included.
   *
   *  @throws JCException .
   */
  public static native void createEntry(
      JCContext context,
      /*IN*/ String relativeDistinguishedName,
      /*IN*/ JCValue[] values)
      throws JCException;


  /**
   *  <P>Merge two directory entries.</P>
   *
   *
   *  @param  context Identifies the context with the name of master entry.
   *  @param  newMasterTimestamp Revised timestamp for the master
   *  entry.
   *  @param  flags extra flags for merging
   *
   *  @throws JCException
   */
  public static native void mergeEntries(
      JCContext context,
      /*IN*/ JCTimestamp newMasterTimestamp,
      /*IN*/ long flags)
      throws JCException;


  /**
   *  <P>Modify one or more attributes.</P>
   *
   *
   *  @param  context The context identifies the entry to be modified.
   *  @param  values
   *  <blockquote><dl>
   *    <dt>values[] </dt>
   *    <dl>
   *      The values array contains the
   *      specific modifications to be made. See the subclasses
   *      of JCModify...Value classes for additional information
   *      about each of the individual operations.
   *
   *      <dl>
   *        <dt>JCModifyAddValue</dt>
   *        <dl>
   *          <dt>Adds an empty attribute.</dt>
   *          <dl>
   *            <blockquote>
   *              Attributes cannot already exist and cannot be
   *              mandatory attributes of the present object class
   *              definition.
   *            </blockquote>
   *          </dl>
   *          <dt>Adds a new value (without replacing current
   *              values).</dt>
   *          <dl>
   *            <blockquote>
   *              The attribute must be a multi-valued
   *              attribute.
   *            </blockquote>
   *          </dl>
   *        </dl>
   *        <dt>JCModifyDeleteValue</dt>
   *        <dl>
   *          <dt>Remove a single value.</dt>
   *          <dl>
   *            <blockquote>
   *              Constraint: attribute is multi-valued and value
   *              already exists.
   *            </blockquote>
   *          </dl>
   *          <dt>Delete the attribute.</dt>
   *          <dl>
   *            <blockquote>
   *              Constraints: attribute is not required mandatory
   *              attributes.</blockquot>
   *          </dl>
   *        </dl>
   *        <dt>JCModifySetValue</dt>
   *        <dl>
   *          <dt>Replace one or more values.</dt>
   *          <dl>
   *            <blockquote>
   *              Constraints: attribute is multi-valued. (The
   *              update does not affect single valued
   *              attributes.)
   *            </blockquote>
   *          </dl>
   *          <dt>Replace a single-valued attribute.</dt>
   *          <dl>
   *            <blockquote>
   *              Constraints: attribute is single-valued
   *              (replaces the current value).
   *            </blockquote>
   *          </dl>
   *          <dt>Creates an entire attribute and its values.</dt>
   *          <dl>
   *            <blockquote>
   *              Constraints: attribute does not exist.
   *            </blockquote>
   *          </dl>
   *        </dl>
   *      </dl>
   *    </dl>
   *  </dl></blockquote>
   *
   *  @throws JCException
   */
  public static native void modifyEntry(
      JCContext context,
      /*IN*/ JCValue[] values)
      throws JCException;


  /**
   *  <P>Change the Relative Distinguished Name (RDN).</P>
   *
   *
   *  @param  context Identifies the old context of the entry to
   *  rename.
   *  @param  newRDN Contains the new RDN with which to rename the
   *  entry. The new RDN must be legally contained in a
   *  name tree in the same location as the old RDN. The
   *  value of new RDN must differ from any existing
   *  sibling names at that level of the Directory
   *  Information Base's (DIB's) name tree.
   *  @param  deleteOldRDN Specify <code>true</code> to delete
   *  the previous RDN name value combination; otherwise
   *  specify <code>false</code>.
   *
   *  @throws JCException
   */
  public static native void modifyRDN(
      JCContext context,
      /*IN*/ String newRDN,
      /*IN*/ boolean deleteOldRDN)
      throws JCException;



  /**
   *  <P>Move an entry to a new parent.  The name of the
   *  child object does not change in the move operation.</P>
   *
   *
   *  @param  context The source context identifies the entry to move.
   *  @param  destContext Identifies the destination for the entry.
   *
   *  @throws JCException
   */
  public static native void moveEntry(
      JCContext context,
      /*IN*/ JCContext destContext,
      /*IN*/ long flags,
      /*IN*/String newRDN)
      throws JCException;


  /**
   *  <P>Change a leaf of class person to class organizationalPerson.</P>
   *
   *
   *	@param	context source object
   *
   *  @param retainOldAttrs 'true' to delete all existing attributes except
   * mandatories, 'false' to delete all unsupported attributes
   *
   */
  public static native void mutateEntry(
      JCContext context,
      /*IN*/ boolean retainOldAttrs,
       /*IN*/ String newClassName)
      throws JCException;


  /**
   *  <P>Read an entry.</P>
   *
   *
   *  @param  context Identifies the entry to be read.
   *
   *  @param  entryId Identifies the identifier for a specific entry.
   *  This id is only valid during a session. When a session ends,
   *  all existing directory IDs (DIDs) are invalidated and cannot
   *  be reused. This ID should not be stored for use in a later
   *  session.
   *  If an entry ID is specified, the entry path points to a
   *  segment of the tree. The server will use both the entry
   *  ID and the layer in the context to establish which
   *  its search path is in the name tree. See also  other
   *  entry ID,  misc values, and misc flags.
   *  However, if NCP_ENTRY_ID_CONTEXT is specified for the
   *  entry id, the path from the current context of the
   *  operation is used for the operation.
   *
   *  @param  filter Identifies the attribute filter.
   *  An attribute method the data to be returned from the
   *  attribute.
   *
   *  @param  entry  References an empty but initialized
   *  JCEntry object to be returned by the function.
   *  The JCEntry's JCAttribute's and JCValue's that hold
   *  replies will be reinitialized. The number of JCEntry's
   *  JCAttribute's and JCValue's returned can be limited
   *  by a JCAttributeFilter's "nbrAttributes" and
   *  "nbrValues" values.
   *
   */
  public static native void readEntry(
      JCContext context,
      /*IN*/ long entryId,
      /*IN*/ JCReadFilter filter,
      JCEntry entry)
      throws JCException;


  /**
   *  <P>Read an entry.</P>
   *
   *
   *  @param  context Identifies the entry to be read.
   *
   *  @param  entryId Identifies the identifier for a specific entry.
   *  This id is only valid during a session. When a session ends,
   *  all existing directory IDs (DIDs) are invalidated and cannot
   *  be reused. This ID should not be stored for use in a later
   *  session.
   *  If an entry ID is specified, the entry path points to a
   *  segment of the tree. The server will use both the entry
   *  ID and the layer in the context to establish which
   *  its search path is in the name tree. See also  other
   *  entry ID,  misc values, and misc flags.
   *  However, if NCP_ENTRY_ID_CONTEXT is specified for the
   *  entry id, the path from the current context of the
   *  operation is used for the operation.
   *
   *  @param  filter Identifies the attribute filter.
   *  An attribute method the data to be returned from the
   *  attribute.
   *
   *  @param  callback The JClient read callback
   *  to unroll read data.
   *  The number of JCEntry's
   *  JCAttribute's and JCValue's returned can be limited
   *  by a JCAttributeFilter's "nbrAttributes" and
   *  "nbrValues" values.
   *
   */
  public static native void readEntry(
      JCContext context,
      /*IN*/ long entryId,
      /*IN*/ JCReadFilter filter,
      /*IN*/ JCReadCB callback)
      throws JCException;


  /**
   *  <P>Read an entry.</P>
   *
   *
   *  @param  context Identifies the entry to be read.
   *  @param  entryId Identifies the identifier for a specific entry.
   *  This id is only valid during a session. When a session ends,
   *  all existing directory IDs (DIDs) are invalidated and cannot
   *  be reused. This ID should not be stored for use in a later
   *  session.
   *  If an entry ID is specified, the entry path points to a
   *  segment of the tree. The server will use both the entry
   *  ID and the layer in the context to establish which
   *  its search path is in the name tree. See also  other
   *  entry ID,  misc values, and misc flags.
   *  However, if NCP_ENTRY_ID_CONTEXT is specified for the
   *  entry id, the path from the current context of the
   *  operation is used for the operation.
   *
   *  @param  filter Identifies the attribute filter.
   *  An attribute method the data to be returned from the
   *  attribute.
   */
  public static native JCValue[] readEntry(
      JCContext context,
      /*IN*/ long entryId,
      /*IN*/ JCReadFilter filter)
      throws JCException;


  /**
   *  <P>Read an entry.</P>
   *
   *
   *  @param  context Identifies the entry to be read.
   *  @param  entryId Identifies the identifier for a specific entry.
   *  This id is only valid during a session. When a session ends,
   *  all existing directory IDs (DIDs) are invalidated and cannot
   *  be reused. This ID should not be stored for use in a later
   *  session.
   *  If an entry ID is specified, the entry path points to a
   *  segment of the tree. The server will use both the entry
   *  ID and the layer in the context to establish which
   *  its search path is in the name tree. See also  other
   *  entry ID,  misc values, and misc flags.
   *  However, if NCP_ENTRY_ID_CONTEXT is specified for the
   *  entry id, the path from the current context of the
   *  operation is used for the operation.
   *
   *  @param  filter Identifies the attribute filter.
   *  An attribute method the data to be returned from the
   *  attribute.
   *  @param  exceptionReference a caller supplied non-null
   *    object reference whose exception may be set to a
   *    JCException and checked by the caller upon return.
   *    On return, if 'exceptionReference' exception (not null)
   *    the method will return a null value.
   */
  public static native JCValue[] readEntry(
      /*IN*/ JCContext context,
      /*IN*/ long entryId,
      /*IN*/ JCReadFilter filter,
      /*OUT*/ JCExceptionReference exceptionReference);


  /**
   *  <P>Remove an attribute.</P>
   *
   *
   *  @throws JCException
   */
  public static native void removeAttribute(
      JCContext context,
      /*IN*/ String attributeName)
      throws JCException;


  /**
   *  <P>Delete an empty container, or a directory entry
   *  (an object). This API does not delete a container
   *  that has objects in it, a logical entry (the mirror
   *  image of the alias link), or a partition root
   *  container. (This API should be used only when the
   *  crsRemovePartition sub-function of DS is used
   *  or the partition root has no subordinates. Otherwise,
   *  a referral or other exception is returned.)</P>
   *
   *
   *  @param  context Deletes the current context.
   *
   *  @throws JCException
   */
  public static native void removeEntry(
      JCContext context)
      throws JCException;



  /**
   *  <P>Delete a subtree, a branch, or a partition. Note that
   *  all locally replicated descendants of the current
   *  partition are also deleted. The pointers to the
   *  master (for secondary replicas), peer read/write
   *  replicas (for read/write replicas), and subordinate
   *  references for all children in the replica ring are
   *  written to the purgeable DIB table.</P>
   *
   *
   *  @param  context Deletes this specified subtree.
   *
   *  @throws JCException
   */
  public static native void removeSubtree(
      JCContext context)
      throws JCException;


  /**
   *  <P>Support insertion and removal of items from named
   *  groups, modification of item properties in a named
   *  group (for example, state), and creation, deletion and
   *  naming of named groups.</P>
   *
   *
   *  @param  context is used to maintain the state of an
   *  operation. This should use same service connection.
   *
   *  @param  options Transaction options for the operation. For
   *  more information, see multi-object (JCMOT*) options.
   *  If a command applies to the overall transaction stream,
   *  (such as commit or abort), it also needs to set the
   *  operation attribute (JCMOT_OP_SUBMIT).
   *
   *  @param  object Contains information identifying the
   *  object to change, and the information needed for the changes.
   *
   *  @return information about errors generated while executing
   *  the operations, if any occur.
   *
   *  @throws JCException
   */
   public static native JCMOTErrorInfo multiObjectTransaction(
      JCContext context,
      /*IN*/ long options,
      /*IN*/ long setId,
      /*IN*/ JCMOTObject object
      )
        throws JCException;


  /**
   *  <P>Support insertion and removal of items from named
   *  groups, modification of item properties in a named
   *  group (for example, state), and creation, deletion and
   *  naming of named groups.</P>
   *
   *
   *  @param  context is used to maintain the state of an
   *  operation. This should use same service connection.
   *
   *  @param  options Transaction options for the operation. For
   *  more information, see multi-object (JCMOT*) options.
   *  If a command applies to the overall transaction stream,
   *  (such as commit or abort), it also needs to set the
   *  operation attribute (JCMOT_OP_SUBMIT).
   *
   *  @return Contains information identifying the
   *  transactions supported.
   *
   *  @throws JCException
   */
   public static native JCMOTSupport[] multiObjectTransactionQuery(
      JCContext context,
      /*IN*/ long options,
      /*OUT*/ JCInt nbrOfJCMOTSupportElements)
        throws JCException;


  /**
   *  <P>Submit an entry to a server to update its server list.
   *  This should be used only when the server list needs
   *  to be updated on a very important entry via the active link.</P>
   *
   *
   *  @param  context The context has the current context for the
   *  operation.
   *
   *  @throws JCException
   */
  public static native void resendEntry(
      JCContext context)
      throws JCException;


  /**
   *  <P>Add optional attributes to an already existing class.</P>
   *
   *
   *  @param  context The current context to the schema dir.
   *
   *  @param  className The name of the class to alter.
   *
   *  @param  optionalAttributes A String array containing the list
   *          of optional attributes to add.
   *
   *  @throws JCException
   */
  public static native void addOptionalsToClass(
      JCContext context,
      /*IN*/ String className,
      /*IN*/ String[] optionalAttributes)
      throws JCException;


  /**
   *  <P>Defines and creates a attribute definition in the DIB.</P>
   *
   *
   *  @param  context Specifies the entry that will begin the
   *  search for the <code>attributeName</code> specified in this
   *  method. A value of <code>JCEntry.root</code> will
   *  begin an in-tree search.
   *
   *  @param  attributeName indicates the name of the attribute
   *  to define.
   *
   *  @param  definition the JCAttributeDef	for the
   *  new attribute.
   *
   *  @throws JCException
   */
  public static native void defineAttribute(
      JCContext context,
      /*IN*/ String attributeName,
      /*IN*/ JCAttributeDef definition)
      throws JCException;


  /**
   *  <P>Defines a new class definition in the schema.</P>
   *
   *
   *  @param  context Specifies the entry that will begin the
   *  search for the <code>className</code> specified in this
   *  method. A value of <code>JCEntry.root</code> will
   *  begin an in-tree search.
   *
   *  @param  className The name of a class to search for
   *  in the Directory Information Base (DIB) tree.
   *
   *  @param  definition An JCClassDef instance that contains the
   *  definition of the new class.
   *
   *  @throws JCException
   */
  public static native void defineClass(
      JCContext context,
      /*IN*/ String className,
      /*IN*/ JCClassDef definition)
      throws JCException;


  /**
   *  <P>Return a list of entries that can be added under this
   *  context.  The JCAttachFlags.ENTRY_FLAG_CONTAINER_ENTRY set or
   *  JCAttachFlags.ENTRY_FLAG_EFFECTIVE_CLASS, if effective
   *  class bit is set in the tag.</P>
   *
   *
   *  @param  context Contains the current context.
   *
   *  @return the class definition names containable in the context.
   *
   *  @throws JCException
   */
  public static native String[] listContainableClasses(
      JCContext context)
      throws JCException;


  /**
   *  <P>Return a list of entries that can be added under this
   *  context.  The JCAttachFlags.ENTRY_FLAG_CONTAINER_ENTRY set or
   *  JCAttachFlags.ENTRY_FLAG_EFFECTIVE_CLASS, if effective
   *  class bit is set in the tag.</P>
   *
   *
   *  @param  context Contains the current context.
   *
   *  @param  callback Returns a list of class
   *  definition names containable in the context.
   *
   *  @throws JCException
   */
  public static native void listContainableClasses(
      JCContext context,
      /*IN JCListContainableClasses*/ final JCListContainableClassesCB callback)
      throws JCException;


  /**
   *  <P>Modify a class definition according to the description of the
   *  changes.</P>
   *
   *
   *  @param  context Specifies the Distinguished Name (DN)
   *  of the class to begin the search for the name.
   *  Modifying a class alters the definition by
   *  adding or deleting optional attributes and
   *  ACL templates.
   *
   *  @param  className Specifies the name of the class
   *  definition to be modified, relative to the context.
   *
   *  @param  optionalsToAdd Lists the name of the optional
   *  object class attributes to be added to the class definition.
   *
   *  @param  optionalsToRemove Identifies the name
   *  of the optional object class attributes to
   *  be removed from the class definition.
   *
   *  @param  aclsToAdd identifies the JCAclValue objects
   *  to add to the class definition.
   *
   *  @param  aclsToRemove identifies the JCAclValue objects to
   *  to remove from the class definition.
   *
   *  @throws JCException
   */
  public static native void modifyClass(
      JCContext context,
      /*IN*/ String className,
      /*IN*/ String[] optionalsToAdd,
      /*IN*/ String[] optionalsToRemove,
      /*IN*/ JCAclValue[] aclsToAdd,
      /*IN*/ JCAclValue[] aclsToRemove)
      throws JCException;

  /**
   *  <P>Modify any of the class definition values specified,
   *  with the effect of adding that value to the
   *  class definition. If a referenced class object
   *  is already present in the class definition's values,
   *  that value is ignored.</P>
   *
   *
   *  @param  context Specifies the context to begin the search
   *  for the class definition name.
   *
   *  @param  className Specifies the name of the class
   *  definition to be modified.
   *
   *  @param	mutationClasses Specifies the names of classes
   *  that the parent class can morph (become) from or to.
   *  A parent class can transform (or mutate) between any
   *  two members of the mutation class list that has the
   *  parent optionally used as an intermediate step.
   *
   *  @param  addClasses Lists the class definitions from
   *  which this class definition inherits, or from which the
   *  object class can mutate.
   *
   *  @param  namingAttrs Lists the names o f the attribute to
   *  be inherited in a list of one or more name attributes
   *  relative distinguished name (RDN)s.
   *
   *  @param  addItems Adds one more JCAclValue objects
   *  to the Access Control List on this class.
   *
   *  @param  classFlags Adds one more or the following
   *  flags to the class definition.
   *
   *	<code>CLASS_FLAG_CONTAINER_CLASS</code><br>
   *    If this class is a container class. Individual
   *    objects with this class attendant may, or may not be,
   *    containers.
   *
   *	<code>CLASS_EFFECTIVE_CLASS</code><br>
   *    If this class is an effective class.
   *
   *	<code>CLASS_TEMPORARY_CLASS</code><br>
   *    If this class is a temporary class.
   *
   *  @throws JCException
   */
  public static native void modifyClassDefinition(
      JCContext context,
      /*IN*/ String className,
      /*IN*/ long classFlags,
      /*IN*/ byte[] classData,
      /*IN*/ String[] addClasses,
      /*IN*/ String[] mandatories,
      /*IN*/ String[] optionals,
      /*IN*/ String[] containmentClasses,
      /*IN*/ String[] mutationClasses,
      /*IN*/ String[] namingAttrs,
      /*IN*/ JCAclValue[] addItems,
      /*IN*/ JCAclValue[] removeItem)
      throws JCException;


  /**
   *  <P>Modify both an attribute definition.  The attribute
   *  definition is based on the user specified mask.</P>
   *
   *
   *  @param  context The current NDS connection.
   *
   *  @param  attributeName The name of an attribute def object.
   *
   *  @param  mask The mask to modify the existing
   *          attribute def object with.
   *
   *  @param  flags The flags to set on the modified attribute def
   *
   *  @param  syntax The syntax of the modified attribute def
   *
   *  @param  lowerLimit Contains the lower limit bounds for the
       *          attribute
   *
   *  @param  upperLimit Contains the upper limit bounds for the
       *          attribute
   *
   *  @param  matchingRule The matching rule to set for the modified
       *          attribute.
   *
   *  @throws JCException
   */
  public static native void modifyAttributeDefinition(
		  JCContext context,
		  /*IN*/ String attributeName,
		  /*IN*/ long mask,
		  /*IN*/ long flags,
		  /*IN*/ int syntax,
		  /*IN*/ byte[] attributeData,
		  /*IN*/ long lowerLimit,
		  /*IN*/ long upperLimit,
		  /*IN*/ long matchingRule)
		  throws JCException;


  /**
   *  <P>Send an all updates between servers.  This is a sync schema
   *  call between servers</P>
   *
   *
   *  @param  context The current NDS connection.
   *
   *  @throws JCException
   */
  public static native void newSchemaEpoch(
      JCContext context)
      throws JCException;


  /**
   *  <P>Retrieve attribute definition information.</P>
   *
   *
   *  @param  context Specifies the entry to begin
   *  the search.  A value of 0 begins at the
   *  Directory Information Base (DIB) root.
   *
   *  @param  attributeName The attribute definition name.
   *
   *  @param  definitionFlags Contains attributes of
   *  the attribute definition.
   *
   *  @param  lowerLimit The lower limit for some range of possible
   *          values that can make up an attribute.
   *
   *  @param  upperLimit The upper limit for some range of possible
   *          values that can make up an attribute.
   *
   *  @param  matchingRule The matching rule that should be used when
   *          joining or querying the attribute.
   *
   *  @throws JCException
   */
  public static native void readAttributeDef(
      JCContext context,
      /*IN*/ String attributeName,
      /*OUT*/ JCInt definitionFlags,
      /*OUT*/ JCLong lowerLimit,
      /*OUT*/ JCLong upperLimit,
      /*OUT*/ JCLong matchingRule)
      throws JCException;


  /**
   *  <P>Return all the attribute definitions in the directory.</P>
   *
   *
   *  @param  context Specifies the entry to begin
   *  the search.  A value of 0 begins at the
   *  Directory Information Base (DIB) root.
   *
   *  @param  attributePath Indicates either a type of access
   *  to the context or the name of a desired attribute
   *  definition syntax.
   *
   *  @throws JCException
   */
  public static native JCAttributeDef[] readAttributeDef(
      JCContext context,
      /*IN*/ long attributePath,
      /*IN*/ String[] extraInfo)
      throws JCException;


  /**
   *  <P>Return all the attribute definitions in the directory.</P>
   *
   *
   *  @param  context Specifies the entry to begin
   *  the search.  A value of 0 begins at the
   *  Directory Information Base (DIB) root.
   *
   *  @param  attributePath Indicates either a type of access
   *  to the context or the name of a desired attribute
   *  definition syntax.
   *
   *  @throws JCException
   */
  public static native void readAttributeDef(
      JCContext context,
      /*IN*/ long attributePath,
      /*IN*/ String[] extraInfo,
      final JCReadAttributeDefCB attrCB)
      throws JCException;


  /**
   *  <P>Read the class definition.</P>
   *
   *
   *  @param  context Specifies the entry that will begin
   *  the search for the class definition name.
   *  A value of zero begins at the root of the
   *  Directory Information Base (DIB).
   *
   *  @param  classDefinitionPath Indicates the context of
   *  the search.
   *
   *  @param  extraInfo Specifies the name of the class
   *  definition for which the information is desired.
   *
   *  @throws JCException
   */
  public static native JCClassDef[] readClassDef(
      JCContext context,
      /*IN*/ long classDefinitionPath,
      /*IN*/ String[] extraInfo)
      throws JCException;


  /**
   *  <P>Read the class definition.</P>
   *
   *
   *  @param  context Specifies the entry that will begin
   *  the search for the class definition name.
   *  A value of zero begins at the root of the
   *  Directory Information Base (DIB).
   *
   *  @param  classDefinitionPath Indicates the context of
   *  the search.
   *
   *  @param  extraInfo Specifies the name of the class
   *  definition for which the information is desired.
   *
   *  @throws JCException
   */
  public static native void readClassDef(
      JCContext context,
      /*IN*/ long classDefinitionPath,
      /*IN*/ String[] extraInfo,
      final JCReadClassDefCB classCB)
      throws JCException;



  /**
   *  <P>Delete a definition of an attribute definition from the schema.
   *  Any attributes remaining in the system with that definition
   *  will be purged.  If the attribute is used in any class, its
   *  removal from the class will be prevented.</P>
   *
   *
   *  @param  context Specifies the entry on which to place the
   *          attribute's effect.  A value of zero places the
   *          attribute's effect on the directory information base
   *
   *  @param  attributeName The attribute definition name.
   *
   *  @throws JCException
   */
   public static native void undefineAttribute(
      JCContext context,
      /*IN*/ String attributeName)
      throws JCException;


  /**
   *  <P>Same as {@link #undefineAttribute(JCContext, String)}.</P>
   */
   public static void removeAttributeDefinition(
      JCContext context,
      /*IN*/ String attributeName)
      throws JCException
   {
      // Plain alias: same arguments, same JCException, no extra work.
      JClient.undefineAttribute( context, attributeName );
   }


  /**
   *  <P>Delete a class definition from the schema.
   *  Instances of the class will be purged.  If a class is
   *  referred to as an auxillary name, it can no longer
   *  be used for an instance.</P>
   *
   *
   *  @param  context Specifies the entry to begin
   *  the search.  A value of 0 begins at the
   *  Directory Information Base (DIB) root.
   *
   *  @param  className Name of the class definition to delete from
   *          the directory.
   *
   *  @throws JCException
   */
   public static native void undefineClass(
      JCContext context,
      /*IN*/ String className)
      throws JCException;


  /**
   *  <P>Same as {@link #undefineClass(JCContext, String)}.</P>
   */
   public static void removeClass(
      JCContext context,
      /*IN*/ String className)
      throws JCException
   {
     // Plain alias of undefineClass with the same arguments and exceptions.
     JClient.undefineClass( context, className );
   }


  /**
   *  <P>Stops the current partitioning operation.  Before a partition
   *  operation can proceed, the checkPartition NDS function and the
   *  listPartitions JClient function should be used to ensure
   *  that the directory is in a state where a partitioning
   *  operation can proceed.  Partitioning operations include
   *  adding replicas, changing replica types, creating
   *  partitions, merging partitions, and other similar operations.</P>
   *
   *
   *  @param  context The client context.
   *
   *  @throws JCException
   */
  public static native void abortPartitionOperation(
      /*IN*/ JCContext context,
      /*IN*/ long flags)
      throws JCException;


  /**
   *  <P>Creates a new replica where none exists; establishes peer
   *  read/write replicas where possible.
   *  Creating a new replica in an empty replica ring creates
   *  a new partition.</P>
   *
   *  When a read/write replica is added, the new replica
   *  becomes a read/write replica. All other replicas are made
   *  subordinate references. When a new replica is added
   *  to an empty replica ring, a new partition is created
   *  and the access control variable (ACL) for the NetWare
   *  server object is extracted from the Bindery Services
   *  object AclObject Trustees property, if Bindery Services
   *  is installed.
   *
   *
   *  @param  context A valid partition context. A value of
   *  zero sets the context to Directory Services root.
   *
   *  @param  serverName Indicates the server names to add.
   *  The name can be typeless, or have implicit object types,
   *  or be fully qualified.
   *  (The implied type is ncpServer.)
   *
   *  @param  replicaType Contains the replica type to be
   *  created: SecondaryReplica, readOnlyReplica,
   *  or readWriteReplica.
   *
   *  @throws JCException
   */
  public static native void addReplica(
      JCContext context,
      /*IN*/ long flags,
      /*IN*/ String serverName,
      /*IN*/ int replicaType)
      throws JCException;


  /**
   *  <P>Remove a particular replica from the replica list of a
   *  partition, which destroys the replica. The replica is only
   *  destroyed if it is not the master replica.</P>
   *
   *
   *  @param  context The client context. A value of zero sets
   *  the context to Directory Services root.
   *
   *  @param  serverName The server name. The name can be typeless,
   *  or have implicit object types, or be fully qualified.
   *  (The implied type is ncpServer.)
   *
   *  @throws JCException
   */
  public static native void removeReplica(
      JCContext context,
      /*IN*/ long flags,
      /*IN*/ String serverName)
      throws JCException;


  /**
   *  <P>Change a replica's type (for example, secondary, read-only,
   *  or read/write).</P>
   *
   *
   *  @param  context A valid partition context. A value of zero
   *  sets the context to Directory Services root.
   *
   *  @param  serverName Sets the server name. The name can be
   *  typeless, or have implicit object types, or be fully
   *  qualified. (The implied type is ncpServer.)
   *
   *  @param  replicaType Contains the type of replica to set:
   *  masterReplica, secondaryReplica, readOnlyReplica,
   *  or readWriteReplica.
   *
   *  @throws JCException
   */
  public static native void changeReplicaType(
      JCContext context,
      /*IN*/ long flags,
      /*IN*/ String serverName,
      /*IN*/ int replicaType)
      throws JCException;


  /**
   *  <P>Creates a partition on one of the variable-sized
   *  fields where the new replica ring and subordinate
   *  reference replica entry will be added.</P>
   *
   *
   *  @param  context The partition context. The context for
   *  an orphan partition is typically created using the
   *  Authenticate jclntTransportCreateConnection calls,
   *  and are typically in bindery context format. The
   *  level is typically set to partition object (jclntMFB_PARTITION)
   *  and the NetWare server's address is typically set
   *  to local (jclntMH_LOCAL_ADDRESS).
   *
   *  @param  name The new partition's name. (The scope should be bindery
   *  format: value followed by one or more slashes.) If more than
   *  one slash is present, partly qualified named are presumed, and
   *  enough Vectors are allocated for the indicated number of slashes.
   *
   *  @throws JCException
   */
  public static native void createOrphanPartition(
      JCContext context,
      /*IN*/ String name)
      throws JCException;


  /**
   *  <P>Removes any replicas that may be on a given server.</P>
   *
   *
   *  @param  context A valid partition context. A value of zero
   *  sets the context to Directory Services root.
   *
   *  @throws JCException
   */
  public static native void removeOrphanPartition(
      JCContext context)
      throws JCException;


  /**
   *  <P>Joins the child partition to the parent, destroying
   *  and making the parent into a single partition.  Both the
   *  parent and the child must have the same subordinate
   *  replica rings for the join to succeed.</P>
   *
   *
   *  @param  context
   *  <blockquote><dl><dt>context</dt>
   *          <dl>The client context. The first
   *  		partition should be one lower than the current
   *  		context.  Before a partition operation can proceed,
   *  		the checkPartition NDS function and the listPartitions
   *  		JClient function should be used to ensure
   *  		that the directory is in a state where a
   *  		partitioning operation can proceed.  Partitioning
   *  		operations include adding replicas, changing replica
   *  		types, creating partitions, merging partitions,
   *  		and other similar operations.</dl>
   *  </dl></blockquote>
   *
   *  @param  flags Indicates whether zero or one of the partition.
   *  When <code>flags</code> indicates both the parent partition and the
   *  child partition are affected (just one of them can be
   *  accessible). When <code>flags</code> indicates just the child, just
   *  the child partition is affected (only the child partition
   *  needs to be accessible). When <code>flags</code> indicates just the
   *  parent, just the parent partition is affected (only the
   *  parent partition needs to be accessible). If errors are
   *  encountered, the operation will continue on the remaining
   *  replicas and any errors will be reported in the completion
   *  status structure if one is provided.
   *
   *  @throws JCException
   */
  public static native void joinPartitions(
      /*IN*/ JCContext context,
      /*IN*/ long flags)
      throws JCException;


  /**
   *  <P>Return the number of entries in a partition or replica.</P>
   *
   *
   *  @param  context The client context.
   *
   *  @return The number of objects in the partition.
   *
   *  @throws JCException
   */
  public static native long getPartitionEntryCount(
      JCContext context)
      throws JCException;


  /**
   *  <P>Return partition information.</P>
   *
   *
   *  @param  partitionName Identifies the partition about
   *  which the service furnishes the information.
   *
   *  @return Returns a JCPartitionInfo object that contains
   *  information about the partition.
   *
   *  @throws JCException
   */
  public static native JCPartitionInfo getPartitionInfo(
      JCContext context,
      /*IN*/ String partitionName)
      throws JCException;


  /**
   *  <P>Returns a list of the partitions that exist on a particular
   *  server.  Both a server and a partition may be specified.</P>
   *
   *
   *  @param  context The client context. A value of zero
   *  sets the context to Directory Services root.
   *
   *  @return JCPartitionInfo objects
   *
   *  @throws JCException
   */
  public static native JCPartitionInfo[] listPartitions(
      JCContext context,
      /*IN*/ long information,
      /*IN*/ String serverName)
      throws JCException;


  /**
   *  <P>Returns a list of the partitions that exist on a particular
   *  server.  Both a server and a partition may be specified.</P>
   *
   *
   *  @param  context The client context. A value of zero
   *  sets the context to Directory Services root.
   *
   *  @param  partitionCB JCPartitionInfo objects returned
   *  in callback().
   *
   *  @throws JCException
   */
  public static native void listPartitions(
      JCContext context,
      /*IN*/ long information,
      /*IN*/ final JCPartitionListCB partitionCB)
      throws JCException;


  /**
   *  <P>Forces a replica to receive all pending updates from the
   *  system. The replica receives all of the top-level objects,
   *  but for a secondary replica, it might get only one
   *  level of subordinate objects.</P>
   *
   *
   *  @param  context The partition name passed as a partition
   *  root must already exist on this server in read/write
   *  or readOnly replica mode.
   *
   *  @param  partitionName The partition to pull updates into.
   *
   *  @throws JCException
   */
  public static native void receiveAllUpdates(
      JCContext context,
      /*IN*/ String partitionName)
      throws JCException;


  /**
   *  <P>Repair time stamps on a replica by re-establishing event
   *  time stamps.</P>
   *
   *
   *  @param  context The client context. A value of zero sets
   *  the context to Directory Services root.
   *
   *  @throws JCException
   */
  public static native void repairTimeStamps(
      JCContext context,
      /*IN*/ long flags)
      throws JCException;


  /**
   *  <P>Checks each server in a replica list to see if the
   *  server needs synchronization, and starts a partition
   *  synchronization process.</P>
   *
   *
   *  @param  context The partition name passed as a partition
   *  root must already exist on this server in read/write
   *  or readOnly replica mode.
   *
   *  @throws JCException
   */
  public static native void requestPartitionSync(
      JCContext context,
      /*IN*/ long flags)
      throws JCException;


  /**
   *  <P>Request an immediate scheme synchronization.</P>
   *
   *
   *  @param  context The partition name passed as a partition
   *  root must already exist on this server in read/write
   *  or readOnly replica mode.
   *
   *  @throws JCException
   *
   */
  public static native void requestSchemaSync(
      JCContext context,
      /*IN*/ long flags)
      throws JCException;


  /**
   *  <P>Request that the distributed reference links to synchronize
   *  against the local replicas that send all the updates and
   *  maintain the consistency on the directory tree.</P>
   *
   *
   *  @param  context The partition name passed as a partition
   *  root must already exist on this server in read/write
   *  or readOnly replica mode.
   *
   *  @throws JCException
   */
  public static native void sendAllUpdates(
      JCContext context)
      throws JCException;


  /**
   *  <P>Splits a partition on a specified context point.  Replica
   *  rings and subordinate reference replicas will all be
   *  inherited by the new partition.</P>
   *
   *
   *  @param  context
   *  <blockquote><dl><dt>context</dt>
   *          <dl>The client context.
   *  		Before a partition operation can proceed,
   *  		the checkPartition NDS function and the listPartitions
   *  		JClient function should be used to ensure
   *  		that the directory is in a state where a
   *  		partitioning operation can proceed.  Partitioning
   *  		operations include adding replicas, changing replica
   *  		types, creating partitions, merging partitions,
   *  		and other similar operations.</dl>
   *  </dl></blockquote>
   *
   *  @throws JCException
   */
  public static native void splitPartition(
      JCContext context,
      /*IN*/ long flags)
      throws JCException;


  /**
   *  <P>Return a list of the target entry IDs, names and flags with the
   *  specified reference type.</P>
   *
   *  @param  context Contains the entry ID of the reference target.
   *          This JCContext must have been acquired using an
   *          NDS context and the JCEntryId option of JCAttachFlags.
   *
   *  @param  filter The reference filter determines the reference
   *          type to be searched.
   *
   *  @return JCEntryData objects containing reference information.
   *
   *  @throws JCException
   */
  public static native JCEntryData[] readReference(
      /*IN*/ JCContext context,
      /*IN*/ JCReferenceFilter filter)
      throws JCException;


  /**
   *  <P>Return a list of the target entry IDs, names and flags with the
   *  specified reference type.</P>
   *
   *  @param  context Contains the entry ID of the reference target.
   *          This JCContext must have been acquired using an
   *          NDS context and the JCEntryId option of JCAttachFlags.
   *
   *  @param  filter The reference filter determines the reference
   *          type to be searched.
   *
   *  @param  referenceCB The JCEntryData
       * objects returned in returnEntry callback.
   *
   *  @throws JCException
   */
  public static native void readReference(
      JCContext context,
      /*IN*/ JCReferenceFilter filter,
      /*IN*/ final JCReadReferenceCB referenceCB)
      throws JCException;

  /**
   * Package-private natives that work on referrals held as byte arrays. wireComposeReferral takes
   * network addresses and returns bytes, while wireGetReferralCount and wireDecomposeReferral take
   * those bytes as input.
   */
  static native int wireGetReferralCount(
      byte[] referralData);

  static native JCNetworkAddress[] wireDecomposeReferral(
      byte[] referralData);

  static native byte[] wireComposeReferral(
      JCNetworkAddress[] addresses);


  /**
   *  <P> Return JClient and DClient release levels.</P>
   *
   *  @return String containing JClient and DClient version/release
   *          information.
   *
   */
  public static String jclientLevels()
  {
    // getDClientVersions fills these in. On JCException they keep the values the JCInt constructor
    // gave them and are reported as they are.
    JCInt dMajor = new JCInt();
    JCInt dMinor = new JCInt();
    JCInt dRevision = new JCInt();

    try {
      JClient.getDClientVersions( dMajor, dMinor, dRevision );
    }
    catch (JCException e) {
      // Return zeros
    }

    // The result is two lines, "JClient Revision: major.minor.revision" and "DClient Revision:
    // major.minor.revision", separated by a single newline. The static initializer places this
    // text in its VerifyError message and on stderr.
    return "JClient Revision: " + Revisions.getMajorVersion() + "." + Revisions.getMinorVersion() + "." + Revisions.getRevisionLevel() +
           "\n" +
           "DClient Revision: " + dMajor.intValue() + "." + dMinor.intValue() + "." + dRevision.intValue();
  }


  /**
   *  <P> Return true/false based on the latest matching clientPackage version
   *
   *  @return boolean true/false based on the latest matching clientPackage
   *
   */
  public static boolean isSound()
  {
    // Same out-parameters as in jclientLevels. Here a failed query leaves isSoundPackage false,
    // which makes the static initializer reject the library.
    JCInt dMajor = new JCInt();
    JCInt dMinor = new JCInt();
    JCInt dRevision = new JCInt();
    boolean isSoundPackage = false;

    try {
      JClient.getDClientVersions( dMajor, dMinor, dRevision );
      // Compatibility rule: DClient's major version must equal JClient's, and DClient's minor
      // version must be at least JClient's. Revision levels are never compared. For example,
      // against a JClient reporting 3.2, a DClient at 3.2 or 3.5 passes, while 3.1 or 4.0 fails.
      // Integer.parseInt throws NumberFormatException if a Revisions value is not a plain decimal
      // integer. Only JCException is caught here, so that exception would leave isSound, and
      // during class loading it would surface as an ExceptionInInitializerError.
      if ( (dMajor.intValue() == Integer.parseInt( Revisions.getMajorVersion())) &&
           (dMinor.intValue() >= Integer.parseInt( Revisions.getMinorVersion())) ) {
             isSoundPackage = true;
       }
    }
    catch (JCException e) {
      // Return false

    }

    // false whenever the version query threw or either version rule failed.
    return isSoundPackage;
  }


  /**
   * Fills the three out-parameters with DClient's major, minor and revision numbers. The static
   * initializer already calls it before any initialize() call, so it has to work on a library that
   * has just been loaded.
   */
  private static native void getDClientVersions(
      JCInt major,
      JCInt minor,
      JCInt revision)
      throws JCException;

  /**
   * Called once from the static initializer, so the banner goes to standard output every time the
   * class is loaded. This includes programs that never call initialize().
   */
  private static void printCopyright()
  {
    JCInt dMajor = new JCInt();
    JCInt dMinor = new JCInt();
    JCInt dRevision = new JCInt();

    try {
      JClient.getDClientVersions( dMajor, dMinor, dRevision );
    }
    catch (JCException e) {
      // Show what wasn't retreived - zeros
    }

    // The line joins the JClient and DClient versions with a dash, as
    // major.minor.revision-major.minor.revision. The DClient part shows the JCInt values as
    // constructed when the version query fails.
    System.out.println( "Examplesoft JClient "
                        + Revisions.getMajorVersion() + "." + Revisions.getMinorVersion() + "." + Revisions.getRevisionLevel()
                        + "-" + dMajor.intValue() + "." + dMinor.intValue() + "." + dRevision.intValue()
                        + ". (c) 2013 Examplesoft and its affiliates. All Rights Reserved." );
  }

}
