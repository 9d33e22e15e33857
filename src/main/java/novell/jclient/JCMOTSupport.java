/*
 * Record of whether one operation code, with its NDAP verb and version, is supported, as the int
 * supported.
 */
package novell.jclient;

public class JCMOTSupport 
{
    public long JCMOTOperation; 	   
    public long NDAPVerb; 			   
    public long NDAPVersion; 		   
    public int  supported;
    
    public JCMOTSupport()
    {
        JCMOTOperation = JClient.JCMOT_OP_UNKNOWN;
        NDAPVerb = 0; 			   
        NDAPVersion = 0; 		   
        // By default an unknown operation is marked supported, with verb and version 0.
        supported = 1; 	   
    }

    public JCMOTSupport(long JCMOTOperation, long NDAPVerb, long NDAPVersion, int supported)
    {
        this.JCMOTOperation = JCMOTOperation; 	   
        this.NDAPVerb = NDAPVerb; 			   
        this.NDAPVersion = NDAPVersion; 		   
        this.supported = supported; 	   
    }

    public void printString()
    {
        // Prints the four fields space-separated on one line, after a blank line.
        System.out.println(
				"\n" + 
				JCMOTOperation + " " +
                NDAPVerb + " " + 			   
                NDAPVersion + " " + 		   
                supported);
    }

}
