/*
 * Adapts the generated SOAP profile answer to IProfileResponse, reading the wrapped object on each
 * call instead of copying its fields at construction.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.profile;

import org.etsi.uri.TS102204.v1_1_2.MSS_ProfileRespType;
import org.etsi.uri.TS102204.v1_1_2.MssURIType;

import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileResponse;

public class TurkcellProfileResponse implements IProfileResponse
{
	MSS_ProfileRespType response = null;

	public TurkcellProfileResponse(MSS_ProfileRespType aResponse)
	{
		response = aResponse;
	}

	@Override
	public Status getStatus()
	{
		// Expects the status and its code to be present; the BigInteger code becomes its decimal
		// text, so 100 gives "100".
		return new Status(response.getStatus().getStatusCode().getValue().toString(), response.getStatus().getStatusMessage());
	}

	@Override
	public String[] getSignatureProfiles()
	{
		MssURIType[] profiles = response.getSignatureProfile();
		// A missing profile list yields an empty array, never null.
		if (profiles == null)
			return new String[0];
		String[] uris = new String[profiles.length];
		for (int i = 0; i < profiles.length; i++)
			uris[i] = profiles[i].getMssURI().toString();
		return uris;
	}
}
