package novell.jclient;

/**
  * JCEntryData holds an entry's information and an array of its attribute values.
*/

public class JCEntryData
{

	//  information about the entry
	public JCEntryInfo entryInfo;

	//  values of the entry's attributes
	public JCValue[] attributeValues;

/**
  * Constructor
*/
	JCEntryData(JCEntryInfo inEntryInfo, JCValue[] inAttrValues)
	{
		// Keeps the references it is given; the array is not copied.
		entryInfo = inEntryInfo;
		attributeValues = inAttrValues;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		if (attributeValues != null) {
		  for (int i=0; i < attributeValues.length; i++)
			  sb.append("  Value [" + i + "] " + attributeValues[i] + "\n");
		}

		// A null attributeValues array is reported as length 0. The array itself prints as an
		// identity string, and the element text follows from sb.
		return " entryInfo=" + entryInfo + "\n attributeValues.length=" + (attributeValues != null ? attributeValues.length : 0) +
			"\n attributeValues=" + attributeValues + sb;
	}
}
