/*
 * Stand-in for the JSR 172 (J2ME Web Services) runtime of the phone: no registry serves it.
 * Only the members AdsServiceStub uses.
 */
package javax.xml.rpc;

public interface Stub {
	String ENDPOINT_ADDRESS_PROPERTY = "javax.xml.rpc.service.endpoint.address";
	String USERNAME_PROPERTY = "javax.xml.rpc.security.auth.username";
	String PASSWORD_PROPERTY = "javax.xml.rpc.security.auth.password";
	String SESSION_MAINTAIN_PROPERTY = "javax.xml.rpc.session.maintain";

	void _setProperty(String name, Object value);

	Object _getProperty(String name);
}
