/*
 * Holds one server's ping reply in public fields that the package-private constructor fills once,
 * so only code in this package can create one. toString then prints each field on its own line.
 */
package novell.jclient;

/**
    Class to hold ping results for a single server.  This is not the same as JCMaxServerInfo 
    used in a non ping ping.
    
    <p>This class corresponds to the JClient labeled structure JCServerID.
    @see JClient#ping
*/ 
public class JCPingInfo
{
    public int buildNumber;
    public int rootMostEntryDepth;
    public long serverFlags;
    public long verificationFlags;
    public long licenseFlags;
    public int letterVersion;
    public JCTimestamp dsTime;
    
    public int osMajorVersion;
    public int osMinorVersion;
    public int osRevision;
    
    public String sapName;
    public String treeName;
    public String osName;
    public String hardwareName;
    public String vendorName;

    /**
     * Each constant is a single bit of serverFlags, so several can be set together; test one with
     * serverFlags & mask.
     */
    public final static long SERVER_FLAG_ROOT_MOST_MASTER = 0x00000001;
    public final static long SERVER_FLAG_TIME_SYNCHRONIZED = 0x00000002;
    
    /**
     * Single-bit masks for verificationFlags; for example, a value of 3 is 1 | 2, so both CHECKSUM
     * and CRC32 are set.
     */
    public final static long VERIFICATION_FLAG_CHECKSUM = 0x00000001;
    public final static long VERIFICATION_FLAG_CRC32 = 0x00000002;
    public final static long VERIFICATION_FLAG_ENSURE = 0x00000004;
    
    public final static long LICENSE_FLAG_LICENSE_SCALE = 0x00000001;
    
    // package constructor
    JCPingInfo(long serverFlags, long verificationFlags, 
	       long licenseFlags, int buildNumber, int rootMostEntryDepth,
	       int letterVersion, int osMajorVersion, 
	       int osMinorVersion, int osRevision, JCTimestamp dsTime,
	       String sapName, String treeName, String osName,
	       String hardwareName, String vendorName)
    {
	// Arguments are stored as given, with no checks. The parameter order, flag words first,
	// differs from the field order above.
	this.serverFlags = serverFlags;
	this.verificationFlags = verificationFlags;
	this.licenseFlags = licenseFlags;
	
	this.buildNumber = buildNumber;
	this.rootMostEntryDepth = rootMostEntryDepth;
	this.letterVersion = letterVersion;
	
	this.osMajorVersion = osMajorVersion;
	this.osMinorVersion = osMinorVersion;
	this.osRevision = osRevision;
	
	this.dsTime = dsTime;
	this.sapName = sapName;
	this.treeName = treeName;
	this.osName = osName;
	this.hardwareName = hardwareName;
	this.vendorName = vendorName;
    }

    public String toString()
    {
	// The flags print in decimal, not hex. dsTime is dereferenced here, so a null dsTime makes
	// this throw NullPointerException.
	return " serverFlags="+serverFlags+
	    "\n verificationFlags="+verificationFlags+
	    "\n licenseFlags="+licenseFlags+
	    "\n buildNumber="+buildNumber+
	    "\n rootMostEntryDepth="+rootMostEntryDepth+
	    "\n letterVersion="+letterVersion+
	    "\n osMajorVersion="+osMajorVersion+
	    "\n osMinorVersion="+osMinorVersion+
	    "\n osRevision="+osRevision+
	    "\n dsTime="+dsTime.toString()+
	    "\n sapName="+sapName+
	    "\n treeName="+treeName+
	    "\n osName="+osName+
	    "\n hardwareName="+hardwareName+
	    "\n vendorName="+vendorName;
    }
}
