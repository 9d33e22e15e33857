package novell.jclient;

/**
 * Represents the value of an eDirectory attribute. It is an abstract class from
 * which all attribute value classes are derived.
 */
public abstract class JCValue {

    // Constants -- modification types.
    public static final int OPERATION_ADD_ATTRIBUTE = 0;
    public static final int OPERATION_REMOVE_ATTRIBUTE = 1;
    public static final int OPERATION_ADD_VALUE = 2;
    public static final int OPERATION_REMOVE_VALUE = 3;
    public static final int OPERATION_ADDITIONAL_VALUE = 4;
    public static final int OPERATION_OVERWRITE_VALUE = 5;
    public static final int OPERATION_CLEAR_ATTRIBUTE = 6;
    public static final int OPERATION_CLEAR_VALUE = 7;

    // Constants -- value/vector syntax types
    public static final int SYNTAX_UNKNOWN = 0;
    public static final int SYNTAX_DIST_NAME = 1;
    public static final int SYNTAX_CE_STRING = 2;
    public static final int SYNTAX_CI_STRING = 3;
    public static final int SYNTAX_PR_STRING = 4;
    public static final int SYNTAX_NU_STRING = 5;
    public static final int SYNTAX_CI_LIST = 6;
    public static final int SYNTAX_BOOLEAN = 7;
    public static final int SYNTAX_INTEGER = 8;
    public static final int SYNTAX_OCTET_STRING = 9;
    public static final int SYNTAX_TEL_NUMBER = 10;
    public static final int SYNTAX_FAX_NUMBER = 11;
    public static final int SYNTAX_NET_ADDRESS = 12;
    public static final int SYNTAX_OCTET_LIST = 13;
    public static final int SYNTAX_EMAIL_ADDRESS = 14;
    public static final int SYNTAX_PATH = 15;
    public static final int SYNTAX_REPLICA_POINTER = 16;
    public static final int SYNTAX_OBJECT_ACL = 17;
    public static final int SYNTAX_PO_ADDRESS = 18;
    public static final int SYNTAX_TIMESTAMP = 19;
    public static final int SYNTAX_CLASS_NAME = 20;
    public static final int SYNTAX_STREAM = 21;
    public static final int SYNTAX_COUNTER = 22;
    public static final int SYNTAX_BACK_LINK = 23;
    public static final int SYNTAX_TIME = 24;
    public static final int SYNTAX_TYPED_NAME = 25;
    public static final int SYNTAX_HOLD = 26;
    public static final int SYNTAX_INTERVAL = 27;
    /**
     * Equals 37 while the named syntax codes above run 0 to 27, so it is not one past the last
     * listed constant.
     */
    public static final int SYNTAX_COUNT = 37;

    // Constants -- Search Filter operation types
    public static final int SEARCH_OP_EQUAL = 7;
    public static final int SEARCH_OP_GREATER_OR_EQUAL = 8;
    public static final int SEARCH_OP_LESS_OR_EQUAL = 9;
    public static final int SEARCH_OP_APPROX = 10;
    public static final int SEARCH_OP_PRESENT = 15;
    public static final int SEARCH_OP_RDN = 16;
    public static final int SEARCH_OP_BASE_CLASS = 17;
    public static final int SEARCH_OP_MODIFICATION_GREATER_OR_EQUAL = 18;
    public static final int SEARCH_OP_VALUE_TIME_GREATER_OR_EQUAL = 19;
    public static final int SEARCH_OP_REFERENCES = 20;
    public static final int SEARCH_OP_DN_IN_VALUE = 21;
    public static final int SEARCH_OP_SCHEMA_IN_VALUE = 22;

    /**
     * Flag bit added to a base search code to form the _WITH_ATTR variants: 268435456 + 18 =
     * 268435474, and 268435456 + 19 = 268435475. The largest base code is 22, far below this bit,
     * so the low bits still give the base operation.
     */
    private static final int SEARCH_OPS = (1 << 28);

    // Search Filter operation types (continued)
    public static final int SEARCH_OP_MOD_GREATER_OR_EQUAL_WITH_ATTR = (JCValue.SEARCH_OPS
            + JCValue.SEARCH_OP_MODIFICATION_GREATER_OR_EQUAL);

    public static final int SEARCH_OP_VALUE_GREATER_OR_EQUAL_WITH_ATTR = (JCValue.SEARCH_OPS
            + JCValue.SEARCH_OP_VALUE_TIME_GREATER_OR_EQUAL);

    /**
     * Single-bit masks, so several can be combined in one flags value with | and checked with &.
     */
    public static final int NAMING = 0x01;
    public static final int BASECLASS = 0x02;
    public static final int PRESENT = 0x04;
    public static final int VALUE_DAMAGED = 0x08;
    public static final int SUPERCLASS = 0x10;
    public static final int AUXILIARYCLASS = 0x20;

    // Member variables
    public String attributeName;
    public int syntax;
    public int operation;
    public long flags;
    public JCTimestamp timestamp;
    static {
        // Runs once, when JCValue is first initialized, which happens before any subclass instance
        // is built. If it throws, initialization fails and no value class can be used.
        JClient.loadLibrary();
    }

    /**
     * Value type-specific number conversion routine
     * 
     * @return An integer that represents the current value.
     */
    abstract public int toNumber();

    /**
     * Formats and returns a String for the current value.
     * 
     * @return A String representing the current object
     */
    abstract public String toString();

    /**
     * Default constructor
     */
    public JCValue() {
        // SYNTAX_UNKNOWN until a subclass constructor sets its own syntax.
        attributeName = "";
        syntax = SYNTAX_UNKNOWN;
        operation = OPERATION_ADD_ATTRIBUTE;
        flags = 0;
        timestamp = new JCTimestamp();
    }

    /**
     * Overloaded constructor
     * 
     * @param attrName
     *            The attribute name string
     * @param syn
     *            The attribute's syntax type
     * @param op
     *            The modification operation to be carried out on the attribute
     * @param fl
     *            The value flags
     * @param tmpstamp
     *            JCTimestamp object for the current value
     */
    public JCValue(String attrName, int syn, int op, long fl,
            JCTimestamp tmpstamp) {
        /********************************************************
         * Initializes JCValue object with the data passed. If the timestamp
         * param is null, a default timestamp is created and initialized to the
         * default values
         ********************************************************/

        attributeName = attrName;
        syntax = syn;
        operation = op;
        flags = fl;
        timestamp = tmpstamp;

        // Only the timestamp gets a fallback. attrName is kept even if null, unlike the empty name
        // of the default constructor.
        if (timestamp == null) {
            timestamp = new JCTimestamp();
        }
    }
}
