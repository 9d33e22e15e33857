package novell.jclient;

/**
* Equivalent to a <em>Client.DirectoryEntryInfo</em> structure in standard networking.
*/

public class NWFileDirectoryEntryInfo
{
   /**
   *   change name bit
   */
   public static final int MODIFY_NAME_BIT = 1;

   /**
   *   change attribute bits
   */
   public static final int FILE_ATTRIBUTES_BIT = 2;

   /**
   *   change create date bit
   */
   public static final int CREATE_DATE_BIT = 4;

   /**
   *   change create time bit
   */
   public static final int CREATE_TIME_BIT = 8;

   /**
   *   change creator ID bit
   */
   public static final int CREATOR_ID_BIT = 16;

   /**
   *   change archive date bit
   */
   public static final int ARCHIVE_DATE_BIT = 32;

   /**
   *   change archive time bit
   */
   public static final int ARCHIVE_TIME_BIT = 64;

   /**
   *   change archiver ID bit
   */
   public static final int ARCHIVER_ID_BIT = 128;

   /**
   *   change modified date bit
   */
   public static final int MODIFY_DATE_BIT = 256;

   /**
   *   change modified time bit
   */
   public static final int MODIFY_TIME_BIT = 512;

   /**
   *   change modifier ID bit
   */
   public static final int MODIFIER_ID_BIT = 1024;

   /**
   *   change last access date bit
   */
   public static final int LAST_ACCESS_DATE_BIT = 2048;

   /**
   *   change inheritance mask bit
   */
   public static final int INHERITANCE_BIT = 4096;

   /**
   *   change maximum space bit
   */
   public static final int MAXIMUM_SPACE_BIT = 8192;

   // change bit mask
   public int changeBits;

   // TrueValue if dir entry is a directory
   public int subdirectory;

   // See DOSFileFlags
   public int attributes;

   // Not used
   public byte uniqueID;

   // Set to 1 when processing directory block
   public byte flags;

   // Current name space
   public byte nameSpace;

   // Entry's name (or NULL if == current)
   public String directoryName;

   // Create date (NDOS format)
   public short creationDate;

   // Create time (NDOS format)
   public short creationTime;

   // Creator name (or NULL if == current)
   public String creator;

   // Archive date (NDOS format)
   public short archivedDate;

   // Archive time (NDOS format)
   public short archivedTime;

   // Archiver name (or NULL if == current)
   public String archiver;

   // Modified date (NDOS format)
   public short modifiedDate;

   // Modified time (NDOS format)
   public short modifiedTime;

   // Modifier name (or NULL if == current)
   public String modifier;

   // Not used
   public int nextTrusteeEntry;

   // Not used
   public int maximumSpace;

   // Not used
   public short inheritedRightsMask;

   /**
    * Private so that callers must use the full constructor; changeBits is never set by either
    * constructor and starts at zero.
    */
   private NWFileDirectoryEntryInfo()
   {
   } // NWFileDirectoryEntryInfo() 

   /**
   *  Constructor with arguments
   * @param subdirectory TrueValue if dir entry is a directory
   * @param attributes see DOSFileFlags
   * @param uniqueID not used
   * @param flags set to 1 when processing directory block
   * @param nameSpace current name space
   * @param directoryName entry's name (or NULL if == current)
   * @param creationDate create date (NDOS format)
   * @param creationTime create time (NDOS format)
   * @param creator creator name (or NULL if == current)
   * @param archivedDate archive date (NDOS format)
   * @param archivedTime archive time (NDOS format)
   * @param archiver archiver name (or NULL if == current)
   * @param modifiedDate modified date (NDOS format)
   * @param modifiedTime modified time (NDOS format)
   * @param modifier name (or NULL if == current)
   * @param nextTrusteeEntry not used
   * @param maximumSpace not used
   * @param inheritedRightsMask not used
   */
   public NWFileDirectoryEntryInfo( int subdirectory, int attributes, byte uniqueID, byte flags, byte nameSpace, String directoryName, short creationDate, short creationTime, String creator, short archivedDate, short archivedTime, String archiver, short modifiedDate, short modifiedTime, String modifier, int nextTrusteeEntry, int maximumSpace, short inheritedRightsMask )
   {
      // changeBits is not a parameter, so an object built here starts with no change bits set;
      // callers OR the *_BIT constants into it, e.g. MODIFY_NAME_BIT | MODIFY_DATE_BIT gives 1 +
      // 256 = 257.
      this.subdirectory = subdirectory;
      this.attributes= attributes;
      this.uniqueID = uniqueID;
      this.flags = flags;
      this.nameSpace = nameSpace;
      this.directoryName = directoryName;
      // Dates and times are kept in their packed short form and are not decoded here;
      // NWFileEntryInfo.getCalendar shows how the same kind of packed date and time unpacks.
      this.creationDate = creationDate;
      this.creationTime = creationTime;
      this.creator = creator;
      this.archivedDate = archivedDate;
      this.archivedTime = archivedTime;
      this.archiver = archiver;
      this.modifiedDate = modifiedDate;
      this.modifiedTime = modifiedTime;
      this.modifier = modifier;
      this.nextTrusteeEntry = nextTrusteeEntry;
      this.maximumSpace = maximumSpace;
      this.inheritedRightsMask = inheritedRightsMask;
   } // NWFileDirectoryEntryInfo(...) 

   //---------------------------------------------------------------------
   /**
   * print out NWFileDirectoryEntryInfo structure
   */

   public String toString()
   {
      StringBuffer stringBuffer = new StringBuffer();

      // changeBits is left out of this dump, so two objects that differ only in their change mask
      // print the same.
      stringBuffer.append( "subdirectory          = " + subdirectory          + "\n" );
      stringBuffer.append( "attributes            = " + attributes            + "\n" );
      // uniqueID, flags and nameSpace are bytes, so values of 128 and above print as negative
      // numbers.
      stringBuffer.append( "uniqueID              = " + uniqueID              + "\n" );
      stringBuffer.append( "flags                 = " + flags                 + "\n" );
      stringBuffer.append( "nameSpace             = " + nameSpace             + "\n" );
      stringBuffer.append( "directoryName         = " + directoryName         + "\n" );
      // Packed dates and times print as raw signed shorts; a date whose year bits put the top bit
      // on prints negative.
      stringBuffer.append( "creationDate          = " + creationDate          + "\n" );
      stringBuffer.append( "creationTime          = " + creationTime          + "\n" );
      stringBuffer.append( "creator               = " + creator               + "\n" );
      stringBuffer.append( "archivedDate          = " + archivedDate          + "\n" );
      stringBuffer.append( "archivedTime          = " + archivedTime          + "\n" );
      stringBuffer.append( "archiver              = " + archiver              + "\n" );
      stringBuffer.append( "modifiedDate          = " + modifiedDate          + "\n" );
      stringBuffer.append( "modifiedTime          = " + modifiedTime          + "\n" );
      stringBuffer.append( "modifier              = " + modifier              + "\n" );
      stringBuffer.append( "nextTrusteeEntry      = " + nextTrusteeEntry      + "\n" );
      stringBuffer.append( "maximumSpace          = " + maximumSpace          + "\n" );
      stringBuffer.append( "inheritedRightsMask   = " + inheritedRightsMask   + "\n" );

      return stringBuffer.toString();
   } // toString()
} // class NWFileDirectoryEntryInfo
