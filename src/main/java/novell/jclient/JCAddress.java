package novell.jclient;

/**
 * A JCAddress instance describes a network address together with
 * its cost and constraint flags.
 */
public class JCAddress
extends JCNetworkAddress
{

    private long cost;
    private long constraintFlags;

    /**
     * Only reachable from inside this class; Long.MAX_VALUE marks the highest possible cost, and
     * no constraint flags are set.
     */
    private JCAddress()
    {
	super();
	cost=Long.MAX_VALUE;
	constraintFlags=0;	
    }
    
    /**
     * Constructor.
     *<p>
     *@param    family       The address family.
     *@param    bytes        The actual address.
     *@param    cost
     *@param    constraintFlags
     *@see	JCNetworkAddress
     */
    public JCAddress(int family,byte [] bytes,long cost,long constraintFlags)
    {
	super(family,bytes);
	this.cost=cost;
	this.constraintFlags=constraintFlags;
    }
    
    public long getCost()
    {
	return cost;
    }
    
    public void setCost(long cost)
    {
	this.cost=cost;
    }
    
    public long getConstraintFlags()
    {
	return constraintFlags;
    }
    
    public void setConstraintFlags(long constraintFlags)
    {
	this.constraintFlags=constraintFlags;
    }
    
    /**
     * Returns a string which includes a dump of the address,
     * its cost and constraint flags.
     *
     *@see Object#toString
     */
    
    public String toString()
    {
	// Appends cost and flags in decimal after the JCNetworkAddress dump.
	return (new String(super.toString()+", cost="+cost+", constraintFlags="+constraintFlags));
    }
	
}
