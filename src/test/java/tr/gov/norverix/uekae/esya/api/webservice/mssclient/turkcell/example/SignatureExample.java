/*
 * Command-line example of the whole signing flow. It hashes the text with SHA-256, Base64-encodes
 * the digest, and offers that digest for signing while the plain text is what is shown to the
 * user. Parameters point at local service addresses, and the requester comes from the Turkcell
 * provider. Any ESYA exception, including a licence refusal, is printed as refused rather than
 * thrown.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.example;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.provider.TurkcellMSSProvider;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer.ISignable;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer.SignatureType;

/** A caller's part: asks the mobile user to sign the text given on the command line. */
public class SignatureExample
{
	public static void main(String[] aArgs) throws Exception
	{
		// Without an argument the text is "Hello"; it is hashed as UTF-8 bytes, so the digest does
		// not depend on the platform charset.
		final String text = aArgs.length > 0 ? aArgs[0] : "Hello";
		final String digest = Base64.getEncoder().encodeToString(
				MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));

		// The AP id must parse as a URI, since the requesters wrap it in an Axis URI.
		MSSParams params = new MSSParams("http://localhost/ap", "password", "localhost");
		params.setMsspSignatureQueryUrl("http://localhost:8080/MSS_Signature");
		params.setMsspStatusQueryUrl("http://localhost:8080/MSS_StatusQuery");
		params.setMsspProfileQueryUrl("http://localhost:8080/MSS_ProfileQuery");

		ISignable signable = new ISignable()
		{
			public String getValueToBeSigned() { return digest; }
			public String getValueToBeDisplayed() { return text; }
			// Declares the signed value as Base64, matching the encoded digest above.
			public String getEncoding() { return "base64"; }
			public String getMimeType() { return "application/octet-stream"; }
			// No hash URI is given, and the format is PKCS1.
			public String getHashURI() { return null; }
			public SignatureType getSignatureType() { return SignatureType.PKCS1; }
		};

		try {
			ISignatureRequest requester = new TurkcellMSSProvider().getSignatureRequester(params);
			// The transaction id is "T" followed by the current time in milliseconds, so 1234
			// would give T1234, and runs started in different milliseconds get different ids.
			ISignatureResponse response = requester.sendRequest("T" + System.currentTimeMillis(), "905555555555", signable);
			System.out.println("Status: " + response.getStatus().getStatusCode() + " " + response.getStatus().getStatusMessage());
			System.out.println("Signature: " + Base64.getEncoder().encodeToString(response.getSignature()));
		}
		catch (ESYARuntimeException | ESYAException e) {
			System.out.println("Refused: " + e.getMessage());
		}
	}
}
