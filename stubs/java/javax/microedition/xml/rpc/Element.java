/*
 * Stand-in for the JSR 172 (J2ME Web Services) runtime of the phone: a named SOAP element and its type.
 */
package javax.microedition.xml.rpc;

import javax.xml.namespace.QName;

public class Element extends Type {
	public final QName name;
	public final Type contentType;

	public Element(QName name, Type type) {
		this.name = name;
		this.contentType = type;
	}
}
