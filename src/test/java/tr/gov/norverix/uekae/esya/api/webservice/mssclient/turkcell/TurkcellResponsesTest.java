/*
 * Unit tests that build the generated SOAP response objects by hand, with no service call. They
 * check that each Turkcell response adapter returns the phone number, transaction id, signature
 * bytes, status and profile URIs it was given. Small static helpers build the shared pieces: a
 * mobile user, a signature holding one fixed byte array, and a status whose numeric code the
 * adapters must report as its decimal string.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.apache.axis.types.NCName;
import org.apache.axis.types.URI;
import org.etsi.uri.TS102204.v1_1_2.MSS_ProfileRespType;
import org.etsi.uri.TS102204.v1_1_2.MSS_SignatureRespType;
import org.etsi.uri.TS102204.v1_1_2.MSS_StatusRespType;
import org.etsi.uri.TS102204.v1_1_2.MobileUserType;
import org.etsi.uri.TS102204.v1_1_2.MssURIType;
import org.etsi.uri.TS102204.v1_1_2.SignatureType;
import org.etsi.uri.TS102204.v1_1_2.StatusCodeType;
import org.etsi.uri.TS102204.v1_1_2.StatusType;
import org.junit.Test;

import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.profile.TurkcellProfileResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.signature.TurkcellSignatureResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.status.TurkcellStatusResponse;

/** The response classes read what the service answers, in the generated SOAP types. */
public class TurkcellResponsesTest
{
	/**
	 * Includes 0xFF, which is -1 as a signed Java byte, so a negative byte is also checked to come
	 * back unchanged.
	 */
	private static final byte[] SIGNATURE = { 1, 2, 3, (byte) 0xFF };

	private static MobileUserType user(String aMSISDN)
	{
		MobileUserType user = new MobileUserType();
		user.setMSISDN(aMSISDN);
		return user;
	}

	private static SignatureType signature()
	{
		SignatureType signature = new SignatureType();
		signature.setBase64Signature(SIGNATURE);
		return signature;
	}

	/**
	 * The code is stored as a BigInteger, as the generated status code type takes it; the adapters
	 * must report it as text, so 500 becomes "500".
	 */
	private static StatusType status(int aCode, String aMessage)
	{
		StatusCodeType code = new StatusCodeType();
		code.setValue(BigInteger.valueOf(aCode));
		StatusType status = new StatusType();
		status.setStatusCode(code);
		status.setStatusMessage(aMessage);
		return status;
	}

	/**
	 * Codes are compared as strings because Status holds them as text.
	 */
	private static void assertStatus(String aCode, String aMessage, Status aStatus)
	{
		assertEquals(aCode, aStatus.getStatusCode());
		assertEquals(aMessage, aStatus.getStatusMessage());
	}

	@Test
	public void signatureResponse()
	{
		MSS_SignatureRespType resp = new MSS_SignatureRespType();
		resp.setMobileUser(user("905551112233"));
		resp.setMSS_Signature(signature());
		resp.setMSSP_TransID(new NCName("mssp42"));
		resp.setStatus(status(500, "SIGNATURE"));

		// The test expects getTransId to give the MSSP transaction id set above.
		TurkcellSignatureResponse response = new TurkcellSignatureResponse(resp);
		assertArrayEquals(SIGNATURE, response.getSignature());
		assertEquals("mssp42", response.getTransId());
		assertEquals("905551112233", response.getMSISDN());
		assertStatus("500", "SIGNATURE", response.getStatus());
	}

	@Test
	public void statusResponse()
	{
		MSS_StatusRespType resp = new MSS_StatusRespType();
		resp.setMobileUser(user("905551112233"));
		resp.setMSS_Signature(signature());
		resp.setStatus(status(502, "VALID_SIGNATURE"));

		// No transaction id is set here, so only phone number, status and signature are checked.
		TurkcellStatusResponse response = new TurkcellStatusResponse(resp);
		assertEquals("905551112233", response.getMSISDN());
		assertStatus("502", "VALID_SIGNATURE", response.getStatus());
		assertArrayEquals(SIGNATURE, response.getSignature());
	}

	@Test
	public void profileResponse() throws Exception
	{
		MssURIType first = new MssURIType();
		first.setMssURI(new URI("http://localhost/profile/1"));
		MssURIType second = new MssURIType();
		second.setMssURI(new URI("http://localhost/profile/2"));
		MSS_ProfileRespType resp = new MSS_ProfileRespType();
		// Two profiles check that order is kept: the URIs must come back as strings in array
		// order.
		resp.setSignatureProfile(new MssURIType[] { first, second });
		resp.setStatus(status(100, "REQUEST_OK"));

		TurkcellProfileResponse response = new TurkcellProfileResponse(resp);
		assertArrayEquals(new String[] { "http://localhost/profile/1", "http://localhost/profile/2" }, response.getSignatureProfiles());
		assertStatus("100", "REQUEST_OK", response.getStatus());
	}
}
