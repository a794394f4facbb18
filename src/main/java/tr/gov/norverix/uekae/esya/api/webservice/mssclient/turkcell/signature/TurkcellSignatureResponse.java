/*
 * Read-only adapter that exposes a TS 102 204 signature response through ISignatureResponse. Each
 * getter walks the wrapped object when called, with no null checks, so a missing status,
 * signature, id or mobile user raises NullPointerException at that call.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.signature;

import org.etsi.uri.TS102204.v1_1_2.MSS_SignatureRespType;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;

public class TurkcellSignatureResponse implements ISignatureResponse
{
	MSS_SignatureRespType response = null;
	public TurkcellSignatureResponse(MSS_SignatureRespType aResponse)
	{
		response = aResponse;
	}

	@Override
	public Status getStatus()
	{
		// The status code's numeric value is turned into a string and paired with the status
		// message.
		return new Status(response.getStatus().getStatusCode().getValue().toString(),response.getStatus().getStatusMessage());
	}

	@Override
	public byte[] getSignature()
	{
		return response.getMSS_Signature().getBase64Signature();
	}

	@Override
	public String getTransId()
	{
		return response.getMSSP_TransID().toString();
	}

	@Override
	public String getMSISDN()
	{
		return response.getMobileUser().getMSISDN();
	}

	@Override
	public byte[] getRawSignature() throws ESYAException
	{
	    // Always returns null; callers must use getSignature for the signature bytes.
	    return null;
	}
}
