/*
 * Stand-in for the JSR 172 (J2ME Web Services) runtime of the phone: no registry serves it.
 * invoke sends a SOAP 1.1 document/literal request over HTTP POST to the endpoint address
 * property, with the SOAPAction property, and reads the result elements back by their Type.
 */
package javax.microedition.xml.rpc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.Stub;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Parameters are written into the request in the order of the input element's parts, each as
 * escaped toString text, and each output part is read from the first reply element with its name
 * found anywhere in the document. Only Type.INT parts come back as Integer and all others as
 * String, whereas the JSR 172 runtime turns each of its simple types, such as booleans and longs,
 * into its wrapper class.
 */
public class Operation {
	public static final String SOAPACTION_URI_PROPERTY = "javax.xml.rpc.soap.http.soapaction.uri";
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final Element input;
	private final Element output;
	private final Map properties = new HashMap();

	protected Operation(Element input, Element output) {
		this.input = input;
		this.output = output;
	}

	public static Operation newInstance(javax.xml.namespace.QName name, Element input, Element output) {
		return new Operation(input, output);
	}

	public void setProperty(String name, String value) {
		properties.put(name, value);
	}

	public Object invoke(Object params) throws JAXRPCException {
		byte[] reply;
		try {
			reply = post(envelope((Object[]) params).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new JAXRPCException("SOAP call failed: " + e, new RemoteException(e.toString(), e));
		}
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(reply));
		} catch (Exception e) {
			throw new JAXRPCException("Unreadable SOAP reply: " + e, e);
		}
		NodeList faults = doc.getElementsByTagNameNS(SOAP_ENV, "Fault");
		if (faults.getLength() > 0) {
			NodeList text = doc.getElementsByTagName("faultstring");
			throw new JAXRPCException(text.getLength() > 0 ? text.item(0).getTextContent() : "SOAP fault");
		}
		Element[] results = ((ComplexType) output.contentType).elements;
		Object[] values = new Object[results.length];
		for (int i = 0; i < results.length; i++) {
			NodeList found = doc.getElementsByTagNameNS(results[i].name.getNamespaceURI(), results[i].name.getLocalPart());
			if (found.getLength() == 0) {
				throw new JAXRPCException("Missing element " + results[i].name + " in SOAP reply");
			}
			String text = found.item(0).getTextContent();
			values[i] = results[i].contentType == Type.INT ? (Object) Integer.valueOf(text.trim()) : text;
		}
		return values;
	}

	private String envelope(Object[] params) {
		StringBuffer body = new StringBuffer("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		body.append("<soap:Envelope xmlns:soap=\"").append(SOAP_ENV).append("\"><soap:Body>");
		body.append('<').append(input.name.getLocalPart()).append(" xmlns=\"").append(input.name.getNamespaceURI()).append("\">");
		Element[] parts = ((ComplexType) input.contentType).elements;
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].name.getLocalPart();
			body.append('<').append(part).append('>');
			body.append(escape(params[i] == null ? "" : params[i].toString()));
			body.append("</").append(part).append('>');
		}
		body.append("</").append(input.name.getLocalPart()).append("></soap:Body></soap:Envelope>");
		return body.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private byte[] post(byte[] request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL((String) properties.get(Stub.ENDPOINT_ADDRESS_PROPERTY)).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(10000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + properties.get(SOAPACTION_URI_PROPERTY) + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(request);
		out.close();
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		if (in == null) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			reply.write(buffer, 0, n);
		}
		in.close();
		return reply.toByteArray();
	}
}
