package novell.jclient;

/**
 * Constraints on resolving a name: JCContext.RESOLVE_* flags, the replica type wanted, and the
 * server or referral to resolve on (null for any).
 */
public class JCResolveNameConstraint
{
    public int flags;
    public int replicaType;
    public String serverName;
    public JCReferral referral;

    /**
     * Zero flags, replica type 0 and null server and referral resolve as an unconstrained resolve
     * does.
     */
    public JCResolveNameConstraint(int flags, int replicaType, String serverName, JCReferral referral)
    {
        this.flags = flags;
        this.replicaType = replicaType;
        this.serverName = serverName;
        this.referral = referral;
    }
}
