/*
 * Stand-in for the JSR 172 (J2ME Web Services) runtime of the phone: the type of a SOAP value.
 */
package javax.microedition.xml.rpc;

public class Type {
	public static final Type INT = new Type(1);
	public static final Type STRING = new Type(2);

	public final int value;

	Type(int value) {
		this.value = value;
	}
}
