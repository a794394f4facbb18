/*
 * Hands out Turkcell requesters for profile, status and signature transactions, each built from
 * the caller's MSSParams. Only the profile path checks the MOBILIMZA licence in this class. It
 * rethrows a licence failure as an unchecked ESYARuntimeException, so callers get it even though
 * only ESYAException is declared. The signature requester runs the same check in its own
 * constructor. The provider keeps no state, so each call builds a new, independent requester.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.provider;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.provider.IMSSProvider;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.profile.TurkcellProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.signature.TurkcellSignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.status.TurkcellStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

public class TurkcellMSSProvider implements IMSSProvider
{
	public TurkcellMSSProvider()
	{

	}

	@Override
	public IProfileRequest getProfileRequester(MSSParams aParams) throws ESYAException
	{
		try {
			LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
		}
		catch(LE e){
			// LE is wrapped rather than declared, so a licence failure bypasses callers'
			// ESYAException handling and propagates as a runtime exception.
			throw new ESYARuntimeException(errorPrefix+e.getMessage());
		}
		return new TurkcellProfileRequest(aParams);
	}

	@Override
	public IStatusRequest getStatusRequester(MSSParams aParams) throws ESYAException {
		// No licence check runs here; the returned requester does its own setup from aParams.
		return new TurkcellStatusRequest(aParams);
	}

	@Override
	public ISignatureRequest getSignatureRequester(MSSParams aParams) throws ESYAException {
		return new TurkcellSignatureRequest(aParams);
	}

    /**
     * Prefix put in front of licence error messages before they are rethrown.
     */
    private static final String errorPrefix="";

}
