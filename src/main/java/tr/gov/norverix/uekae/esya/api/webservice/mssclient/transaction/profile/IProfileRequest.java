/*
 * Sends one profile query for a phone number under a caller-chosen transaction id.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public interface IProfileRequest
{
	IProfileResponse sendRequest(String aTransId, String aMSISDN) throws ESYAException;
}
