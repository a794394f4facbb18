/*
 * Each constant holds one format URI as a plain string, which getSignatureUrl returns unchanged.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer;

/** The MSS_Format URIs of ETSI TS 102 204. */
public enum SignatureType
{
	PKCS1("http://uri.etsi.org/TS102204/v1.1.2#PKCS1"),
	PKCS7("http://uri.etsi.org/TS102204/v1.1.2#PKCS7");

	private final String signatureUrl;

	SignatureType(String aSignatureUrl)
	{
		signatureUrl = aSignatureUrl;
	}

	public String getSignatureUrl()
	{
		return signatureUrl;
	}
}
