/*
 * Queries the state of an earlier signature by its MSSP and AP transaction ids.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public interface IStatusRequest
{
	IStatusResponse sendRequest(String aMsspTransId, String aApTransId) throws ESYAException;
}
