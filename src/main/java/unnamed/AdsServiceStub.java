/*
 * A JSR-172 web service client stub for five SOAP operations. A static initializer first builds a
 * request and a response description for each operation. Each public method then packs its string
 * arguments into an Object array in the order of the request type's elements. It creates an
 * Operation from the stored descriptions, copies the stub's properties onto it, sets the
 * operation's SOAP action and invokes it. The first element of the returned array is the result. A
 * JAXRPCException whose linked cause is a RemoteException is rethrown as that RemoteException, so
 * callers see the declared checked exception.
 */
package unnamed;

import java.rmi.RemoteException;

import javax.microedition.xml.rpc.ComplexType;
import javax.microedition.xml.rpc.Element;
import javax.microedition.xml.rpc.Operation;
import javax.microedition.xml.rpc.Type;
import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.Stub;

public final class AdsServiceStub implements AdsService, Stub {
	/**
	 * propertyNames and propertyValues are parallel arrays: the value at index i belongs to the
	 * name at index i, and both must always have the same length. The stub starts with one entry,
	 * the endpoint address.
	 */
	private String[] propertyNames = { Stub.ENDPOINT_ADDRESS_PROPERTY };

	/**
	 * Default value for the endpoint property at index 0; a later _setProperty with the same name
	 * replaces it in place.
	 */
	private Object[] propertyValues = { "http://maps1.adsvendor.example/Services/java.svc" };

	/**
	 * Replaces the value of an existing name, so no name is ever stored twice. An unknown name
	 * grows both arrays by one and appends to each. Example: with only the endpoint entry (length
	 * 1), setting USERNAME_PROPERTY copies both arrays into new ones of length 2 and stores the
	 * pair at index 1.
	 */
	public final void _setProperty(String name, Object value) {
		int len = propertyNames.length;

		for (int i = 0; i < len; i++) {
			if (propertyNames[i].equals(name)) {
				propertyValues[i] = value;

				return;
			}
		}

		// Both arrays are grown together so that index len is free in each and the pairing by
		// index is kept.
		String[] newPropertyNames = new String[len + 1];
		System.arraycopy(propertyNames, 0, newPropertyNames, 0, len);
		propertyNames = newPropertyNames;

		Object[] newPropertyValues = new Object[len + 1];
		System.arraycopy(propertyValues, 0, newPropertyValues, 0, len);
		propertyValues = newPropertyValues;

		propertyNames[len] = name;
		propertyValues[len] = value;
	}

	/**
	 * Returns a stored value first, even if that value is null. For standard Stub names that were
	 * never set, the endpoint, username and password give null and session maintenance gives
	 * false. Any other unknown name throws JAXRPCException rather than returning null.
	 */
	public final Object _getProperty(String name) {
		for (int i = 0; i < propertyNames.length; i++) {
			if (propertyNames[i].equals(name)) {
				return propertyValues[i];
			}
		}

		if (ENDPOINT_ADDRESS_PROPERTY.equals(name)
				|| USERNAME_PROPERTY.equals(name)
				|| PASSWORD_PROPERTY.equals(name)) {
			return null;
		}

		if (SESSION_MAINTAIN_PROPERTY.equals(name)) {
			return new Boolean(false);
		}

		throw new JAXRPCException("Stub does not recognize property: " + name);
	}

	/**
	 * Copies every stored property onto a new Operation, converting each value with toString, so
	 * every stored value must be non-null when a call is made. Each call method runs this before
	 * setting its SOAP action, so a stored property with the SOAP action name is overwritten by
	 * the operation's own action.
	 */
	private void copyProperties(Operation op) {
		for (int i = 0; i < propertyNames.length; i++) {
			op.setProperty(propertyNames[i], propertyValues[i].toString());
		}
	}

	/**
	 * Qualified names in one namespace, used by the static initializer for request parameters,
	 * result elements and operation wrapper elements. Each local part must match the server's
	 * element name exactly, character for character.
	 */
	private static QName qnAdsId = new QName("http://tempuri.org/", "AdsId");

	/**
	 * Element names are case-sensitive, so "DUC", "Duc" and "duc" are three different names.
	 * getAdsDetails uses this one, the header and footer requests use qnDucLower, and the update
	 * requests use qnDucParam.
	 */
	private static QName qnDuc = new QName("http://tempuri.org/", "DUC");

	private static QName qnDucLower = new QName("http://tempuri.org/", "Duc");

	private static QName qnH = new QName("http://tempuri.org/", "H");

	private static QName qnImei = new QName("http://tempuri.org/", "IMEI");

	private static QName qnPid = new QName("http://tempuri.org/", "Pid");

	private static QName qnSessionId = new QName("http://tempuri.org/",
			"SessionId");

	private static QName qnUserAgent = new QName("http://tempuri.org/",
			"User_Agent");

	private static QName qnW = new QName("http://tempuri.org/", "W");

	private static QName qnB = new QName("http://tempuri.org/", "b");

	private static QName qnBuildNo = new QName("http://tempuri.org/", "buildno");

	private static QName qnDucParam = new QName("http://tempuri.org/", "duc");

	private static QName qnExtra = new QName("http://tempuri.org/", "extra");

	private static QName qnGetAdsDetails1Result = new QName(
			"http://tempuri.org/", "getAdsDetails1Result");

	private static QName qnGetAdsDetails2Result = new QName(
			"http://tempuri.org/", "getAdsDetails2Result");

	private static QName qnGetFooterAds1Result = new QName(
			"http://tempuri.org/", "getFooterAds1Result");

	private static QName qnGetFooterAds2Result = new QName(
			"http://tempuri.org/", "getFooterAds2Result");

	private static QName qnGetHeaderAds1Result = new QName(
			"http://tempuri.org/", "getHeaderAds1Result");

	private static QName qnGetHeaderAds2Result = new QName(
			"http://tempuri.org/", "getHeaderAds2Result");

	private static QName qnId = new QName("http://tempuri.org/", "id");

	private static QName qnOffset = new QName("http://tempuri.org/", "offset");

	/**
	 * The local part is the wire name the server expects and is not derived from the field name.
	 */
	private static QName qnSuccess = new QName("http://tempuri.org/",
			"succcess");

	private static QName qnTotal = new QName("http://tempuri.org/", "total");

	private static QName qnUpdateAcu1Result = new QName("http://tempuri.org/",
			"updateAcu1Result");

	private static QName qnUpdateAcu2Result = new QName("http://tempuri.org/",
			"updateAcu2Result");

	private static QName qnUpdateAds1Result = new QName("http://tempuri.org/",
			"updateAds1Result");

	private static QName qnUpdateAds2Result = new QName("http://tempuri.org/",
			"updateAds2Result");

	private static QName qnUrl = new QName("http://tempuri.org/", "url");

	private static QName qnVersion = new QName("http://tempuri.org/", "version");

	private static QName qnGetAdsDetails1 = new QName("http://tempuri.org/",
			"getAdsDetails1");

	private static QName qnGetAdsDetails1Response = new QName(
			"http://tempuri.org/", "getAdsDetails1Response");

	private static QName qnGetAdsDetails2 = new QName("http://tempuri.org/",
			"getAdsDetails2");

	private static QName qnGetAdsDetails2Response = new QName(
			"http://tempuri.org/", "getAdsDetails2Response");

	private static QName qnGetFooterAds1 = new QName("http://tempuri.org/",
			"getFooterAds1");

	private static QName qnGetFooterAds1Response = new QName(
			"http://tempuri.org/", "getFooterAds1Response");

	private static QName qnGetFooterAds2 = new QName("http://tempuri.org/",
			"getFooterAds2");

	private static QName qnGetFooterAds2Response = new QName(
			"http://tempuri.org/", "getFooterAds2Response");

	private static QName qnGetHeaderAds1 = new QName("http://tempuri.org/",
			"getHeaderAds1");

	private static QName qnGetHeaderAds1Response = new QName(
			"http://tempuri.org/", "getHeaderAds1Response");

	private static QName qnGetHeaderAds2 = new QName("http://tempuri.org/",
			"getHeaderAds2");

	private static QName qnGetHeaderAds2Response = new QName(
			"http://tempuri.org/", "getHeaderAds2Response");

	private static QName qnUpdateAcu1 = new QName("http://tempuri.org/",
			"updateAcu1");

	private static QName qnUpdateAcu1Response = new QName("http://tempuri.org/",
			"updateAcu1Response");

	private static QName qnUpdateAcu2 = new QName("http://tempuri.org/",
			"updateAcu2");

	private static QName qnUpdateAcu2Response = new QName("http://tempuri.org/",
			"updateAcu2Response");

	private static QName qnUpdateAds1 = new QName("http://tempuri.org/",
			"updateAds1");

	private static QName qnUpdateAds1Response = new QName("http://tempuri.org/",
			"updateAds1Response");

	private static QName qnUpdateAds2 = new QName("http://tempuri.org/",
			"updateAds2");

	private static QName qnUpdateAds2Response = new QName("http://tempuri.org/",
			"updateAds2Response");

	/**
	 * Request and response descriptions for the five operations the public methods call. The
	 * static initializer assigns them once, before any method can run, and every call reads them
	 * without changing them.
	 */
	private static Element elemGetAdsDetails2;

	private static Element elemGetAdsDetails2Response;

	private static Element elemGetHeaderAds2;

	private static Element elemGetHeaderAds2Response;

	private static Element elemGetFooterAds2;

	private static Element elemGetFooterAds2Response;

	private static Element elemUpdateAds2;

	private static Element elemUpdateAds2Response;

	private static Element elemUpdateAcu2;

	private static Element elemUpdateAcu2Response;

	static {
		// Operation: getAdsDetails1
		// Request:

		Element elemPid1 = new Element(qnPid, Type.STRING);

		// An Element only describes a name and a type, not a value, so one instance can appear in
		// several complex types. Changing one of them changes every request that uses it.
		Element elemDuc1 = new Element(qnDuc, Type.STRING);

		Element elemImei1 = new Element(qnImei, Type.STRING);

		Element elemVersion1 = new Element(qnVersion, Type.STRING);

		// The order of a ComplexType's elements fixes how the values of an Object[] are matched to
		// elements. This four-element type (pid, DUC, IMEI, version) therefore sets the argument
		// order of getAdsDetails2, which reuses it.
		ComplexType elemGetAdsDetails1 = new ComplexType();
		elemGetAdsDetails1.elements = new Element[4];
		elemGetAdsDetails1.elements[0] = elemPid1;
		elemGetAdsDetails1.elements[1] = elemDuc1;
		elemGetAdsDetails1.elements[2] = elemImei1;
		elemGetAdsDetails1.elements[3] = elemVersion1;

		Element elemGetAdsDetails1Param = new Element(qnGetAdsDetails1,
				elemGetAdsDetails1);

		// Response:

		Element elemGetAdsDetails1Result1 = new Element(
				qnGetAdsDetails1Result, Type.STRING);

		// Each response wrapper holds a single result element, so invoke returns a one-element
		// Object array that the methods read as result[0].
		ComplexType elemGetAdsDetails1Response = new ComplexType();
		elemGetAdsDetails1Response.elements = new Element[1];
		elemGetAdsDetails1Response.elements[0] = elemGetAdsDetails1Result1;

		Element elemGetAdsDetails1RespParam = new Element(
				qnGetAdsDetails1Response, elemGetAdsDetails1Response);

		// Operation: getHeaderAds1
		// Request:

		Element elemDuc2 = new Element(qnDucLower, Type.STRING);

		Element elemPid2 = new Element(qnPid, Type.STRING);

		Element elemW1 = new Element(qnW, Type.STRING);

		Element elemH1 = new Element(qnH, Type.STRING);

		Element elemAdsId1 = new Element(qnAdsId, Type.STRING);

		Element elemSessionId1 = new Element(qnSessionId, Type.STRING);

		Element elemImei2 = new Element(qnImei, Type.STRING);

		Element elemUserAgent1 = new Element(qnUserAgent, Type.STRING);

		Element elemB1 = new Element(qnB, Type.STRING);

		Element elemVersion2 = new Element(qnVersion, Type.STRING);

		ComplexType elemGetHeaderAds1 = new ComplexType();
		// The ten request elements are, in order: Duc, Pid, W, H, AdsId, SessionId, IMEI,
		// User_Agent, b and version. getHeaderAds2 repeats this prefix.
		elemGetHeaderAds1.elements = new Element[10];
		elemGetHeaderAds1.elements[0] = elemDuc2;
		elemGetHeaderAds1.elements[1] = elemPid2;
		elemGetHeaderAds1.elements[2] = elemW1;
		elemGetHeaderAds1.elements[3] = elemH1;
		elemGetHeaderAds1.elements[4] = elemAdsId1;
		elemGetHeaderAds1.elements[5] = elemSessionId1;
		elemGetHeaderAds1.elements[6] = elemImei2;
		elemGetHeaderAds1.elements[7] = elemUserAgent1;
		elemGetHeaderAds1.elements[8] = elemB1;
		elemGetHeaderAds1.elements[9] = elemVersion2;

		Element elemGetHeaderAds1Param = new Element(qnGetHeaderAds1,
				elemGetHeaderAds1);

		// Response:

		Element elemGetHeaderAds1Result1 = new Element(
				qnGetHeaderAds1Result, Type.STRING);

		ComplexType elemGetHeaderAds1Response = new ComplexType();
		elemGetHeaderAds1Response.elements = new Element[1];
		elemGetHeaderAds1Response.elements[0] = elemGetHeaderAds1Result1;

		Element elemGetHeaderAds1RespParam = new Element(
				qnGetHeaderAds1Response, elemGetHeaderAds1Response);

		// Operation: getFooterAds1
		// Request:

		Element elemDuc3 = new Element(qnDucLower, Type.STRING);

		Element elemPid3 = new Element(qnPid, Type.STRING);

		Element elemW2 = new Element(qnW, Type.STRING);

		Element elemH2 = new Element(qnH, Type.STRING);

		Element elemAdsId2 = new Element(qnAdsId, Type.STRING);

		Element elemSessionId2 = new Element(qnSessionId, Type.STRING);

		Element elemImei3 = new Element(qnImei, Type.STRING);

		Element elemUserAgent2 = new Element(qnUserAgent, Type.STRING);

		Element elemB2 = new Element(qnB, Type.STRING);

		Element elemVersion3 = new Element(qnVersion, Type.STRING);

		ComplexType elemGetFooterAds1 = new ComplexType();
		// Same ten-element layout as the header request, but built from separate Element instances
		// created just above.
		elemGetFooterAds1.elements = new Element[10];
		elemGetFooterAds1.elements[0] = elemDuc3;
		elemGetFooterAds1.elements[1] = elemPid3;
		elemGetFooterAds1.elements[2] = elemW2;
		elemGetFooterAds1.elements[3] = elemH2;
		elemGetFooterAds1.elements[4] = elemAdsId2;
		elemGetFooterAds1.elements[5] = elemSessionId2;
		elemGetFooterAds1.elements[6] = elemImei3;
		elemGetFooterAds1.elements[7] = elemUserAgent2;
		elemGetFooterAds1.elements[8] = elemB2;
		elemGetFooterAds1.elements[9] = elemVersion3;

		Element elemGetFooterAds1Param = new Element(qnGetFooterAds1,
				elemGetFooterAds1);

		// Response:

		Element elemGetFooterAds1Result1 = new Element(
				qnGetFooterAds1Result, Type.STRING);

		ComplexType elemGetFooterAds1Response = new ComplexType();
		elemGetFooterAds1Response.elements = new Element[1];
		elemGetFooterAds1Response.elements[0] = elemGetFooterAds1Result1;

		Element elemGetFooterAds1RespParam = new Element(
				qnGetFooterAds1Response, elemGetFooterAds1Response);

		// Operation: updateAds1
		// Request:

		Element elemId1 = new Element(qnId, Type.STRING);

		Element elemOffset1 = new Element(qnOffset, Type.STRING);

		Element elemDucParam = new Element(qnDucParam, Type.STRING);

		Element elemVersion4 = new Element(qnVersion, Type.STRING);

		ComplexType elemUpdateAds1 = new ComplexType();
		// Request order for this type and for updateAds2, which reuses it: id, offset, duc,
		// version.
		elemUpdateAds1.elements = new Element[4];
		elemUpdateAds1.elements[0] = elemId1;
		elemUpdateAds1.elements[1] = elemOffset1;
		elemUpdateAds1.elements[2] = elemDucParam;
		elemUpdateAds1.elements[3] = elemVersion4;

		Element elemUpdateAds1Param = new Element(qnUpdateAds1,
				elemUpdateAds1);

		// Response:

		Element elemUpdateAds1Result1 = new Element(qnUpdateAds1Result,
				Type.STRING);

		ComplexType elemUpdateAds1Response = new ComplexType();
		elemUpdateAds1Response.elements = new Element[1];
		elemUpdateAds1Response.elements[0] = elemUpdateAds1Result1;

		Element elemUpdateAds1RespParam = new Element(qnUpdateAds1Response,
				elemUpdateAds1Response);

		// Operation: updateAcu1
		// Request:

		Element elemUrl1 = new Element(qnUrl, Type.STRING);

		// already listed: elemOffset1

		// already listed: elemDucParam

		Element elemTotal1 = new Element(qnTotal, Type.STRING);

		Element elemSuccess1 = new Element(qnSuccess, Type.STRING);

		// already listed: elemVersion4

		ComplexType elemUpdateAcu1 = new ComplexType();
		// Reuses the offset, duc and version instances from the updateAds1 request. The resulting
		// order, url, offset, duc, total, success, version, is the argument order of updateAcu2.
		elemUpdateAcu1.elements = new Element[6];
		elemUpdateAcu1.elements[0] = elemUrl1;
		elemUpdateAcu1.elements[1] = elemOffset1;
		elemUpdateAcu1.elements[2] = elemDucParam;
		elemUpdateAcu1.elements[3] = elemTotal1;
		elemUpdateAcu1.elements[4] = elemSuccess1;
		elemUpdateAcu1.elements[5] = elemVersion4;

		Element elemUpdateAcu1Param = new Element(qnUpdateAcu1,
				elemUpdateAcu1);

		// Response:

		Element elemUpdateAcu1Result1 = new Element(qnUpdateAcu1Result,
				Type.INT);

		// This response's result element is declared INT, so its value comes back as an Integer.
		ComplexType elemUpdateAcu1Response = new ComplexType();
		elemUpdateAcu1Response.elements = new Element[1];
		elemUpdateAcu1Response.elements[0] = elemUpdateAcu1Result1;

		Element elemUpdateAcu1RespParam = new Element(qnUpdateAcu1Response,
				elemUpdateAcu1Response);

		// Operation: getAdsDetails2
		// soap:operation: http://tempuri.org/Ijava/getAdsDetails2
		// Request:

		// already listed: elemPid1

		// already listed: elemDuc1

		// already listed: elemImei1

		// already listed: elemVersion1

		elemGetAdsDetails2 = new Element(qnGetAdsDetails2, elemGetAdsDetails1);

		// Response:

		Element elemGetAdsDetails2Result1 = new Element(
				qnGetAdsDetails2Result, Type.STRING);

		// getAdsDetails2 sends the getAdsDetails1 request type under its own wrapper name; only
		// the response result element name differs.
		ComplexType typeGetAdsDetails2Response = new ComplexType();
		typeGetAdsDetails2Response.elements = new Element[1];
		typeGetAdsDetails2Response.elements[0] = elemGetAdsDetails2Result1;

		elemGetAdsDetails2Response = new Element(qnGetAdsDetails2Response,
				typeGetAdsDetails2Response);

		// Operation: getHeaderAds2
		// soap:operation: http://tempuri.org/Ijava/getHeaderAds2
		// Request:

		// already listed: elemDuc2

		// already listed: elemPid2

		// already listed: elemW1

		// already listed: elemH1

		// already listed: elemAdsId1

		// already listed: elemSessionId1

		// already listed: elemImei2

		// already listed: elemUserAgent1

		// already listed: elemB1

		// already listed: elemVersion2

		Element elemBuildNo1 = new Element(qnBuildNo, Type.STRING);

		Element elemExtra1 = new Element(qnExtra, Type.STRING);

		ComplexType typeGetHeaderAds2 = new ComplexType();
		// Extends the ten header elements with buildno at index 10 and extra at index 11, giving
		// the twelve arguments of getHeaderAds2.
		typeGetHeaderAds2.elements = new Element[12];
		typeGetHeaderAds2.elements[0] = elemDuc2;
		typeGetHeaderAds2.elements[1] = elemPid2;
		typeGetHeaderAds2.elements[2] = elemW1;
		typeGetHeaderAds2.elements[3] = elemH1;
		typeGetHeaderAds2.elements[4] = elemAdsId1;
		typeGetHeaderAds2.elements[5] = elemSessionId1;
		typeGetHeaderAds2.elements[6] = elemImei2;
		typeGetHeaderAds2.elements[7] = elemUserAgent1;
		typeGetHeaderAds2.elements[8] = elemB1;
		typeGetHeaderAds2.elements[9] = elemVersion2;
		typeGetHeaderAds2.elements[10] = elemBuildNo1;
		typeGetHeaderAds2.elements[11] = elemExtra1;

		elemGetHeaderAds2 = new Element(qnGetHeaderAds2,
				typeGetHeaderAds2);

		// Response:

		Element elemGetHeaderAds2Result1 = new Element(
				qnGetHeaderAds2Result, Type.STRING);

		ComplexType typeGetHeaderAds2Response = new ComplexType();
		typeGetHeaderAds2Response.elements = new Element[1];
		typeGetHeaderAds2Response.elements[0] = elemGetHeaderAds2Result1;

		elemGetHeaderAds2Response = new Element(qnGetHeaderAds2Response,
				typeGetHeaderAds2Response);

		// Operation: getFooterAds2
		// soap:operation: http://tempuri.org/Ijava/getFooterAds2
		// Request:

		// already listed: elemDuc3

		// already listed: elemPid3

		// already listed: elemW2

		// already listed: elemH2

		// already listed: elemAdsId2

		// already listed: elemSessionId2

		// already listed: elemImei3

		// already listed: elemUserAgent2

		// already listed: elemB2

		// already listed: elemVersion3

		// already listed: elemBuildNo1

		// already listed: elemExtra1

		ComplexType typeGetFooterAds2 = new ComplexType();
		// Twelve elements in the same order as the header type: the footer's own ten Element
		// instances first, then the buildno and extra instances shared with the header request.
		typeGetFooterAds2.elements = new Element[12];
		typeGetFooterAds2.elements[0] = elemDuc3;
		typeGetFooterAds2.elements[1] = elemPid3;
		typeGetFooterAds2.elements[2] = elemW2;
		typeGetFooterAds2.elements[3] = elemH2;
		typeGetFooterAds2.elements[4] = elemAdsId2;
		typeGetFooterAds2.elements[5] = elemSessionId2;
		typeGetFooterAds2.elements[6] = elemImei3;
		typeGetFooterAds2.elements[7] = elemUserAgent2;
		typeGetFooterAds2.elements[8] = elemB2;
		typeGetFooterAds2.elements[9] = elemVersion3;
		typeGetFooterAds2.elements[10] = elemBuildNo1;
		typeGetFooterAds2.elements[11] = elemExtra1;

		elemGetFooterAds2 = new Element(qnGetFooterAds2,
				typeGetFooterAds2);

		// Response:

		Element elemGetFooterAds2Result1 = new Element(
				qnGetFooterAds2Result, Type.STRING);

		ComplexType typeGetFooterAds2Response = new ComplexType();
		typeGetFooterAds2Response.elements = new Element[1];
		typeGetFooterAds2Response.elements[0] = elemGetFooterAds2Result1;

		elemGetFooterAds2Response = new Element(qnGetFooterAds2Response,
				typeGetFooterAds2Response);

		// Operation: updateAds2
		// soap:operation: http://tempuri.org/Ijava/updateAds2
		// Request:

		// already listed: elemId1

		// already listed: elemOffset1

		// already listed: elemDucParam

		// already listed: elemVersion4

		elemUpdateAds2 = new Element(qnUpdateAds2, elemUpdateAds1);

		// Response:

		Element elemUpdateAds2Result1 = new Element(qnUpdateAds2Result,
				Type.INT);

		// updateAds2 sends the updateAds1 request type, but its result is declared INT, so the
		// method unboxes an Integer instead of returning a String.
		ComplexType typeUpdateAds2Response = new ComplexType();
		typeUpdateAds2Response.elements = new Element[1];
		typeUpdateAds2Response.elements[0] = elemUpdateAds2Result1;

		elemUpdateAds2Response = new Element(qnUpdateAds2Response,
				typeUpdateAds2Response);

		// Operation: updateAcu2
		// soap:operation: http://tempuri.org/Ijava/updateAcu2
		// Request:

		// already listed: elemUrl1

		// already listed: elemOffset1

		// already listed: elemDucParam

		// already listed: elemTotal1

		// already listed: elemSuccess1

		// already listed: elemVersion4

		elemUpdateAcu2 = new Element(qnUpdateAcu2, elemUpdateAcu1);

		// Response:

		Element elemUpdateAcu2Result1 = new Element(qnUpdateAcu2Result,
				Type.INT);

		// updateAcu2 sends the updateAcu1 request type with an INT result element of its own name.
		ComplexType typeUpdateAcu2Response = new ComplexType();
		typeUpdateAcu2Response.elements = new Element[1];
		typeUpdateAcu2Response.elements[0] = elemUpdateAcu2Result1;

		elemUpdateAcu2Response = new Element(qnUpdateAcu2Response,
				typeUpdateAcu2Response);

	}

	/**
	 * The four arguments map in order to pid, DUC, IMEI and version of the request type. The
	 * method returns the single string result element. A new Operation is built for each call, so
	 * the only state that carries over between calls is the stub's properties.
	 */
	public final String getAdsDetails2(String getAdsDetails2_1,
			String getAdsDetails2_2, String getAdsDetails2_3,
			String getAdsDetails2_4) throws RemoteException {
		Object[] params = new Object[4];

		params[0] = getAdsDetails2_1;

		params[1] = getAdsDetails2_2;

		params[2] = getAdsDetails2_3;

		params[3] = getAdsDetails2_4;

		// Pairs the operation name with its request and response descriptions; the element names
		// and types in these descriptions are what the SOAP message uses.
		Operation op = Operation.newInstance(qnGetAdsDetails2,
				elemGetAdsDetails2, elemGetAdsDetails2Response);

		// Properties are copied first so that the setProperty call below has the final word on the
		// SOAP action.
		copyProperties(op);
		op.setProperty(Operation.SOAPACTION_URI_PROPERTY,
				"http://tempuri.org/Ijava/getAdsDetails2");

		Object[] result;
		try {
			// invoke returns the decoded response wrapper as an Object array with one value per
			// element of the response type.
			result = (Object[]) op.invoke(params);
		} catch (JAXRPCException e) {
			// Failures come out of invoke as the unchecked JAXRPCException. A RemoteException
			// linked to it is unwrapped to honour the declared throws clause; any other cause
			// leaves the JAXRPCException to propagate unchanged.
			Throwable cause = e.getLinkedCause();

			if (cause instanceof RemoteException) {
				throw (RemoteException) cause;
			}

			throw e;
		}

		return (String) result[0];

	}

	/**
	 * The twelve arguments fill the request elements in order: Duc, Pid, W, H, AdsId, SessionId,
	 * IMEI, User_Agent, b, version, buildno, extra. Swapping two arguments sends each value under
	 * the wrong element name.
	 */
	public final String getHeaderAds2(String getHeaderAds2_1,
			String getHeaderAds2_2, String getHeaderAds2_3,
			String getHeaderAds2_4, String getHeaderAds2_5,
			String getHeaderAds2_6, String getHeaderAds2_7,
			String getHeaderAds2_8, String getHeaderAds2_9,
			String getHeaderAds2_10, String getHeaderAds2_11,
			String getHeaderAds2_12) throws RemoteException {
		Object[] params = new Object[12];

		params[0] = getHeaderAds2_1;

		params[1] = getHeaderAds2_2;

		params[2] = getHeaderAds2_3;

		params[3] = getHeaderAds2_4;

		params[4] = getHeaderAds2_5;

		params[5] = getHeaderAds2_6;

		params[6] = getHeaderAds2_7;

		params[7] = getHeaderAds2_8;

		params[8] = getHeaderAds2_9;

		params[9] = getHeaderAds2_10;

		params[10] = getHeaderAds2_11;

		params[11] = getHeaderAds2_12;

		Operation op = Operation.newInstance(qnGetHeaderAds2,
				elemGetHeaderAds2, elemGetHeaderAds2Response);

		copyProperties(op);
		op.setProperty(Operation.SOAPACTION_URI_PROPERTY,
				"http://tempuri.org/Ijava/getHeaderAds2");

		Object[] result;
		try {
			result = (Object[]) op.invoke(params);
		} catch (JAXRPCException e) {
			Throwable cause = e.getLinkedCause();

			if (cause instanceof RemoteException) {
				throw (RemoteException) cause;
			}

			throw e;
		}

		return (String) result[0];

	}

	/**
	 * Same twelve-argument order as getHeaderAds2, sent under the footer operation name and SOAP
	 * action. The single string result is returned.
	 */
	public final String getFooterAds2(String getFooterAds2_1,
			String getFooterAds2_2, String getFooterAds2_3,
			String getFooterAds2_4, String getFooterAds2_5,
			String getFooterAds2_6, String getFooterAds2_7,
			String getFooterAds2_8, String getFooterAds2_9,
			String getFooterAds2_10, String getFooterAds2_11,
			String getFooterAds2_12) throws RemoteException {
		Object[] params = new Object[12];

		params[0] = getFooterAds2_1;

		params[1] = getFooterAds2_2;

		params[2] = getFooterAds2_3;

		params[3] = getFooterAds2_4;

		params[4] = getFooterAds2_5;

		params[5] = getFooterAds2_6;

		params[6] = getFooterAds2_7;

		params[7] = getFooterAds2_8;

		params[8] = getFooterAds2_9;

		params[9] = getFooterAds2_10;

		params[10] = getFooterAds2_11;

		params[11] = getFooterAds2_12;

		Operation op = Operation.newInstance(qnGetFooterAds2,
				elemGetFooterAds2, elemGetFooterAds2Response);

		copyProperties(op);
		op.setProperty(Operation.SOAPACTION_URI_PROPERTY,
				"http://tempuri.org/Ijava/getFooterAds2");

		Object[] result;
		try {
			result = (Object[]) op.invoke(params);
		} catch (JAXRPCException e) {
			Throwable cause = e.getLinkedCause();

			if (cause instanceof RemoteException) {
				throw (RemoteException) cause;
			}

			throw e;
		}

		return (String) result[0];

	}

	/**
	 * Arguments fill id, offset, duc and version in that order. The INT result element is returned
	 * as a primitive int.
	 */
	public final int updateAds2(String updateAds2_1, String updateAds2_2,
			String updateAds2_3, String updateAds2_4) throws RemoteException {
		Object[] params = new Object[4];

		params[0] = updateAds2_1;

		params[1] = updateAds2_2;

		params[2] = updateAds2_3;

		params[3] = updateAds2_4;

		Operation op = Operation.newInstance(qnUpdateAds2, elemUpdateAds2,
				elemUpdateAds2Response);

		copyProperties(op);
		op.setProperty(Operation.SOAPACTION_URI_PROPERTY,
				"http://tempuri.org/Ijava/updateAds2");

		Object[] result;
		try {
			result = (Object[]) op.invoke(params);
		} catch (JAXRPCException e) {
			Throwable cause = e.getLinkedCause();

			if (cause instanceof RemoteException) {
				throw (RemoteException) cause;
			}

			throw e;
		}

		// The INT result arrives boxed as an Integer and is unboxed explicitly with intValue.
		return ((Integer) result[0]).intValue();

	}

	/**
	 * Arguments fill url, offset, duc, total, success and version in that order; the INT result is
	 * unboxed like updateAds2's.
	 */
	public final int updateAcu2(String updateAcu2_1, String updateAcu2_2,
			String updateAcu2_3, String updateAcu2_4, String updateAcu2_5,
			String updateAcu2_6) throws RemoteException {
		Object[] params = new Object[6];

		params[0] = updateAcu2_1;

		params[1] = updateAcu2_2;

		params[2] = updateAcu2_3;

		params[3] = updateAcu2_4;

		params[4] = updateAcu2_5;

		params[5] = updateAcu2_6;

		Operation op = Operation.newInstance(qnUpdateAcu2, elemUpdateAcu2,
				elemUpdateAcu2Response);

		copyProperties(op);
		op.setProperty(Operation.SOAPACTION_URI_PROPERTY,
				"http://tempuri.org/Ijava/updateAcu2");

		Object[] result;
		try {
			result = (Object[]) op.invoke(params);
		} catch (JAXRPCException e) {
			Throwable cause = e.getLinkedCause();

			if (cause instanceof RemoteException) {
				throw (RemoteException) cause;
			}

			throw e;
		}

		return ((Integer) result[0]).intValue();

	}

}
