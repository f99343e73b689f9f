/*
 * Stand-in for the ksoap2 client library: POSTs the envelope's request with its SOAPAction and
 * reads the result text of the response; a SOAP fault or an HTTP error throws.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AndroidHttpTransport {
	/** Kept for callers; this stand-in keeps no dumps. */
	public boolean debug;
	private final String url;

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		byte[] request = ((SoapSerializationEnvelope) envelope).toXml().getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(request);
		out.close();
		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		byte[] response = in == null ? new byte[0] : readAll(in);
		Element reply;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(response));
			reply = firstElement(doc.getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0));
		} catch (Exception e) {
			reply = null;
		}
		// A fault is thrown here as a plain IOException carrying its faultstring, where ksoap2
		// uses its own SoapFault class.
		if (reply != null && "Fault".equals(reply.getLocalName())) {
			Node text = reply.getElementsByTagName("faultstring").item(0);
			throw new IOException("The service reported a fault: "
					+ (text == null ? "" : text.getTextContent()));
		}
		if (reply == null || status >= 400) {
			throw new IOException("No SOAP reply from " + url + " (status " + status + ")");
		}
		Element result = firstElement(reply);
		// bodyIn gets the first result element's text as a String, where ksoap2 gives a
		// SoapPrimitive or SoapObject.
		envelope.bodyIn = result == null ? "" : result.getTextContent();
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}
}
