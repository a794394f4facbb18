/*
 * Read side of a profile answer: status plus the signature profile URIs as strings.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile;

import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;

public interface IProfileResponse
{
	Status getStatus();

	String[] getSignatureProfiles();
}
