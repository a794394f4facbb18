/*
 * Unchecked exception with a message only; the profile requester throws it when the licence check
 * refuses.
 */
package tr.gov.norverix.uekae.esya.api.common;

public class ESYARuntimeException extends RuntimeException
{
	public ESYARuntimeException(String aMessage)
	{
		super(aMessage);
	}
}
