package novell.jclient;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
* Equivalent to <em>Client.FileInfo</em> structure in standard
* networking. NWFileEntryInfo holds the
* information returned for a file entry.
*/
public class NWFileEntryInfo
{
   // return info bit masks
   public static final int FILE_NAME_BIT                   = 0x00000001;
   /**
    * Each mask constant is a distinct power of two, so several can be ORed together into
    * returnInfoMask without overlap.
    */
   public static final int DATA_STREAM_SPACE_ALLOCATED_BIT = 0x00000002;
   public static final int ATTRIBUTES_BIT                  = 0x00000004;
   public static final int DATA_STREAM_SIZE_BIT            = 0x00000008;
   public static final int TOTAL_SPACE_ALLOCATED_BIT       = 0x00000010;
   public static final int EXTENDED_ATTRIBUTES_BIT         = 0x00000020;
   public static final int ARCHIVE_BIT                     = 0x00000040;
   public static final int MODIFY_BIT                      = 0x00000080;
   public static final int CREATION_BIT                    = 0x00000100;
   public static final int NAME_SPACE_BIT                  = 0x00000200;
   public static final int DIRECTORY_BIT                   = 0x00000400;
   public static final int RIGHTS_BIT                      = 0x00000800;
   /**
    * From REFERENCE_ID_BIT on, every constant also carries the 0x80000000 bit. Because of that,
    * any two of these ORed together keep that bit, and testing (mask & X) != 0 is true for every
    * such X as soon as one of them is set.
    */
   public static final int REFERENCE_ID_BIT                = 0x80001000;
   public static final int NS_ATTRIBUTE_BIT                = 0x80002000;
   public static final int DATA_STREAM_ACTUAL_BIT          = 0x80004000;
   public static final int DATA_STREAM_LOGICAL_BIT         = 0x80008000;
   public static final int LAST_UPDATED_IN_SECONDS_BIT     = 0x80010000;
   public static final int DOS_NAME_BIT                    = 0x80020000;
   public static final int FLUSH_TIME_BIT                  = 0x80040000;
   public static final int PARENT_BASE_ID_BIT              = 0x80080000;
   public static final int MAC_FINDER_INFO_BIT             = 0x80100000;
   public static final int SIBLING_COUNT_BIT               = 0x80200000;
   public static final int EFFECTIVE_RIGHTS_BIT            = 0x80400000;
   public static final int MAC_DATE_AND_TIME_BIT           = 0x80800000;
   public static final int LAST_ACCESSED_TIME_BIT          = 0x81000000;
   /**
    * ALL_INFO_BITS is the twelve low bits 0x00000FFF plus 0x80000000 and EFFECTIVE_RIGHTS_BIT's
    * 0x00400000. It does not include the other extended bits such as DOS_NAME_BIT.
    */
   public static final int ALL_INFO_BITS                   = 0x80400FFF;

   /**
    *   mask that notifies the driver which fields, from the possible
    *   list of field values, values should be returned for the files
    *   being passed back*/
   public int returnInfoMask;

   /**
    *   The total space (in bytes) used by the data stream.
    */
   public long dataStreamSpaceAlloc;

   /**
    *   DOS flags attributes attached to this directory entry.
    */
   public long attributes;

   /**
    *   Bit mask of various flags returned by network. Usage is not
    *   obvious.
    */
   public int flags;

   /**
    *   The total number of bytes the file currently uses.
    */
   public long dataStreamSize;

   /**
    *   The total number of disk blocks this file is using.
    */
   public long ttlDSDskSpaceAlloc;

   /**
    *   The number of data streams this file has.
    */
   public int  numberOfDataStreams;

   /** The length (in bytes) of all the EA keys for this file. */
   public long extAttrDataSize;
   /** The number of EA keys for this file. */
   public long extAttrCount;
   /** The size of EA value portion for this file. */
   public long extAttrKeySize;

   /**   The name space number of directory creator.   */
   public long creatorNameSpaceNumber;
   /**   The directory entry number.   */
   public long directoryEntryNumber;
   /**   The DOS directory entry number.   */
   public long dosDirectoryEntryNumber;
   /**   The number of the volume to scan   */
   public long volumeNumber;
   /**   The inherited rights mask.   */
   public int inheritedRightsMask;
   /**   The object id of the user who created the file   */
   public long creatorID;
   /**   The name of the user who created the file   */
   public String creator;
   /**   The object id of the user who last modified the file   */
   public long modifierID;
   /**   The name of the user who last modified the file   */
   public String modifier;
   /**   The object id of the user who archived the file   */
   public long archiverID;
   /**   The name of the user who archived the file   */
   public String archiver;
   /**   The date the file was created, NDOS format   */
   public int creationDate;
   /**   The time the file was created, NDOS format   */
   public int creationTime;
   /**   The date the file was last modified, NDOS format   */
   public int modifiedDate;
   /**   The time the file was last modified, NDOS format   */
   public int modifiedTime;
   /**   The date the file was archived, NDOS format   */
   public int archivedDate;
   /**   The time the file was archived, NDOS format   */
   public int archivedTime;
   /**   The date the file was last access, NDOS format   */
   public int lastAccessDate;
   /**   The time the file was last accessed, NDOS format   */
   public int lastAccessTime;
   /**   A value incremented every time a file is opened or closed.   */
   public int currentReferenceID;
   /**   A set of file attributes for OS/2.   */
   public long nsFileAttributes;
   /**   The time (in seconds) relative to January 1, 2000, for directory maintenance operations.   */
   public long secondsRelativeToTheYear2000;
   /**   A file name in DOS name space format.   */
   public String dosName;
   /**   A field indicating the time the file was last updated.   */
   public long flushTime;
   /**   The parent ID for that file or directory.   */
   public long parentBaseID;
   /**   The Finder information for the file used by Macintosh clients.   */
   public String macFinderInformation;
   /**   The number of entries in the directory.   */
   public long siblingCount;
   /**   Effective directory rights in this file entry.   */
   public long effectiveRights;
   /**   The raw seconds when the file was created in Macintosh format.   */
   public long macCreateTime;
   /**   The raw seconds when the file was last backed up in Macintosh format.  */
   public long macBackupTime;

   /** extracted creation date and time from a server */
   public GregorianCalendar creationDateAndTime;
   /** extracted modified date and time from a server */
   public GregorianCalendar modifiedDateAndTime;
   /** extracted archived date and time from a server */
   public GregorianCalendar archivedDateAndTime;
   /** extracted last accessed date and time from a server */
   public GregorianCalendar lastAccessDateAndTime;

   /**
    * Private so that every instance is built with at least a return mask.
    */
   private NWFileEntryInfo()
   {
   } // NWFileEntryInfo()

   /**
    *  Constructor with argument
    * @param returnInfoMask mask that notifies the driver which fields, from the possible list of field values, values should be returned for the files being passed back
    */
   public NWFileEntryInfo( int returnInfoMask )
   {
      // Only the mask is set. Every other field keeps its default, and the four calendar fields
      // stay null, which toString prints as null.
      this.returnInfoMask = returnInfoMask;
   } // NWFileEntryInfo()

   /**
    *  Constructor with arguments
    * @param returnInfoMask mask that notifies the driver which fields, from the possible list of field values, values should be returned for the files being passed back
    * @param dataStreamSpaceAlloc The total space (in bytes) used by the data stream.
    * @param attributes DOS flags attributes attached to this directory entry.
    * @param flags Bit mask of various flags returned by network. Usage is not obvious.
    * @param dataStreamSize The total number of bytes the file currently uses.
    * @param ttlDSDskSpaceAlloc The total number of disk blocks this file is using.
    * @param numberOfDataStreams The number of data streams this file has.
    * @param extAttrDataSize The length (in bytes) of all the EA keys for this file.
    * @param extAttrCount The number of EA keys for this file.
    * @param extAttrKeySize The size of EA value portion for this file.
    * @param creatorNameSpaceNumber The name space number of directory creator.
    * @param directoryEntryNumber The directory entry number.
    * @param dosDirectoryEntryNumber The DOS directory entry number.
    * @param volumeNumber The number of the volume to scan
    * @param inheritedRightsMask The inherited rights mask.
    * @param creatorID The object id of the user who created the file
    * @param creator The name of the user who created the file
    * @param modifierID The object id of the user who last modified the file
    * @param modifier The name of the user who last modified the file
    * @param archiverID The object id of the user who archived the file
    * @param archiver The name of the user who archived the file
    * @param creationDate The date the file was created, NDOS format
    * @param creationTime The time the file was created, NDOS format
    * @param modifiedDate The date the file was last modified, NDOS format
    * @param modifiedTime The time the file was last modified, NDOS format
    * @param archivedDate The date the file was archived, NDOS format
    * @param archivedTime The time the file was archived, NDOS format
    * @param lastAccessDate The date the file was last access, NDOS format
    * @param lastAccessTime The time the file was last accessed, NDOS format
    * @param currentReferenceID A value incremented every time a file is opened or closed.
    * @param nsFileAttributes A set of file attributes for OS/2.
    * @param secondsRelativeToTheYear2000 The time (in seconds) relative to January 1, 2000, for directory maintenance operations.
    * @param dosName A file name in DOS name space format.
    * @param flushTime A field indicating the time the file was last updated.
    * @param parentBaseID The parent ID for that file or directory.
    * @param macFinderInformation The Finder information for the file used by Macintosh clients.
    * @param siblingCount The number of entries in the directory.
    * @param effectiveRights Effective directory rights in this file entry.
    * @param macCreateTime The raw seconds when the file was created in Macintosh format.
    * @param macBackupTime The raw seconds when the file was last backed up in Macintosh format.
    */
   public NWFileEntryInfo( int returnInfoMask, long dataStreamSpaceAlloc, long attributes, int flags,
                           long dataStreamSize, long ttlDSDskSpaceAlloc, int  numberOfDataStreams,
                           long extAttrDataSize, long extAttrCount, long extAttrKeySize,
                           long creatorNameSpaceNumber, long directoryEntryNumber, long dosDirectoryEntryNumber,
                           long volumeNumber, int inheritedRightsMask, long creatorID, String creator,
                           long modifierID, String modifier, long archiverID, String archiver,
                           int creationDate, int creationTime, int modifiedDate, int modifiedTime,
                           int archivedDate, int archivedTime, int lastAccessDate, int lastAccessTime,
                           int currentReferenceID, long nsFileAttributes, long secondsRelativeToTheYear2000,
                           String dosName, long flushTime, long parentBaseID, String macFinderInformation,
                           long siblingCount, long effectiveRights, long macCreateTime, long macBackupTime )
   {
      // All forty arguments are stored as given. No field is checked against returnInfoMask, so
      // values the mask did not ask for are kept as passed.
      this.returnInfoMask                = returnInfoMask;
      this.dataStreamSpaceAlloc          = dataStreamSpaceAlloc;
      this.attributes                    = attributes;
      this.flags                         = flags;
      this.dataStreamSize                = dataStreamSize;
      this.ttlDSDskSpaceAlloc            = ttlDSDskSpaceAlloc;
      this.numberOfDataStreams           = numberOfDataStreams;
      this.extAttrDataSize               = extAttrDataSize;
      this.extAttrCount                  = extAttrCount;
      this.extAttrKeySize                = extAttrKeySize;
      this.creatorNameSpaceNumber        = creatorNameSpaceNumber;
      this.directoryEntryNumber          = directoryEntryNumber;
      this.dosDirectoryEntryNumber       = dosDirectoryEntryNumber;
      this.volumeNumber                  = volumeNumber;
      this.inheritedRightsMask           = inheritedRightsMask;
      this.creatorID                     = creatorID;
      this.creator                       = creator;
      this.modifierID                    = modifierID;
      this.modifier                      = modifier;
      this.archiverID                    = archiverID;
      this.archiver                      = archiver;
      this.creationDate                  = creationDate;
      this.creationTime                  = creationTime;
      this.modifiedDate                  = modifiedDate;
      this.modifiedTime                  = modifiedTime;
      this.archivedDate                  = archivedDate;
      this.archivedTime                  = archivedTime;
      this.lastAccessDate                = lastAccessDate;
      this.lastAccessTime                = lastAccessTime;
      this.currentReferenceID            = currentReferenceID;
      this.nsFileAttributes              = nsFileAttributes;
      this.secondsRelativeToTheYear2000  = secondsRelativeToTheYear2000;
      this.dosName                       = dosName;
      this.flushTime                     = flushTime;
      this.parentBaseID                  = parentBaseID;
      this.macFinderInformation          = macFinderInformation;
      this.siblingCount                  = siblingCount;
      this.effectiveRights               = effectiveRights;
      this.macCreateTime                 = macCreateTime;
      this.macBackupTime                 = macBackupTime;

      // The calendars must be built after the packed fields are stored, and only this constructor
      // builds them. An all-zero date gives year 1980, month -1 and day 0; GregorianCalendar is
      // lenient by default and rolls that back to 30 November 1979.
      creationDateAndTime     =     getCalendar( creationDate    , creationTime     );
      modifiedDateAndTime     =     getCalendar( modifiedDate    , modifiedTime     );
      archivedDateAndTime     =     getCalendar( archivedDate    , archivedTime     );
      lastAccessDateAndTime   =     getCalendar( lastAccessDate  , lastAccessTime   );
   } // NWFileEntryInfo()

   /**
    *  extract date and time into GregorianCalendar instance from specified date and time.
    *  @param date date to be extracted
    *  @param time time to be extracted
    *  @return extracted object of GregorianCalendar
    */
   public GregorianCalendar getCalendar( int date, int time )
   {
       // A packed date holds the year offset in bits 15 to 9, the month 1 to 12 in bits 8 to 5,
       // and the day in bits 4 to 0. For example, date 0x5A6F gives year 45 + 1980 = 2025, month 3
       // (March, stored here as 2), day 15.
       return new GregorianCalendar(
                        ((     date   & 0xfe00 ) >>   9) + 1980, // year, stored relative to 1980
                        ((     date   & 0x01e0 ) >>   5) - 1   , // month , 0 - 11
                         (     date   & 0x001f )             ,   // day of month
                         (     time   & 0xf800 ) >>  11      ,   // hour 0 - 23
                         (     time   & 0x07e0 ) >>   5      ,   // minutes
                         (     time   & 0x001f ) <<   1  ) ;     // seconds
   } // getCalendar()

   /**
    * print NWFileEntryInfo attributes
    */

   public String toString()
   {
      StringBuffer stringBuffer = new StringBuffer();

      stringBuffer.append( "returnInfoMask               = " + returnInfoMask               + "\n" );
      stringBuffer.append( "dataStreamSpaceAlloc         = " + dataStreamSpaceAlloc         + "\n" );
      stringBuffer.append( "attributes                   = " + attributes                   + "\n" );
      stringBuffer.append( "flags                        = " + flags                        + "\n" );
      stringBuffer.append( "dataStreamSize               = " + dataStreamSize               + "\n" );
      stringBuffer.append( "ttlDSDskSpaceAlloc           = " + ttlDSDskSpaceAlloc           + "\n" );
      stringBuffer.append( "numberOfDataStreams          = " + numberOfDataStreams          + "\n" );
      stringBuffer.append( "extAttrDataSize              = " + extAttrDataSize              + "\n" );
      stringBuffer.append( "extAttrCount                 = " + extAttrCount                 + "\n" );
      stringBuffer.append( "extAttrKeySize               = " + extAttrKeySize               + "\n" );
      stringBuffer.append( "creatorNameSpaceNumber       = " + creatorNameSpaceNumber       + "\n" );
      stringBuffer.append( "directoryEntryNumber         = " + directoryEntryNumber         + "\n" );
      stringBuffer.append( "dosDirectoryEntryNumber      = " + dosDirectoryEntryNumber      + "\n" );
      stringBuffer.append( "volumeNumber                 = " + volumeNumber                 + "\n" );
      stringBuffer.append( "inheritedRightsMask          = " + inheritedRightsMask          + "\n" );
      stringBuffer.append( "currentReferenceID           = " + currentReferenceID           + "\n" );
      stringBuffer.append( "nsFileAttributes             = " + nsFileAttributes             + "\n" );
      stringBuffer.append( "secondsRelativeToTheYear2000 = " + secondsRelativeToTheYear2000 + "\n" );
      stringBuffer.append( "dosName                      = " + dosName                      + "\n" );
      stringBuffer.append( "flushTime                    = " + flushTime                    + "\n" );
      stringBuffer.append( "parentBaseID                 = " + parentBaseID                 + "\n" );
      stringBuffer.append( "macFinderInformation         = " + macFinderInformation         + "\n" );
      stringBuffer.append( "siblingCount                 = " + siblingCount                 + "\n" );
      stringBuffer.append( "effectiveRights              = " + effectiveRights              + "\n" );
      stringBuffer.append( "macCreateTime                = " + macCreateTime                + "\n" );
      stringBuffer.append( "macBackupTime                = " + macBackupTime                + "\n" );

      // Calendar.HOUR is the 12-hour field, so midnight and noon both print as 0, followed by AM
      // or PM. The month gets +1 because Calendar months start at 0.
      stringBuffer.append( "creationDateAndTime          = " + (creationDateAndTime == null ? "null" : (creationDateAndTime.get(Calendar.MONTH) + 1) + "/" + creationDateAndTime.get(Calendar.DATE) + "/" + creationDateAndTime.get(Calendar.YEAR) + " " +
                                                                                                         creationDateAndTime.get(Calendar.HOUR)         + ":" +
                                                                                                         creationDateAndTime.get(Calendar.MINUTE)       + ":" +
                                                                                                         creationDateAndTime.get(Calendar.SECOND)       + " " + (
                                                                                                         creationDateAndTime.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM"   )) + "\n" );
      // The ID and name follow their date line. This grouping differs from the constructor
      // argument order, so keep the two in sync separately when adding fields.
      stringBuffer.append( "creatorID                    = " + creatorID                    + "\n" );
      stringBuffer.append( "creator                      = " + creator                      + "\n" );

      stringBuffer.append( "modifiedDateAndTime          = " + (modifiedDateAndTime == null ? "null" : (modifiedDateAndTime.get(Calendar.MONTH) + 1) + "/" + modifiedDateAndTime.get(Calendar.DATE) + "/" + modifiedDateAndTime.get(Calendar.YEAR) + " " +
                                                                                                         modifiedDateAndTime.get(Calendar.HOUR)         + ":" +
                                                                                                         modifiedDateAndTime.get(Calendar.MINUTE)       + ":" +
                                                                                                         modifiedDateAndTime.get(Calendar.SECOND)       + " " + (
                                                                                                         modifiedDateAndTime.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM"   )) + "\n" );
      stringBuffer.append( "modifierID                   = " + modifierID                   + "\n" );
      stringBuffer.append( "modifier                     = " + modifier                     + "\n" );

      stringBuffer.append( "archivedDateAndTime          = " + (archivedDateAndTime == null ? "null" : (archivedDateAndTime.get(Calendar.MONTH) + 1) + "/" + archivedDateAndTime.get(Calendar.DATE) + "/" + archivedDateAndTime.get(Calendar.YEAR) + " " +
                                                                                                         archivedDateAndTime.get(Calendar.HOUR)         + ":" +
                                                                                                         archivedDateAndTime.get(Calendar.MINUTE)       + ":" +
                                                                                                         archivedDateAndTime.get(Calendar.SECOND)       + " " + (
                                                                                                         archivedDateAndTime.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM"   )) + "\n" );
      stringBuffer.append( "archiverID                   = " + archiverID                   + "\n" );
      stringBuffer.append( "archiver                     = " + archiver                     + "\n" );

      stringBuffer.append( "lastAccessDateAndTime        = " + (lastAccessDateAndTime == null ? "null" : (lastAccessDateAndTime.get(Calendar.MONTH) + 1) + "/" + lastAccessDateAndTime.get(Calendar.DATE) + "/" + lastAccessDateAndTime.get(Calendar.YEAR) + " " +
                                                                                                         lastAccessDateAndTime.get(Calendar.HOUR)         + ":" +
                                                                                                         lastAccessDateAndTime.get(Calendar.MINUTE)       + ":" +
                                                                                                         lastAccessDateAndTime.get(Calendar.SECOND)       + " " + (
                                                                                                         lastAccessDateAndTime.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM"   )) + "\n" );

      return stringBuffer.toString();
   }  // toString()
} // class NWFileEntryInfo
