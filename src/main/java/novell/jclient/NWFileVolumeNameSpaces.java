/*
 * Records, for one named volume, a counter for each of five name spaces. getNameSpaces turns those
 * counters into the list of labels whose counter is exactly 1.
 */
package novell.jclient;

import java.util.Vector;

public class NWFileVolumeNameSpaces
{
    public String name;
    public long dos = 0;
    public long mac = 0;
    public long ntfs = 0;
    public long ftam = 0;
    public long os2 = 0;
    
    /**
     * Each label is built with new String, so it is a distinct object; compare it with equals, not
     * ==.
     */
    public static final String dosName = new String("DOS");
    public static final String macName = new String("MACINTOSH");
    public static final String ntfsName = new String("NTFS");
    public static final String ftamName = new String("FTAM");
    public static final String os2Name = new String("OS/2");
    
    private NWFileVolumeNameSpaces(){}
    
    public NWFileVolumeNameSpaces(String name, long dos, long mac, long ntfs, long ftam, long os2)
    {
        this.name = name;
        this.dos = dos;
        this.mac = mac;
        this.ntfs = ntfs;
        this.ftam = ftam;
        this.os2 = os2;        
    }
    
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("name           = "+name+"\n");
        sb.append("dos            = "+dosName+"\n");
        sb.append("mac            = "+macName+"\n");
        sb.append("ntfs           = "+ntfsName+"\n");
        sb.append("ftam           = "+ftamName+"\n");
        sb.append("os2            = "+os2Name+"\n");
        return sb.toString();
    }
    
    /**
     * Checks the counters in the fixed order DOS, MACINTOSH, NTFS, FTAM, OS/2 and keeps a label
     * only for a value of 1. With dos = 1, ntfs = 1 and mac = 2 it returns {DOS, NTFS}, and with
     * none equal to 1 it returns an empty array.
     */
    public String[] getNameSpaces() {
        Vector ns = new Vector();
        if(dos == 1) ns.addElement(dosName);
        if(mac == 1) ns.addElement(macName);
        if(ntfs == 1) ns.addElement(ntfsName);
        if(ftam == 1) ns.addElement(ftamName);
        if(os2 == 1) ns.addElement(os2Name);
        String[] sns = new String[ns.size()];
        ns.copyInto(sns);
        return sns;
    }
    
    
}
