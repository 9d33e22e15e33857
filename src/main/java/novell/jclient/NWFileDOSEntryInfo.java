package novell.jclient;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
*  This class is used in conjunction with the modifyDOSEntryInformation call to modify an entry in the DOS name space.
*/

public class NWFileDOSEntryInfo {

/**
 * mask for file attrs.
 */

public static final int FILE_ATTRIBUTES_BIT = 0x02;

/**
 * mask for set/return of creation date.
 */

public static final int CREATE_DATE_BIT = 0x04;

/**
 * mask for set/return of creation time.
 */

public static final int CREATE_TIME_BIT = 0x08;

/**
 * mask for set/return of creation userID.
 */

public static final int CREATOR_ID_BIT = 0x10;

/**
 * mask for set/return of archived date.
 */

public static final int ARCHIVE_DATE_BIT = 0x20;

/**
 * mask for set/return of archived time.
 */

public static final int ARCHIVE_TIME_BIT = 0x40;

/**
 * mask for set/return of archive userID.
 */

public static final int ARCHIVER_ID_BIT = 0x80;

/**
 * mask for set/return of last modified date.
 */

public static final int MODIFY_DATE_BIT = 0x100;

/**
 * mask for set/return of last modified time.
 */

public static final int MODIFY_TIME_BIT = 0x200;

/**
 * mask for set/return of last modifier user ID.
 */

public static final int MODIFIER_ID_BIT = 0x400;

/**
 * mask for set/return of latest file access.
 */

public static final int LAST_ACCESS_DATE_BIT = 0x800;

/**
 * mask for set/return of subdir rights and rights to be blocked.
 */

public static final int INHERITANCE_BIT = 0x1000;

/**
 * mask for set/return maximum space restriction.
 */

public static final int MAXIMUM_SPACE_BIT = 0x2000;

/**
 * mask that specifies which fields to set.
 */

public int modifyDOSInfoMask;

/**
 * file or subdirectory attributes bit field.
 */

public short fileAttributes;

/**
 * file mode.
 */

public byte fileMode;

/**
 * file extended attributes.
 */

public byte fileXAttributes;


/**
 * creation user ID.
 */

public String creator;

/**
 * last modifier user ID.
 */

public String modifier;

/**
 * Last archiver user ID.
 */

public String archiver;

/**
 * Inheritance grant mask.
 */

public short inheritanceGrantMask;

/**
 * Inheritance revoke mask.
 */

public short inheritanceRevokeMask;

/**
 * maximum space allowed (32-bit).
 * Set to 0 when maximumSpaceEnh is given.
 */

public int maximumSpace;

/**
 * maximum space allowed (64-bit).
 * Set to 0 when maximumSpace is given.
 */

public long maximumSpaceEnh;

/**
* The file's creation date and time.
*/

protected GregorianCalendar creationDateAndTime;

/**
* The file's or subdirectory's modified date and time.
*/

protected GregorianCalendar modifiedDateAndTime;

/**
* The date and time the file or subdirectory was last archived.
*/

protected GregorianCalendar archivedDateAndTime;

/**
* The date and time of the last access of the file or subdirectory.
*/

protected GregorianCalendar lastAccessDateAndTime;

/**
 * creation date in 16-bit DOS format.
 */

public short creationDate;

/**
 * creation time in 16-bit DOS format.
 */

public short creationTime;

/**
 * modified date in 16-bit DOS format.
 */

public short modifiedDate;

/**
 * modified time in 16-bit DOS format.
 */

public short modifiedTime;

/**
 * Archived date in 16-bit DOS format.
 */

public short archivedDate;

/**
 * Archived time in 16-bit DOS format.
 */

public short archivedTime;

/**
 * Last accessed date in 16-bit DOS format.
 */

public short lastAccessDate;


/**
 * private no-argument constructor.
 */

private NWFileDOSEntryInfo() {
}

/**
 * Leaves every calendar null until its set...DateAndTime method is called; toString prints a null
 * calendar as null.
 */
public NWFileDOSEntryInfo(int modifyDOSInfoMask) {
    this.modifyDOSInfoMask = modifyDOSInfoMask;
}

/**
*  Creates an NWFileDOSEntryInfo object.  Only need to set the fields you want to change.
*  @param mask which fields to set
*  @param attr file or subdirectory attributes bit field
*  @param fileMode file mode
*  @param fileXAttributes file extended attributes
*  @param creationDateAndTime creation date and time
*  @param creator creator's user ID
*  @param modifiedDateAndTime modified date and time
*  @param modifier modifier's user ID
*  @param archivedDateAndTime archived date and time
*  @param archiver archiver's user ID
*  @param lastAccessDateAndTime last access date and time
*  @param inheritanceGrantMask subdirectory rights
*  @param inheritanceRevokeMask subdirectory rights to be blocked
*  @param maximumSpaceEnh maximum allowed on vol - 64-bit
*/

public NWFileDOSEntryInfo(
int mask,
short attr,
byte fileMode,
byte fileXAttributes,
GregorianCalendar creationDateAndTime,
String creator,
GregorianCalendar modifiedDateAndTime,
String modifier,
GregorianCalendar archivedDateAndTime,
String archiver,
GregorianCalendar lastAccessDateAndTime,
short inheritanceGrantMask,
short inheritanceRevokeMask,
long maximumSpaceEnh) {

    this.modifyDOSInfoMask = mask;
    this.fileAttributes = attr;
    this.fileMode = fileMode;
    this.fileXAttributes = fileXAttributes;
    setCreationDateAndTime(creationDateAndTime);
    this.creator = creator;
    setModifiedDateAndTime(modifiedDateAndTime);
    this.modifier = modifier;
    setArchivedDateAndTime(archivedDateAndTime);
    this.archiver = archiver;
    setLastAccessDateAndTime(lastAccessDateAndTime);
    this.inheritanceGrantMask = inheritanceGrantMask;
    this.inheritanceRevokeMask = inheritanceRevokeMask;
    // maximumSpace is zeroed so that only the 64-bit limit carries a value. This overload is
    // chosen only when the last argument is a long; a plain int literal selects the 32-bit
    // constructor below.
    this.maximumSpaceEnh = maximumSpaceEnh;
    this.maximumSpace = 0;
}

/**
*  Creates an NWFileDOSEntryInfo object.  Only need to set the fields you want to change.
*  @param mask which fields to set
*  @param attr file or subdirectory attributes bit field
*  @param fileMode file mode
*  @param fileXAttributes file extended attributes
*  @param creationDateAndTime creation date and time
*  @param creator creator's user ID
*  @param modifiedDateAndTime modified date and time
*  @param modifier modifier's user ID
*  @param archivedDateAndTime archived date and time
*  @param archiver archiver's user ID
*  @param lastAccessDateAndTime last access date and time
*  @param inheritanceGrantMask subdirectory rights
*  @param inheritanceRevokeMask subdirectory rights to be blocked
*  @param maximumSpace maximum allowed on vol - 32-bit
*/

public NWFileDOSEntryInfo(
int mask,
short attr,
byte fileMode,
byte fileXAttributes,
GregorianCalendar creationDateAndTime,
String creator,
GregorianCalendar modifiedDateAndTime,
String modifier,
GregorianCalendar archivedDateAndTime,
String archiver,
GregorianCalendar lastAccessDateAndTime,
short inheritanceGrantMask,
short inheritanceRevokeMask,
int maximumSpace) {

    this.modifyDOSInfoMask = mask;
    this.fileAttributes = attr;
    this.fileMode = fileMode;
    this.fileXAttributes = fileXAttributes;
    setCreationDateAndTime(creationDateAndTime);
    this.creator = creator;
    setModifiedDateAndTime(modifiedDateAndTime);
    this.modifier = modifier;
    setArchivedDateAndTime(archivedDateAndTime);
    this.archiver = archiver;
    setLastAccessDateAndTime(lastAccessDateAndTime);
    this.inheritanceGrantMask = inheritanceGrantMask;
    this.inheritanceRevokeMask = inheritanceRevokeMask;
    // maximumSpaceEnh is zeroed so that only the 32-bit limit carries a value, matching the field
    // comments that say one of the two is 0.
    this.maximumSpace = maximumSpace;
    this.maximumSpaceEnh = 0;
}

/**
*  Set the creation date and time.
*
*  @param calendar the date/time information
*/

public void setCreationDateAndTime(GregorianCalendar calendar) {
    // The calendar is stored by reference. Changing it later alters what toString prints, but not
    // the packed creationDate and creationTime computed here.
    creationDateAndTime = calendar;
    // The packed DOS fields are filled in only by these setters, which the long constructors call
    // too. A null calendar packs as 0.
    creationDate = getCalendarDate(calendar);
    creationTime = getCalendarTime(calendar);
}

/**
*  Set the modified date and time.
*
*  @param calendar the date/time information
*/

public void setModifiedDateAndTime(GregorianCalendar calendar) {
    modifiedDateAndTime = calendar;
    modifiedDate = getCalendarDate(calendar);
    modifiedTime = getCalendarTime(calendar);
}

/**
*  Set the archived date and time.
*
*  @param calendar the date/time information
*/

public void setArchivedDateAndTime(GregorianCalendar calendar) {
    archivedDateAndTime = calendar;
    archivedDate = getCalendarDate(calendar);
    archivedTime = getCalendarTime(calendar);
}

/**
*  Set the last access date and time.
*
*  @param calendar the date/time information
*/

public void setLastAccessDateAndTime(GregorianCalendar calendar) {
    lastAccessDateAndTime = calendar;
    // Only a date is kept for last access. No time field exists for it, and lastAccessDateAndTime
    // is stored only for toString.
    lastAccessDate = getCalendarDate(calendar);
}

/**
*  calculate 16-bit date from java Calendar class.
*/

private short getCalendarDate(GregorianCalendar calendar) {
    if (calendar == null)
        return 0;
    // The compound += narrows each sum to short without a cast, so years from 2044 on set bit 15
    // and the value comes out negative. The 16-bit pattern is still the DOS value. Years before
    // 1980 give a negative year field that runs into the bits above it.
    short date = 0;
    // Packs the date into the 16-bit DOS layout: bits 9-15 hold years since 1980, bits 5-8 the
    // month (1-12), and bits 0-4 the day. Calendar.MONTH counts from 0, so 1 is added. For
    // example, 15 March 2000 gives (20 << 9) + (3 << 5) + 15 = 10240 + 96 + 15 = 10351.
    date += ((calendar.get(Calendar.YEAR) - 1980) << 9);
    date += ((calendar.get(Calendar.MONTH) + 1) << 5);
    date += calendar.get(Calendar.DATE);
    return date;
}

/**
*  calculate 16-bit time from java Calendar class.
*/

private short getCalendarTime(GregorianCalendar calendar) {
    if (calendar == null)
        return 0;
    // Packs the time into the 16-bit DOS layout: bits 11-15 hold the hour (0-23), bits 5-10 the
    // minute, and bits 0-4 the seconds divided by two. For example, 13:45:30 gives (13 << 11) +
    // (45 << 5) + 15 = 26624 + 1440 + 15 = 28079.
    short time = 0;
    // Hours of 16 and above set bit 15, so the short is negative even though its 16-bit pattern is
    // correct.
    time += (calendar.get(Calendar.HOUR_OF_DAY) << 11);
    time += (calendar.get(Calendar.MINUTE) << 5);
    // The shift halves the seconds, so an odd second is stored as the even second below it. 59
    // seconds becomes 29, which reads back as 58.
    time += (calendar.get(Calendar.SECOND) >> 1);  //divide by 2
    return time;
}

/**
* String representation of this class
*/

@Override
public String toString() {
    // The output shows the calendar objects, not the packed DOS fields, so it does not reveal
    // whether the setters have been called.
    StringBuffer sb = new StringBuffer();
    sb.append("modifyDOSInfoMask     = " + modifyDOSInfoMask + "\n");
    sb.append("fileAttributes        = " + fileAttributes + "\n");
    sb.append("fileMode              = " + fileMode + "\n");
    sb.append("fileXAttributes       = " + fileXAttributes + "\n");
    // A null calendar prints as null.
    // Calendar.HOUR is the 12-hour clock (0-11), which is why AM or PM is appended.
    sb.append("creationDateAndTime   = " + (creationDateAndTime == null ? "null" : (creationDateAndTime.get(Calendar.MONTH) + 1) +
                                      "/" + creationDateAndTime.get(Calendar.DATE) +
                                      "/" + creationDateAndTime.get(Calendar.YEAR) +
                                      " " + creationDateAndTime.get(Calendar.HOUR) +
                                      ":" + creationDateAndTime.get(Calendar.MINUTE) +
                                      ":" + creationDateAndTime.get(Calendar.SECOND) +
                                      " " + (creationDateAndTime.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM"))+ "\n");
    sb.append("creator               = " + creator +  "\n");
    sb.append("modifiedDateAndTime   = " + (modifiedDateAndTime == null ? "null" : (modifiedDateAndTime.get(Calendar.MONTH) + 1) +
                                      "/" + modifiedDateAndTime.get(Calendar.DATE) +
                                      "/" + modifiedDateAndTime.get(Calendar.YEAR) +
                                      " " + modifiedDateAndTime.get(Calendar.HOUR) +
                                      ":" + modifiedDateAndTime.get(Calendar.MINUTE) +
                                      ":" + modifiedDateAndTime.get(Calendar.SECOND) +
                                      " " + (modifiedDateAndTime.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM"))+ "\n");
    sb.append("modifier              = " + modifier + "\n");
    sb.append("archivedDateAndTime   = " + (archivedDateAndTime == null ? "null" : (archivedDateAndTime.get(Calendar.MONTH) + 1) +
                                      "/" + archivedDateAndTime.get(Calendar.DATE) +
                                      "/" + archivedDateAndTime.get(Calendar.YEAR) +
                                      " " + archivedDateAndTime.get(Calendar.HOUR) +
                                      ":" + archivedDateAndTime.get(Calendar.MINUTE) +
                                      ":" + archivedDateAndTime.get(Calendar.SECOND) +
                                      " " + (archivedDateAndTime.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM"))+ "\n");
    sb.append("archiver              = " + archiver + "\n");
    sb.append("lastAccessDateAndTime = " + (lastAccessDateAndTime == null ? "null" : (lastAccessDateAndTime.get(Calendar.MONTH) + 1) +
                                      "/" + lastAccessDateAndTime.get(Calendar.DATE) +
                                      "/" + lastAccessDateAndTime.get(Calendar.YEAR) +
                                      " " + lastAccessDateAndTime.get(Calendar.HOUR) +
                                      ":" + lastAccessDateAndTime.get(Calendar.MINUTE) +
                                      ":" + lastAccessDateAndTime.get(Calendar.SECOND) +
                                      " " + (lastAccessDateAndTime.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM")) + "\n");
    sb.append("inheritanceGrantMask  = " + inheritanceGrantMask + "\n");
    sb.append("inheritanceRevokeMask = " + inheritanceRevokeMask + "\n");
    sb.append("maximumSpace          = " + maximumSpace + "\n");
    sb.append("maximumSpaceEnh          = " + maximumSpaceEnh + "\n");
    return sb.toString();
}
}
