/*
 * Stand-in for the JSR 172 (J2ME Web Services) runtime of the phone: the type of a SOAP value.
 */
package javax.microedition.xml.rpc;

public class Type {
	public static final Type INT = new Type();
	public static final Type STRING = new Type();

	Type() {
	}
}
