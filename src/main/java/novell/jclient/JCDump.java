package novell.jclient;

/**
 * Formats bytes for display.
 */
class JCDump
{
	/**
	 * The length bytes from offset on, each as two lowercase hex digits.
	 */
	static String toString(byte[] bytes, int offset, int length)
	{
		StringBuffer sb = new StringBuffer();
		// & 0xFF stops negative bytes from sign-extending: (byte) 0xAB prints "ab". offset +
		// length must stay within bytes.
		for (int i = offset; i < offset + length; i++)
			sb.append(String.format("%02x", bytes[i] & 0xFF));
		return sb.toString();
	}
}
