/*
 * Add-operation record that extends JCMOTObject's flags and DN with the values to add;
 * u32ValueCount is stored as given, not taken from Adds.length.
 */
package novell.jclient;

public class JCMOTAddEntry extends JCMOTObject
{
    public long u32ValueCount;
    public JCValue[] Adds;

	public JCMOTAddEntry()
	{
		super();
		u32ValueCount = 0;
		Adds = null;
	}

	public JCMOTAddEntry(long u32Flags,String DN, long u32ValueCount, JCValue[] Adds)
	{
		super(u32Flags, DN);
		this.u32ValueCount = u32ValueCount;
		this.Adds = Adds;
	}
	
}
