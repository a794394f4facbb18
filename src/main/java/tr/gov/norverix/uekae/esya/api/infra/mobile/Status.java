/*
 * Immutable pair of status code and message, both held as text; the profile response turns the
 * numeric SOAP code into a string.
 */
package tr.gov.norverix.uekae.esya.api.infra.mobile;

public class Status
{
	private final String statusCode;
	private final String statusMessage;

	public Status(String aStatusCode, String aStatusMessage)
	{
		statusCode = aStatusCode;
		statusMessage = aStatusMessage;
	}

	public String getStatusCode()
	{
		return statusCode;
	}

	public String getStatusMessage()
	{
		return statusMessage;
	}
}
