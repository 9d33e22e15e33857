package novell.jclient;

/**	Entry specifier that pairs a referral with a nested entry specifier.
	
	@see JCEntryData
	@see JCReferral
	@see JCESpec

 */
public class JCHintedESpec extends JCESpec 
{
    JCReferral	referral;
    JCESpec		eSpec;

    public JCHintedESpec( JCReferral referral, JCESpec eSpec) 
    { 
		super(ESPEC_TYPE_HINTED);
		this.referral = referral;
		this.eSpec = eSpec;
    }

    public  String toString()
    {
			// Throws NullPointerException if referral or eSpec is null.
			return	super.toString()	+ "referral = " + referral.toString()
					+ ", eSpec = " + eSpec.toString();
    }
}
