/*
 * Stand-in for the JSR 172 (J2ME Web Services) runtime of the phone: the error of a web service call,
 * with the failure that caused it (a java.rmi.RemoteException for a network failure).
 */
package javax.xml.rpc;

public class JAXRPCException extends RuntimeException {
	private final Throwable linkedCause;

	public JAXRPCException(String message) {
		this(message, null);
	}

	public JAXRPCException(String message, Throwable cause) {
		super(message);
		linkedCause = cause;
	}

	public Throwable getLinkedCause() {
		return linkedCause;
	}
}
