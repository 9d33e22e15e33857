/*
 * Carries one volume's statistics as public fields, all set together by the long constructor. The
 * constructor stores the packed lastModifiedTimestamp and then decodes it once through getCalendar
 * into lastModified, so the two fields agree only until a caller reassigns either one. toString
 * walks every field in declaration order and writes one name = value line for each. It turns the
 * type and status codes into labels through the constants below and prints lastModified as a
 * 12-hour date.
 */
package novell.jclient;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class NWFileVolumeInfo
{
    /**
     * Volume type codes; toString prints a label for these four values and Unknown for any other
     * value of type.
     */
    public final static int TYPE_NETWARE386 = 0x00;
    public final static int TYPE_NETWARE286 = 0x01;
    public final static int TYPE_NETWARE386_V30 = 0x02;
    public final static int TYPE_NETWARE386_V31 = 0x03;
    
    /**
     * Status bit flags, one bit each. toString gives status a label only when it equals exactly
     * one of these constants.
     */
    public final static int STATUS_SUB_ALLOC_ENABLED = 0x00000001;
    public final static int STATUS_COMPRESSION_ENABLED = 0x00000002;
    public final static int STATUS_MIGRATION_ENABLED = 0x00000004;
    public final static int STATUS_AUDITING_ENABLED = 0x00000008;
    public final static int STATUS_READ_ONLY_ENABLED = 0x00000010;
    public final static int STATUS_IMMEDIATE_PURGE = 0x00000020;
    
    /**
     * The top bit. As a Java int this constant is negative (Integer.MIN_VALUE), and
     * Integer.toHexString prints it as 80000000.
     */
    public final static int STATUS_NSS_VOLUME = 0x80000000;
    
    public String name;
    public boolean fRemoveable;
    public long cTotalBlocks;
    public long cSectorsPerBlock;
    public long cAvailableBlocks;
    public long cPurgeableBlocks;
    public long cNotYetPurgeableBlocks;
    public long cTotalDirectoryEntries;
    public long cAvailableDirectoryEntries;
    public int type;  
    public int status;
    public long sectorSize;
    public long cSectorsPerCluster;
    public long sizeInClusters;
    public long cFreedClusters;
    public long cSubAllocationFreeableClusters;
    public long cFreeableLimboSectors;
    public long cNonFreeableLimboSectors;
    public long cNonFreeableAvailableSubAllocationSectors;
    public long cNonUsableSubAllocationSectors;
    public long cSubAllocationClusters;
    public long cDataStreams;
    public long cLimboDataStreams;
    public long oldestDeletedFileAgeInTicks;
    public long cCompressedDataStreams;
    public long cCompressedLimboDataStreams;
    public long cNonCompressableDataStreams;
    public long cPreCompressedSectors;
    public long cCompressedSectors;
    public long cMigratedFiles;
    public long cMigratedSectors;
    public long cClustersUsedByFAT;
    public long cClustersUsedByDirectories;
    public long cClustersUsedByExtendedDirectories;
    public long cUnusedDirectoryEntries;
    public long cTotalExtendedDirectoryExtants;
    public long cUnusedExtendedDirectoryExtants;
    public long cExtendedAttrsDefined;
    public long cExtendedAttrExtantsUsed;
    public String DN;
    /**
     * Packed date/time word as received. lastModified is derived from it only in the constructor
     * and is not refreshed if this field is reassigned later.
     */
    public int lastModifiedTimestamp;
    /**
     * Decoded form of lastModifiedTimestamp. toString reads it without a null check, so it must be
     * set before printing.
     */
    public GregorianCalendar lastModified;
    
    /**
     * Leaves every field at its Java default, so lastModified stays null on this path.
     */
    private NWFileVolumeInfo(){}
    
    /**
     * Copies each argument into the field of the same name, with dn going to DN. Many adjacent
     * parameters are long, so an argument passed in the wrong position still compiles; callers
     * must keep this exact order.
     */
    public NWFileVolumeInfo(String name,
    boolean fRemoveable,
    long cTotalBlocks,
    long cSectorsPerBlock,
    long cAvailableBlocks,
    long cPurgeableBlocks,
    long cNotYetPurgeableBlocks,
    long cTotalDirectoryEntries,
    long cAvailableDirectoryEntries,
    int type,
    int status,
    long sectorSize,
    long cSectorsPerCluster,
    long sizeInClusters,
    long cFreedClusters,
    long cSubAllocationFreeableClusters,
    long cFreeableLimboSectors,
    long cNonFreeableLimboSectors,
    long cNonFreeableAvailableSubAllocationSectors,
    long cNonUsableSubAllocationSectors,
    long cSubAllocationClusters,
    long cDataStreams,
    long cLimboDataStreams,
    long oldestDeletedFileAgeInTicks,
    long cCompressedDataStreams,
    long cCompressedLimboDataStreams,
    long cNonCompressableDataStreams,
    long cPreCompressedSectors,
    long cCompressedSectors,
    long cMigratedFiles,
    long cMigratedSectors,
    long cClustersUsedByFAT,
    long cClustersUsedByDirectories,
    long cClustersUsedByExtendedDirectories,
    long cUnusedDirectoryEntries,
    long cTotalExtendedDirectoryExtants,
    long cUnusedExtendedDirectoryExtants,
    long cExtendedAttrsDefined,
    long cExtendedAttrExtantsUsed,
    String dn,
    int lastModifiedTimestamp)
    {
        this.name = name;
        this.fRemoveable = fRemoveable;
        this.cTotalBlocks = cTotalBlocks;
        this.cSectorsPerBlock = cSectorsPerBlock;
        this.cAvailableBlocks = cAvailableBlocks;
        this.cPurgeableBlocks = cPurgeableBlocks;
        this.cNotYetPurgeableBlocks = cNotYetPurgeableBlocks;
        this.cTotalDirectoryEntries = cTotalDirectoryEntries;
        this.cAvailableDirectoryEntries = cAvailableDirectoryEntries;
        // type and status are stored as given and are not checked against the constants; an
        // unlisted value shows up only as Unknown in toString.
        this.type = type;
        this.status = status;
        this.sectorSize = sectorSize;
        this.cSectorsPerCluster = cSectorsPerCluster;
        this.sizeInClusters = sizeInClusters;
        this.cFreedClusters = cFreedClusters;
        this.cSubAllocationFreeableClusters = cSubAllocationFreeableClusters;
        this.cFreeableLimboSectors = cFreeableLimboSectors;
        this.cNonFreeableLimboSectors = cNonFreeableLimboSectors;
        this.cNonFreeableAvailableSubAllocationSectors = cNonFreeableAvailableSubAllocationSectors;
        this.cNonUsableSubAllocationSectors = cNonUsableSubAllocationSectors;
        this.cSubAllocationClusters = cSubAllocationClusters;
        this.cDataStreams = cDataStreams;
        this.cLimboDataStreams = cLimboDataStreams;
        this.oldestDeletedFileAgeInTicks = oldestDeletedFileAgeInTicks;
        this.cCompressedDataStreams = cCompressedDataStreams;
        this.cCompressedLimboDataStreams = cCompressedLimboDataStreams;
        this.cNonCompressableDataStreams = cNonCompressableDataStreams;
        this.cPreCompressedSectors = cPreCompressedSectors;
        this.cCompressedSectors = cCompressedSectors;
        this.cMigratedFiles = cMigratedFiles;
        this.cMigratedSectors = cMigratedSectors;
        this.cClustersUsedByFAT = cClustersUsedByFAT;
        this.cClustersUsedByDirectories = cClustersUsedByDirectories;
        this.cClustersUsedByExtendedDirectories = cClustersUsedByExtendedDirectories;
        this.cUnusedDirectoryEntries = cUnusedDirectoryEntries;
        this.cTotalExtendedDirectoryExtants = cTotalExtendedDirectoryExtants;
        this.cUnusedExtendedDirectoryExtants = cUnusedExtendedDirectoryExtants;
        this.cExtendedAttrsDefined = cExtendedAttrsDefined;
        this.cExtendedAttrExtantsUsed = cExtendedAttrExtantsUsed;
        this.DN = dn;
        this.lastModifiedTimestamp = lastModifiedTimestamp;
        // Runs after lastModifiedTimestamp is assigned and decodes the same argument, so both
        // fields start out describing one moment; GregorianCalendar builds it in the default time
        // zone.
        lastModified = getCalendar(lastModifiedTimestamp);
    }
    
    /**
     * Bit layout, high to low: year offset 7 bits, month 4, day 5, hour 5, minute 6, seconds/2 5.
     * For example 0x28A1_6C4B gives year 1980+20=2000, month 5 (passed as 4), day 1, hour 13,
     * minute 34, second 22. The year field is shifted without sign, so offsets up to 127 (2107)
     * decode. The month passed is zero-based, so a month field
     * of 0 becomes -1; the calendar is lenient and rolls that back into the prior December instead
     * of throwing.
     */
    public GregorianCalendar getCalendar(int timestamp) {
        // decode the packed DOS date/time (years since 1980, 2-second resolution)
        return new GregorianCalendar(1980 + ((timestamp & 0xfe000000) >>> 25),
        ((timestamp & 0x01e00000) >> 21) -1,
        (timestamp & 0x001f0000) >> 16,
        (timestamp & 0x0000f800) >> 11,
        (timestamp & 0x000007e0) >> 5,
        (timestamp & 0x0000001f) << 1);       
    }
    
    /**
     * Builds a multi-line report in which every line, the last one included, ends with a newline.
     */
    public String toString(){
        StringBuffer sb = new StringBuffer();
        
        // String concatenation turns a null name, or a null DN further down, into the text null
        // instead of throwing.
        sb.append("name = "+name+"\n");
        sb.append("fRemoveable = "+ fRemoveable+"\n");
        sb.append("cTotalBlocks = "+cTotalBlocks+"\n");
        sb.append("cSectorsPerBlock = "+cSectorsPerBlock+"\n");
        sb.append("cAvailableBlocks = "+cAvailableBlocks+"\n");
        sb.append("cPurgeableBlocks = "+cPurgeableBlocks+"\n");
        sb.append("cNotYetPurgeableBlocks = "+cNotYetPurgeableBlocks+"\n");
        sb.append("cTotalDirectoryEntries = "+cTotalDirectoryEntries+"\n");
        sb.append("cAvailableDirectoryEntries = "+cAvailableDirectoryEntries+"\n");
        sb.append("type = ");
        // Matches type against the four TYPE_ constants. For example, type 2 prints NetWare386
        // v3.0 and type 7 prints Unknown.
        switch (type) {
            case TYPE_NETWARE386:
                sb.append("NetWare386");
                break;
            case TYPE_NETWARE286:
                sb.append("NetWare286");
                break;
            case TYPE_NETWARE386_V30:
                sb.append("NetWare386 v3.0");
                break;
            case TYPE_NETWARE386_V31:
                sb.append("NetWare386 v3.1");
                break;
            default:
                sb.append("Unknown");
        }
        // Ends the type line, because no switch branch adds a newline itself.
        sb.append("\n");
        sb.append("status = ");
        // Compares the whole status word with each constant, so only a value equal to a single
        // listed constant gets a label. 0x10 prints Read-Only Enabled, while 0x3 (two bits set)
        // prints Unknown.
        switch(status) {
            case STATUS_NSS_VOLUME:
                sb.append("NSS Volume");
                break;
            case STATUS_SUB_ALLOC_ENABLED:
                sb.append("Sub-Alloc Enabled");
                break;
            case STATUS_COMPRESSION_ENABLED:
                sb.append("Compression Enabled");
                break;
            case STATUS_MIGRATION_ENABLED:
                sb.append("Migration Enabled");
                break;
            case STATUS_AUDITING_ENABLED:
                sb.append("Auditing Enabled");
                break;
            case STATUS_READ_ONLY_ENABLED:
                sb.append("Read-Only Enabled");
                break;
            case STATUS_IMMEDIATE_PURGE:
                sb.append("Immediate Purge");
                break;
            default:
                sb.append("Unknown");
                break;
        }
        // The raw value always follows in hex, so the set bits stay visible whatever label was
        // chosen; status 0x3 gives the line Unknown, 0x3.
        sb.append(", 0x"+Integer.toHexString(status)+"\n");
        sb.append("sectorSize = "+sectorSize+"\n");
        sb.append("cSectorsPerCluster = "+cSectorsPerCluster+"\n");
        sb.append("sizeInClusters = "+sizeInClusters+"\n");
        sb.append("cFreedClusters = "+cFreedClusters+"\n");
        sb.append("cSubAllocationFreeableClusters = "+cSubAllocationFreeableClusters+"\n");
        sb.append("cFreeableLimboSectors = "+cFreeableLimboSectors+"\n");
        sb.append("cNonFreeableLimboSectors = "+cNonFreeableLimboSectors+"\n");
        sb.append("cNonFreeableAvailableSubAllocationSectors = "+cNonFreeableAvailableSubAllocationSectors+"\n");
        sb.append("cNonUsableSubAllocationSectors = "+cNonUsableSubAllocationSectors+"\n");
        sb.append("cSubAllocationClusters = "+cSubAllocationClusters+"\n");
        sb.append("cDataStreams = "+cDataStreams+"\n");
        sb.append("cLimboDataStreams = "+cLimboDataStreams+"\n");
        sb.append("oldestDeletedFileAgeInTicks = "+oldestDeletedFileAgeInTicks+"\n");
        sb.append("cCompressedDataStreams = "+cCompressedDataStreams+"\n");
        sb.append("cCompressedLimboDataStreams = "+cCompressedLimboDataStreams+"\n");
        sb.append("cNonCompressableDataStreams = "+cNonCompressableDataStreams+"\n");
        sb.append("cPreCompressedSectors = "+cPreCompressedSectors+"\n");
        sb.append("cCompressedSectors = "+cCompressedSectors+"\n");
        sb.append("cMigratedFiles = "+cMigratedFiles+"\n");
        sb.append("cMigratedSectors = "+cMigratedSectors+"\n");
        sb.append("cClustersUsedByFAT = "+cClustersUsedByFAT+"\n");
        sb.append("cClustersUsedByDirectories = "+cClustersUsedByDirectories+"\n");
        sb.append("cClustersUsedByExtendedDirectories = "+cClustersUsedByExtendedDirectories+"\n");
        sb.append("cUnusedDirectoryEntries = "+cUnusedDirectoryEntries+"\n");
        sb.append("cTotalExtendedDirectoryExtants = "+cTotalExtendedDirectoryExtants+"\n");
        sb.append("cUnusedExtendedDirectoryExtants = "+cUnusedExtendedDirectoryExtants+"\n");
        sb.append("cExtendedAttrsDefined = "+cExtendedAttrsDefined+"\n");
        sb.append("cExtendedAttrExtantsUsed = "+cExtendedAttrExtantsUsed+"\n");
        sb.append("DN = "+DN+"\n");
        // Calendar.MONTH is zero-based, hence the +1. Calendar.HOUR runs from 0 to 11, and AM_PM
        // chooses the suffix. Fields are not zero-padded, so the timestamp 0x28A16C4B prints as
        // 5/1/2000 1:34:22 PM, and 12:05:04 at noon prints as 0:5:4 PM.
        sb.append("lastModified = "+(lastModified.get(Calendar.MONTH)+1)+"/"+lastModified.get(Calendar.DATE)+"/"+
        lastModified.get(Calendar.YEAR)+" "+lastModified.get(Calendar.HOUR)+":"+lastModified.get(Calendar.MINUTE)+":"+
        lastModified.get(Calendar.SECOND)+" "+
        ((lastModified.get(Calendar.AM_PM)==Calendar.AM)?"AM":"PM")+"\n");
        
        return sb.toString();
    }
    
}//end class NWFileVolumeInfo
