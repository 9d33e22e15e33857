/*
 * Holds one volume's block and directory-entry counts as public fields, set once through the
 * constructor and printed one per line by toString.
 */
package novell.jclient;

public class NWFileVolumePurgeInfo
{
    public String name;
    public long cTotalBlocks;
    public long cFreeBlocks;
    public long cPurgeableBlocks;
    public long cNotYetPurgeableBlocks;
    public long cTotalDirEntries;
    public long cAvailableDirEntries;
    /**
     * A Java byte is signed, holding -128 to 127, so an unsigned byte value of 200 appears here,
     * and in toString, as -56.
     */
    public byte cSectorsPerBlock;
    
    /**
     * Leaves every count at zero and name null.
     */
    private NWFileVolumePurgeInfo(){}
    
    /**
     * Copies each argument unchanged; no count is checked against cTotalBlocks or any other field.
     */
    public NWFileVolumePurgeInfo(String name,
    long cTotalBlocks,
    long cFreeBlocks,
    long cPurgeableBlocks,
    long cNotYetPurgeableBlocks,
    long cTotalDirEntries,
    long cAvailableDirEntries,
    byte cSectorsPerBlock)
    {
        this.name = name;
        this.cTotalBlocks = cTotalBlocks;
        this.cFreeBlocks = cFreeBlocks;
        this.cPurgeableBlocks = cPurgeableBlocks;
        this.cNotYetPurgeableBlocks = cNotYetPurgeableBlocks;
        this.cTotalDirEntries = cTotalDirEntries;
        this.cAvailableDirEntries = cAvailableDirEntries;
        this.cSectorsPerBlock = cSectorsPerBlock;
    }
    
    /**
     * Pads the names with spaces so the equals signs line up in one column.
     */
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("name                   = "+name+"\n");
        sb.append("cTotalBlocks           = "+cTotalBlocks+"\n");
        sb.append("cFreeBlocks            = "+cFreeBlocks+"\n");
        sb.append("cPurgeableBlocks       = "+cPurgeableBlocks+"\n");
        sb.append("cNotYetPurgeableBlocks = "+cNotYetPurgeableBlocks+"\n");
        sb.append("cTotalDirEntries       = "+cTotalDirEntries+"\n");
        sb.append("cAvailableDirEntries   = "+cAvailableDirEntries+"\n");
        sb.append("cSectorsPerBlock       = "+cSectorsPerBlock+"\n");
        return sb.toString();
    } 
    
}//end class NWFileVolumePurgeInfo
