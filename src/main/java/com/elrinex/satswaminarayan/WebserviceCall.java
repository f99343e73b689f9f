/*
 * Sends one-argument SOAP 1.1 requests to a fixed .asmx endpoint and returns the reply as a
 * string. Each public method stores the action and request object in fields, then calls
 * SetEnvelope to wrap that request and create a fresh transport, and then performs the call.
 * Because of this, the shared fields are rewritten on every request. Four methods send a parameter
 * named "tablename" and one sends "w_ExamId"; otherwise they are identical. Failures come back as
 * the exception's text instead of being thrown, so callers can only tell errors from data by
 * parsing the result.
 */
package com.elrinex.satswaminarayan;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class WebserviceCall {

	/**
	 * Request body built by the latest call; SetEnvelope reads it, so it must be assigned before
	 * SetEnvelope runs.
	 */
	SoapObject sobj=null, objMessages = null;
	SoapSerializationEnvelope envelope;
	AndroidHttpTransport androidHttpTransport;
	String SOAP_ACTION;
	String namespace = "http://tempuri.org/";
	private String url = "http://service.example/jsonservice.asmx";

	protected void SetEnvelope() {
		try {
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			System.out.println(envelope);
			// Marks the envelope for .NET-style encoding, matching the .asmx service.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(sobj);
			androidHttpTransport = new AndroidHttpTransport(url);
			androidHttpTransport.debug = true;
		} catch (Exception e) {
			// Errors here are only printed, not passed to the caller.
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}
	
	
public String  getActivitymainimage(String methodName, String tablename) {
		
		String result;
		try {

			// The SOAP action is the namespace followed by the method name, and the same pair
			// names the request element below.
			SOAP_ACTION = namespace + methodName;
			sobj = new SoapObject(namespace, methodName);
			
			PropertyInfo pinfo = new PropertyInfo();
			pinfo.setName("tablename");
			pinfo.setValue(tablename);
			pinfo.setType(String.class);
			sobj.addProperty(pinfo);
			
			SetEnvelope();
			try {

				androidHttpTransport.call(SOAP_ACTION, envelope);
				result = envelope.getResponse().toString();
				
			} catch (Exception e) {
				// Network and SOAP fault errors become the returned string, namely the exception's
				// class name and message.
				result = e.toString();
			}
		} catch (Exception ex) {
			result = ex.toString();
		}
		return result;
	}

public String  getActivitydatewiseimage(String methodName, String tablename) {
	
	String result;
	try {

		SOAP_ACTION = namespace + methodName;
		sobj = new SoapObject(namespace, methodName);
		
		PropertyInfo pinfo = new PropertyInfo();
		pinfo.setName("tablename");
		pinfo.setValue(tablename);
		pinfo.setType(String.class);
		sobj.addProperty(pinfo);
		
		SetEnvelope();
		try {

			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = envelope.getResponse().toString();
			
		} catch (Exception e) {
			result = e.toString();
		}
	} catch (Exception ex) {
		result = ex.toString();
	}
	return result;
	}
	
	public String  getActivityfinalimage(String methodName, String tablename) {
		
		String result;
		try {
			
			SOAP_ACTION = namespace + methodName;
			sobj = new SoapObject(namespace, methodName);
			
			PropertyInfo pinfo = new PropertyInfo();
			pinfo.setName("tablename");
			pinfo.setValue(tablename);
			pinfo.setType(String.class);
			sobj.addProperty(pinfo);
			
			SetEnvelope();
			try {
				
				androidHttpTransport.call(SOAP_ACTION, envelope);
				result = envelope.getResponse().toString();
				
			} catch (Exception e) {
				result = e.toString();
			}
		} catch (Exception ex) {
			result = ex.toString();
		}
		return result;
	}

/**
 * Called by Loadvideo with "GetfromdatabaseTable" and a table name; the reply text is parsed there
 * as a JSON array.
 */
public String  getaudio(String methodName, String tablename) {
	
	String result;
	try {

		SOAP_ACTION = namespace + methodName;
		sobj = new SoapObject(namespace, methodName);
		
		PropertyInfo pinfo = new PropertyInfo();
		pinfo.setName("tablename");
		pinfo.setValue(tablename);
		pinfo.setType(String.class);
		sobj.addProperty(pinfo);
		
		SetEnvelope();
		try {

			androidHttpTransport.call(SOAP_ACTION, envelope);
			// getResponse yields the body's result object, and toString turns it into the text the
			// caller parses.
			result = envelope.getResponse().toString();
			
		} catch (Exception e) {
			result = e.toString();
		}
	} catch (Exception ex) {
		result = ex.toString();
	}
	return result;
}

public String getsubcategoryvideothumbnail(String methodName, String examid) {

	String result;
	try {

		SOAP_ACTION = namespace + methodName;
		sobj = new SoapObject(namespace, methodName);

		PropertyInfo pinfo = new PropertyInfo();
		// The only method whose parameter is not named "tablename".
		pinfo.setName("w_ExamId");
		pinfo.setValue(examid);
		pinfo.setType(String.class);
		sobj.addProperty(pinfo);

		SetEnvelope();
		try {

			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = envelope.getResponse().toString();

		} catch (Exception e) {
			result = e.toString();
		}
	} catch (Exception ex) {
		result = ex.toString();
	}
	return result;

}


}
