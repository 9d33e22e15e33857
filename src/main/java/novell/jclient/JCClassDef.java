package novell.jclient;

/**
 * A JCClassDef instance describes an NDS Class type: its name,
 * characteristics, superclasses, containment classes, naming,
 * mandatory and optional attributes, default ACLs and ASN.1 identifier.
 *
 *@see JCAclValue
 *@see JCAttributeDef
 *@see JCClassnameValue
 */
public class JCClassDef 
{

    /**
     * @see JCClassDef
     */
    public static final long CLASS_CHARACTERISTICS_CONTAINER=0x01;
    
    /**
     * @see JCClassDef
     */
    public static final long CLASS_CHARACTERISTICS_EFFECTIVE=0x02;
    
    /**
     * @see JCClassDef
     */
    public static final long CLASS_CHARACTERISTICS_NONREMOVABLE=0x04;
    
    /**
     * @see JCClassDef
     */
    public static final long CLASS_CHARACTERISTICS_AMBIGUOUS_NAMING=0x08;
    
    /**
     * @see JCClassDef
     */
    public static final long CLASS_CHARACTERISTICS_AMBIGUOUS_CONTAINMENT=0x10;
    
    private String name;	/* Name of class */
    /**
     * Combination of CLASS_CHARACTERISTICS_ flags, single bits 0x01 to 0x10; for example CONTAINER
     * | EFFECTIVE is 0x03 and prints as 3 in toString.
     */
    private long characteristics;
    private byte [] asnOneID;/* ASN.1 encoded object identifier */ 
    /**
     * The array fields are null until set, and the constructor and setters also accept null, so
     * callers of the getters must check for null before iterating.
     */
    private String[] superClasses;
    private String[] containmentClasses;
    private String[] namingAttributes; 
    private String[] mandatoryAttributes;
    private String[] optionalAttributes;
    /**
     * Arrays are held by reference in the constructor, getters and setters, so changing an element
     * through any caller changes this definition; the JCAclValue entries are themselves mutable.
     */
    private JCAclValue [] defaultAcls;
    
    
    //---------------------------------------------------------------------
    // Public methods
    //---------------------------------------------------------------------

    /**
     * Default constructor.
     */    
    public JCClassDef()
    {
	name=null;
	asnOneID=null;
	// No characteristic bits are set by default.
	characteristics=0;
	superClasses=null;
	containmentClasses=null;
	namingAttributes=null;
	mandatoryAttributes=null;
	optionalAttributes=null; 
	defaultAcls=null;
    }

    /**
     * Constructor.
     *<P><p>
     *@param name		The name of the class definition.
     *@param characteristics	The characteristics of the class definition,
     * 				a combination of CLASS_CHARACTERISTICS flags.
     *@param superClasses	The superclasses of the class definition.
     *@param containmentClasses	The containment classes that are
     *				allowed to contain the class definition.
     * 
     *@param namingAttributes	The naming attributes used by the class
     *                          definition.
     *@param mandatoryAttributes	The attributes that must be present in 
     *				   the class definition.
     *@param optionalAttributes	The attributes that optionally can be 
     *				   used by the class definition.
     *@param defaultAcls        The default ACLs for the class definition.
     *@param asnOneID		The ASN ID of the class definition.
     */ 
    public JCClassDef(String name,
		      long characteristics,
		      String[] superClasses,
		      String[] containmentClasses,
		      String[] namingAttributes,
		      String[] mandatoryAttributes,
		      String[] optionalAttributes,
		      JCAclValue [] defaultAcls,
		      byte [] asnOneID)
    {
	this.name=name;
	this.characteristics=characteristics;
	this.superClasses=superClasses;
	this.containmentClasses=containmentClasses;
	this.namingAttributes=namingAttributes;
	this.mandatoryAttributes=mandatoryAttributes;
	this.optionalAttributes=optionalAttributes;
	this.defaultAcls=defaultAcls;
	// Each argument is stored as given, with no check that names are non-empty or free of
	// duplicates.
	this.asnOneID=asnOneID;
    }
    
    /**
     *@return 0
     */
    public int toNumber()
    {
	// Always 0 for a class definition, whatever its fields hold.
	return 0;
    }


    /**
     * @return a string message. 
     */
    public String toString()
    {
	// Only name, characteristics and asnOneID are shown; the attribute, class and ACL lists are
	// left out.
	return "Class name="+name+
	    ", characteristics="+characteristics+
	    ", asnOneID="+asnOneID;
    }

    
    
    /**
     * Get the class name.
     *@see JCClassDef
     */
    public String getName()
    {
	return name;
    }

    /**
     * Get the class characteristics
     *@see JCClassDef
     */
    public long getCharacteristics()
    {
	return characteristics;
    }
    
    /**
     * Get the names of the superclasses.
     *@see JCClassDef
     */
    public String [] getSuperClasses()
    {
	return superClasses;
    }

    
    /**
     * Get the list of containment classes that are allowed to contain this class.
     *@see JCClassDef
     */
    public String [] getContainmentClasses()
    {
	return containmentClasses;
    }
    
    /**
     * Get the list of naming attributes used to name the class definition.
     *@see JCClassDef
     */
    public String [] getNamingAttributes()
    {
	return namingAttributes;
    }

    /**
     * Get the list of mandatory attributes used by this class definition.
     *@see JCClassDef
     */
    public String [] getMandatoryAttributes()
    {
	return mandatoryAttributes;
    }

    /**
     * Get the list of optional attributes that can be used by this class 
     * definition.
     *@see JCClassDef
     */
    public String [] getOptionalAttributes()
    {
	return optionalAttributes;
    }

    /**
     * Get the ACLs defined for this class definition
     *@see JCClassDef
     */
    public JCAclValue [] getDefaultAcls()
    {
	return defaultAcls;
    }

    /**
     * Get the ASN ID of this class definition
     *@see JCClassDef
     */
    public byte [] getAsnOneID()
    {
	return asnOneID;
    }

    /**
     * Set the name of the class definition.
     *@see JCClassDef
     */
    public void setName(String name)
    {
	this.name = name;
    }

    /**
     * Set the characteristics of the class definition.
     *@see JCClassDef
     */
    public void setCharacteristics(long characteristics)
    {
	// Replaces all characteristic bits; to add one, OR it with getCharacteristics() first.
	this.characteristics = characteristics;
    }

    /**
     * Set the superclasses of the class definition.
     *@see JCClassDef
     */
    public void setSuperClasses(String [] superClasses)
    {
	// Replaces the whole list; passing null returns it to the default state.
	this.superClasses = superClasses;
    }

    /**
     * Set the containment classes that can contain this class definition.
     *@see JCClassDef
     */
    public void setContainmentClasses(String [] containmentClasses)
    {
	this.containmentClasses = containmentClasses;
    }

    /**
     * Set the naming attributes used to name the class definition.
     *@see JCClassDef
     */
    public void setNamingAttributes(String[] namingAttributes)
    {
	this.namingAttributes = namingAttributes;
    }

    /**
     * Set the mandatory attributes for this class definition.
     *@see JCClassDef
     */
    public void setMandatoryAttributes(String[] mandatoryAttributes)
    {
	this.mandatoryAttributes = mandatoryAttributes;
    }

    /**
     * Set the optional attributes that can be used by this class definition.
     *@see JCClassDef
     */
    public void setOptionalAttributes(String[] optionalAttributes)
    {
	this.optionalAttributes = optionalAttributes;
    }

    /**
     * Set the default ACLs for this class definition.
     *@see JCClassDef
     */
    public void setDefaultAcls(JCAclValue [] defaultAcls)
    {
	// Replaces the whole ACL list; the JCAclValue objects are shared, not copied.
	this.defaultAcls = defaultAcls;
    }

    /**
     * Set the ASN ID used by the class definition.
     *@see JCClassDef
     */
    public void setAsnOneID(byte [] asnOneID)
    {
	this.asnOneID = asnOneID;
    }

    
}
