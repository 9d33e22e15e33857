/*
 * Describes one salvageable entry by its name, size, deletion time and date, deletor, flag and
 * scan sequence, and toString prints each of these on its own line.
 */
package novell.jclient;

public class NWSalvageableFileInfo {

    public String fileName = null;
    public long fileSize = 0;
    /**
     * deleteTime and deleteDate are kept and printed as raw ints; nothing here decodes them.
     */
    public int deleteTime = 0;
    public int deleteDate = 0;
    public String deletor = null;
    public short fileSysFlag = 0;
    public long scanSequence = 0;

    /**
     * Leaves the numbers at 0 and both strings null, which toString prints as the text null.
     */
    public NWSalvageableFileInfo(){}

    public NWSalvageableFileInfo(String fileName,
				 long fileSize,
				 int deleteTime,
				 int deleteDate,
				 String deletor,
				 short fileSysFlag,
				 long scanSequence)
    {
	this.fileName = fileName;
	this.fileSize = fileSize;
	this.deleteTime = deleteTime;
	this.deleteDate = deleteDate;
	this.deletor = deletor;
	this.fileSysFlag = fileSysFlag;
	this.scanSequence = scanSequence;
    }

    public String toString()
    {
	StringBuffer sb = new StringBuffer();
	sb.append("fileName    \t= "+fileName+"\n");
	sb.append("fileSize     \t= "+fileSize+"\n");
	sb.append("deleteTime     \t= "+deleteTime+"\n");
	sb.append("deleteDate    \t= "+deleteDate+"\n");
	sb.append("deletor     \t= "+deletor+"\n");
	sb.append("fileSysFlag     = "+fileSysFlag+"\n");
	sb.append("scanSequence    = "+scanSequence+"\n");
       
	return sb.toString();
    }

   

}
