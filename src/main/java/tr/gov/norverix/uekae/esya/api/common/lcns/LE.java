/*
 * Checked exception with a message only, thrown by LV.checkLD when it refuses.
 */
package tr.gov.norverix.uekae.esya.api.common.lcns;

public class LE extends Exception
{
	public LE(String aMessage)
	{
		super(aMessage);
	}
}
