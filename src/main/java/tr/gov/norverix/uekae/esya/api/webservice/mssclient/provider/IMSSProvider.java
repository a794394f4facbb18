/*
 * Factory for the three kinds of requester: profile query, status query and signature. Each is
 * built from one MSSParams holding credentials, service addresses and timeouts. Creation may fail
 * with ESYAException, and the provider test expects the Turkcell factory methods to fail with
 * ESYARuntimeException when the licence check refuses.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.provider;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

public interface IMSSProvider
{
	IProfileRequest getProfileRequester(MSSParams aParams) throws ESYAException;

	IStatusRequest getStatusRequester(MSSParams aParams) throws ESYAException;

	ISignatureRequest getSignatureRequester(MSSParams aParams) throws ESYAException;
}
