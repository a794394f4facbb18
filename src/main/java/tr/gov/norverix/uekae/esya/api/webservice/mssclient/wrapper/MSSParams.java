/*
 * Holds what every requester needs. AP id, password and MSSP DNS name are fixed at construction,
 * while per-service URLs and timeouts are optional and can be changed afterwards. URLs stay null
 * until set, and the profile requester then keeps the locator's default endpoint.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper;

public class MSSParams
{
	private final String apId;
	private final String pwd;
	private final String dnsName;
	private String msspSignatureQueryUrl;
	private String msspStatusQueryUrl;
	private String msspProfileQueryUrl;
	/** 0 leaves the SOAP client's own connection timeout. */
	private int connectionTimeoutMs = 0;
	/** Seconds that the MSSP may wait for the user. */
	private int msspRequestTimeout = 120;

	public MSSParams(String aApId, String aPwd, String aDnsName)
	{
		apId = aApId;
		pwd = aPwd;
		dnsName = aDnsName;
	}

	public String get_apId()
	{
		return apId;
	}

	public String get_pwd()
	{
		return pwd;
	}

	public String get_dnsName()
	{
		return dnsName;
	}

	/**
	 * Parsed into BigInteger by the requester, so it must stay a decimal string; both versions are
	 * always "1".
	 */
	public String get_majorVersion()
	{
		return "1";
	}

	public String get_minorVersion()
	{
		return "1";
	}

	public String getMsspSignatureQueryUrl()
	{
		return msspSignatureQueryUrl;
	}

	public void setMsspSignatureQueryUrl(String aUrl)
	{
		msspSignatureQueryUrl = aUrl;
	}

	public String getMsspStatusQueryUrl()
	{
		return msspStatusQueryUrl;
	}

	public void setMsspStatusQueryUrl(String aUrl)
	{
		msspStatusQueryUrl = aUrl;
	}

	public String getMsspProfileQueryUrl()
	{
		return msspProfileQueryUrl;
	}

	public void setMsspProfileQueryUrl(String aUrl)
	{
		msspProfileQueryUrl = aUrl;
	}

	/**
	 * Boxes the primitive field, so the result is never null.
	 */
	public Integer getConnectionTimeoutMs()
	{
		return connectionTimeoutMs;
	}

	public void setConnectionTimeoutMs(int aTimeoutMs)
	{
		connectionTimeoutMs = aTimeoutMs;
	}

	public int getMsspRequestTimeout()
	{
		return msspRequestTimeout;
	}

	/**
	 * No range check is made; any int is stored as given.
	 */
	public void setMsspRequestTimeout(int aTimeoutSeconds)
	{
		msspRequestTimeout = aTimeoutSeconds;
	}
}
