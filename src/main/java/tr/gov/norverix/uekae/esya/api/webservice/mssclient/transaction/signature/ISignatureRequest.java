/*
 * Signature requester whose parameters and service address can be reset after creation.
 * sendRequest then sends the ISignable's content to the given phone number under the given
 * transaction id.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer.ISignable;

public interface ISignatureRequest
{
	void setMSSParams(MSSParams aParams) throws ESYAException;

	void setServiceUrl(String aServiceUrl);

	ISignatureResponse sendRequest(String aTransId, String aMSISDN, ISignable aSignable) throws ESYAException;
}
