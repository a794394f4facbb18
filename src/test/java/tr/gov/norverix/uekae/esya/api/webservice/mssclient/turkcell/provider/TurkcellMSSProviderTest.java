/*
 * Checks that each provider factory method, and the profile requester's constructor called
 * directly, fails with an ESYARuntimeException whose message equals the one LV itself reports, so
 * the refusal is passed on unaltered. The Requester interface lets one helper run every
 * construction path in the same way.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.profile.TurkcellProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

/** With no licence, every requester stops at the licence check. */
public class TurkcellMSSProviderTest
{
	interface Requester
	{
		Object create(MSSParams aParams) throws Exception;
	}

	/**
	 * Reads the expected message from LV instead of hard-coding it; if checkLD ever passed, the
	 * AssertionError shows the test's premise no longer holds.
	 */
	private static String licenceRefusal()
	{
		try {
			LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
		}
		catch (LE e) {
			return e.getMessage();
		}
		throw new AssertionError("licence check passed");
	}

	private static void assertRefused(Requester aRequester) throws Exception
	{
		MSSParams params = new MSSParams("http://localhost/ap", "pwd", "localhost");
		try {
			aRequester.create(params);
			// Reached only if construction returned normally; any exception type other than
			// ESYARuntimeException is not caught and fails the test as well.
			fail("requester created without a licence");
		}
		catch (ESYARuntimeException e) {
			assertEquals(licenceRefusal(), e.getMessage());
		}
	}

	@Test
	public void signatureRequesterIsRefused() throws Exception
	{
		assertRefused(p -> new TurkcellMSSProvider().getSignatureRequester(p));
	}

	@Test
	public void statusRequesterIsRefused() throws Exception
	{
		assertRefused(p -> new TurkcellMSSProvider().getStatusRequester(p));
	}

	@Test
	public void profileRequesterIsRefused() throws Exception
	{
		assertRefused(p -> new TurkcellMSSProvider().getProfileRequester(p));
		// The constructor reference tests TurkcellProfileRequest directly, without going through
		// the provider.
		assertRefused(TurkcellProfileRequest::new);
	}
}
