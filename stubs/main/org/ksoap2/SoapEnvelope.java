/*
 * Stand-in for the ksoap2 client library, which no registry serves: a SOAP envelope of one
 * version. The project's README.md names it.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;
	/** The request's body element, and the response's result once a call has read it. */
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
