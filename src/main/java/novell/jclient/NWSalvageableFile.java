/*
 * Holds a scan sequence, a file-system flag and a new file name for one salvageable entry, with a
 * toString that prints all three.
 */
package novell.jclient;

public class NWSalvageableFile {

    public long scanSequence = 0;
    public short fileSysFlag = 0;

    public String newFileName = null;

    /**
     * Leaves scanSequence and fileSysFlag at 0 and newFileName null.
     */
    public NWSalvageableFile(){}

    public NWSalvageableFile(long scanSequence, short fileSysFlag,
		String newFileName)
    {
	this.scanSequence = scanSequence;
	this.fileSysFlag = fileSysFlag;
	this.newFileName = newFileName;
    }

    public String toString()
    {
	StringBuffer sb = new StringBuffer();
	sb.append("scanSequence    = "+scanSequence+"\n");
	sb.append("fileSysFlag     = "+fileSysFlag+"\n");
	sb.append("newFileName     = "+newFileName+"\n");

	return sb.toString();
    }



}
