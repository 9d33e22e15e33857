/*
 * Error record naming which operation in a batch failed: its number, operation code, NDAP verb and
 * version. The default constructor marks the operation JClient.JCMOT_OP_UNKNOWN and zeroes the
 * rest.
 */
package novell.jclient;

public class JCMOTErrorInfo
{
    public long JCMOTOperation; 	   
    public long NDAPVerb; 			   
    public long NDAPVersion; 		   
    public long operationNum  ;
    
    public JCMOTErrorInfo()
    {
        operationNum = 0;
        JCMOTOperation = JClient.JCMOT_OP_UNKNOWN; 	   
        NDAPVerb = 0; 			   
        NDAPVersion = 0; 		   
    }

    public JCMOTErrorInfo(long operationNum,long JCMOTOperation, long NDAPVerb, long NDAPVersion)
    {
        this.operationNum = operationNum;
        this.JCMOTOperation = JCMOTOperation; 	   
        this.NDAPVerb = NDAPVerb; 			   
        this.NDAPVersion = NDAPVersion; 		   
    }

    /**
     * Writes each field on its own labelled line to standard output.
     */
    public void printString()
    {
        System.out.println(
                "\nOperation number : " + operationNum + "\n" +
				"MOTOperation : " + JCMOTOperation + "\n" +
                "NDAPVerb : " + NDAPVerb + "\n" + 			   
                "NDAPVersion : " + NDAPVersion + "\n");
    }

}
