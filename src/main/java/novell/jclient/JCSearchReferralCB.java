package novell.jclient;

/**
* Callback receiving a referral to a partition that a search does not descend into.
*/
public interface JCSearchReferralCB
{
    /**
    *  Called once per item; a non-zero return stops the call that delivers them.
    */
    public int searchReferralCallback(JCContext c, JCReferral referral);
}
