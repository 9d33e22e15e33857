/*
 * Holds one directory entry: its name, attribute bits, size, creator and modifier IDs, and three
 * timestamps built from raw year, month, day and time integers. The two public constructors differ
 * only in the type of the size argument. An int size is copied into both size fields. A long size
 * is kept in fileSizeEnh and narrowed into fileSize, with -1 when it does not fit. toString writes
 * attributes, flags and IDs in hex and dates as month/day/year with a 12-hour clock.
 */
package novell.jclient;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
    A wrapper class used to pass listings of a directory back to the caller.

    @see NWFileResponse

*/
public class NWFileSearchInfo {
	public String 				name;					// name of the file or directory
	public int    				attributes;				// file's attributes
	public short  				flags;					// file's extended attributes
	public int    				fileSize;				// size of the file in bytes
	public long                 fileSizeEnh;            // file size enhanced
	public GregorianCalendar	createTime;				// date and time the file/dir was created
	public int					createID;				// entry ID of the user who created the file/dir
	public GregorianCalendar	modTime;				// date and time the file/dir was modified
	public int					modID;					// entry ID of the user who modified the file/dir
	/**
	 * Built from year, month and day only, so its time of day is always 00:00:00.
	 */
	public GregorianCalendar	lastAccessTime;			// date the file was last accessed

    public NWFileSearchInfo( String name,
                             int attributes, 
                             short flags, 
                             int fileSize, 
                             int cYear,
                             int cMonth, 
                             int cDay, 
                             int cHour, 
                             int cMin, 
                             int cSec,
                             int cEntryID,
                             int mYear,
                             int mMonth,
                             int mDay,
                             int mHour,
                             int mMin,
                             int mSec,
                             int mEntryID,
                             int aYear,
                             int aMonth,
                             int aDay ) {

        this.name = name;
        this.attributes = attributes;
        this.flags = flags;
        this.fileSize = fileSize;
        // The int size is copied to both fields, so fileSizeEnh holds the size no matter which
        // constructor was used.
        this.fileSizeEnh = fileSize;
        // GregorianCalendar months are zero-based, so cMonth 0 means January, and toString adds 1
        // back. The calendar uses the default time zone and is lenient, so month 12 rolls over to
        // January of the next year.
        this.createTime = new GregorianCalendar( cYear, cMonth, cDay, cHour, cMin, cSec );
        this.createID = cEntryID;
        this.modTime = new GregorianCalendar( mYear, mMonth, mDay, mHour, mMin, mSec );
        this.modID = mEntryID;
        // Only year, month and day of last access are passed, so no time is recorded.
        this.lastAccessTime = new GregorianCalendar( aYear, aMonth, aDay );
    }

    public NWFileSearchInfo( String name,
                             int attributes, 
                             short flags, 
                             long fileSize, 
                             int cYear,
                             int cMonth, 
                             int cDay, 
                             int cHour, 
                             int cMin, 
                             int cSec,
                             int cEntryID,
                             int mYear,
                             int mMonth,
                             int mDay,
                             int mHour,
                             int mMin,
                             int mSec,
                             int mEntryID,
                             int aYear,
                             int aMonth,
                             int aDay ) {

        this.name = name;
        this.attributes = attributes;
        this.flags = flags;
        this.fileSizeEnh = fileSize;
        this.createTime = new GregorianCalendar( cYear, cMonth, cDay, cHour, cMin, cSec );
        this.createID = cEntryID;
        this.modTime = new GregorianCalendar( mYear, mMonth, mDay, mHour, mMin, mSec );
        this.modID = mEntryID;
        this.lastAccessTime = new GregorianCalendar( aYear, aMonth, aDay );

        // sizes that do not fit in an int are marked with -1
        if ( fileSize <= Integer.MAX_VALUE ) {
            this.fileSize = (int)fileSize;
        } else {
            this.fileSize = -1;
        }
    }

    /**
     * Leaves every field at its Java default, with null calendars, and it cannot be called from
     * outside the class.
     */
    private NWFileSearchInfo() {
    }

    public String toString() {
        StringBuffer rc = new StringBuffer();
        
        rc.append( "name = " + name + "\n" );
        rc.append( "attributes = 0x" + Integer.toHexString( attributes ) + "\n" );
        // flags is a short, so a negative value is sign-extended before hex conversion:
        // (short)0x8000 prints as ffff8000.
        rc.append( "flags = 0x" + Integer.toHexString( flags ) + "\n" );
        rc.append( "fileSize = " + fileSize + "\n" );
        rc.append( "fileSizeEnh = " + fileSizeEnh + "\n" );
        // Calendar.HOUR runs from 0 to 11, so 13:05:09 prints as 1:5:9 PM and midnight prints with
        // hour 0 and AM. Minutes and seconds are not zero-padded.
        rc.append( "createTime = " + ( createTime.get( Calendar.MONTH ) + 1 ) + "/" + 
            createTime.get( Calendar.DATE ) + "/" + 
            createTime.get( Calendar.YEAR ) + " " +
            createTime.get( Calendar.HOUR ) + ":" +
            createTime.get( Calendar.MINUTE ) + ":" +
            createTime.get( Calendar.SECOND ) + " " +
            ( createTime.get( Calendar.AM_PM ) == Calendar.AM ? "AM" : "PM" ) + "\n" );
        rc.append( "createID = 0x" + Integer.toHexString( createID ) + "\n" );
        rc.append( "modTime = " + ( modTime.get( Calendar.MONTH ) + 1 ) + "/" +
            modTime.get( Calendar.DATE ) + "/" +
            modTime.get( Calendar.YEAR ) + " " + 
            modTime.get( Calendar.HOUR ) + ":" +
            modTime.get( Calendar.MINUTE ) + ":" + 
            modTime.get( Calendar.SECOND ) + " " +
            ( ( modTime.get( Calendar.AM_PM ) == Calendar.AM ) ? "AM" : "PM" ) + "\n" );
        rc.append( "modID = 0x" + Integer.toHexString( modID ) + "\n" );
        // Only the date is printed for last access, and unlike the other lines this one has no
        // trailing newline.
        rc.append( "lastAccessTime = " + ( lastAccessTime.get( Calendar.MONTH ) + 1 ) + "/" + 
            lastAccessTime.get( Calendar.DATE ) + "/" +
            lastAccessTime.get( Calendar.YEAR ) );

        return rc.toString();
    }
}
