package novell.jclient;

/**
 * Chooses the attributes that a read returns: all of them, or those named in attributeNames.
 */
public class JCReadFilter
{
    public boolean allAttributes;
    /**
     * Values modified before this time are left out; null leaves none out.
     */
    public JCTimestamp minModTime;
    /**
     * Names match in any case: "title" reads the Title values.
     */
    public String[] attributeNames;

    public JCReadFilter(boolean allAttributes, JCTimestamp minModTime, String[] attributeNames)
    {
        this.allAttributes = allAttributes;
        this.minModTime = minModTime;
        this.attributeNames = attributeNames;
    }
}
