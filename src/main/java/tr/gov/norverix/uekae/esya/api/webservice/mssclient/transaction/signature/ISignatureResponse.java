/*
 * Signature answer with status, signature bytes, transaction id and phone number; of these getters
 * only getRawSignature declares ESYAException.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;

public interface ISignatureResponse
{
	Status getStatus();

	byte[] getSignature();

	String getTransId();

	String getMSISDN();

	byte[] getRawSignature() throws ESYAException;
}
