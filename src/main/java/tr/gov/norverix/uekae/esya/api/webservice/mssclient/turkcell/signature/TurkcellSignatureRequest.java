/*
 * Builds synchronous signature requests in the ETSI TS 102 204 format and sends them to a Turkcell
 * MSSP through an Axis SOAP stub. The constructor checks the licence and creates the stub from the
 * locator. It then calls setMSSParams, which fills the fixed per-connection fields of one
 * MSS_SignatureReqType kept for the life of the object. Each sendRequest writes the
 * per-transaction fields into that same object, calls the stub and wraps the reply in a
 * TurkcellSignatureResponse. populateRequest relies on the AP_Info and data objects that
 * applyParams created, so params must be applied before any send.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.signature;

import com.turkcelltech.mobilesignature.validation.soap.MSS_SignatureBindingStub;
import com.turkcelltech.mobilesignature.validation.soap.MSS_SignatureServiceLocator;

import java.math.BigInteger;
import java.util.Calendar;

import org.apache.axis.types.NCName;
import org.apache.axis.types.PositiveInteger;
import org.apache.axis.types.URI;
import org.etsi.uri.TS102204.v1_1_2.DataType;
import org.etsi.uri.TS102204.v1_1_2.MSS_SignatureReqType;
import org.etsi.uri.TS102204.v1_1_2.MSS_SignatureRespType;
import org.etsi.uri.TS102204.v1_1_2.MeshMemberType;
import org.etsi.uri.TS102204.v1_1_2.MessageAbstractTypeAP_Info;
import org.etsi.uri.TS102204.v1_1_2.MessageAbstractTypeMSSP_Info;
import org.etsi.uri.TS102204.v1_1_2.MessagingModeType;
import org.etsi.uri.TS102204.v1_1_2.MobileUserType;
import org.etsi.uri.TS102204.v1_1_2.MssURIType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer.ISignable;

public class TurkcellSignatureRequest implements ISignatureRequest
{
	/**
	 * Request object reused across sends: applyParams sets connection-level fields and
	 * populateRequest overwrites the transaction-level ones.
	 */
	private MSS_SignatureReqType signatureReq;
	/**
	 * Created once in the constructor and used by both sendRequest and setServiceUrl.
	 */
	MSS_SignatureBindingStub signatureBinding;
	private MSSParams params;
	Logger logger;

	/**
	 * A licence failure escapes as ESYARuntimeException. Every other setup failure, including a
	 * null connection timeout failing on unboxing, is logged and wrapped in a checked
	 * ESYAException.
	 */
	public TurkcellSignatureRequest(MSSParams aParams) throws ESYAException
	{
		logger      = LoggerFactory.getLogger(TurkcellSignatureRequest.class);
		signatureReq= new MSS_SignatureReqType();
		try {
			LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
		}
		catch(LE e){
			throw new ESYARuntimeException(stringTable[10]+e.getMessage());
		}
        try
        {
			logger.debug(stringTable[11]);
            MSS_SignatureServiceLocator locator = new MSS_SignatureServiceLocator();
            String msspSignatureQueryUrl = aParams.getMsspSignatureQueryUrl();
            // A null URL keeps the endpoint address built into the locator.
            if (msspSignatureQueryUrl != null)
                locator.setMSS_SignatureEndpointAddress(msspSignatureQueryUrl);
            // The cast to the concrete stub is needed for setTimeout and _setProperty, which the
            // service interface does not offer.
            signatureBinding = (MSS_SignatureBindingStub) locator.getMSS_Signature();
            Integer nConnTimeOut = aParams.getConnectionTimeoutMs();
            // Zero or a negative value leaves the stub's default timeout; for example 30000 sets a
            // 30-second socket timeout.
            if (nConnTimeOut>0)
                signatureBinding.setTimeout(nConnTimeOut);
			logger.debug(stringTable[9]);
            setMSSParams(aParams);
        }
        catch (Exception ex) {
			String err = stringTable[12];
			logger.error(err, ex);
			throw new ESYAException(err, ex);
        }
	}

    /**
     * Replaces the stored params and rebuilds the fixed request fields. Any exception from
     * applyParams is logged and rethrown as ESYAException, such as a malformed AP ID URI, a
     * non-numeric version or a non-positive timeout.
     */
    @Override
	public void setMSSParams(MSSParams aParams) throws ESYAException
	{
		logger.debug(stringTable[2]);
        params = aParams;
        try {
            applyParams();
        } catch (Exception ex) {
			String err = stringTable[1];
			logger.error(err, ex);
			throw new ESYAException(err, ex);
        }
        logger.debug(stringTable[0]);
	}

    @Override
	public void setServiceUrl(String aServiceUrl)
	{
		// Sets the URL as a property on the stub, so it affects later calls made through this
		// binding.
		signatureBinding._setProperty(stringTable[3], aServiceUrl);
	}

    /**
     * Blocks until the MSSP answers, because the messaging mode is synch. SOAP faults, transport
     * errors and invalid ids or URIs are all turned into ESYAException.
     */
    @Override
	public ISignatureResponse sendRequest(String aTransId, String aMSISDN, ISignable aSignable) throws ESYAException
	{
        logger.debug(stringTable[8]);
        MSS_SignatureRespType ret;
        try {
            populateRequest(aTransId, aMSISDN, aSignable);
			ret = signatureBinding.MSS_Signature(signatureReq); 
			logger.debug(stringTable[6]);
			return new TurkcellSignatureResponse(ret);
        } catch (Exception ex) {
			String err = stringTable[7];
			logger.error(err, ex);
			throw new ESYAException(err, ex);
        }
	}

    private void applyParams() throws URI.MalformedURIException
    {
        // BigInteger parsing throws NumberFormatException for non-numeric version strings;
        // setMSSParams catches it through its generic handler.
        signatureReq.setMajorVersion(new BigInteger(params.get_majorVersion()));
        signatureReq.setMinorVersion(new BigInteger(params.get_minorVersion()));

        MessageAbstractTypeAP_Info apinfo = new MessageAbstractTypeAP_Info();
        apinfo.setAP_ID(new URI(params.get_apId()));
        apinfo.setAP_PWD(params.get_pwd());

        // The instant is captured when params are applied, so every request sent through this
        // object carries that same time until setMSSParams runs again.
        apinfo.setInstant(Calendar.getInstance());
        signatureReq.setAP_Info(apinfo);

        MessageAbstractTypeMSSP_Info mssinfo = new MessageAbstractTypeMSSP_Info();

        MeshMemberType mesh = new MeshMemberType();
        mesh.setDNSName(params.get_dnsName());

        mssinfo.setMSSP_ID(mesh);
        signatureReq.setMSSP_Info(mssinfo);

        // Empty placeholder whose value, encoding and MIME type populateRequest fills. Without it,
        // getDataToBeSigned() there would return null.
        DataType mssDataToBeSigned = new DataType();
        signatureReq.setDataToBeSigned(mssDataToBeSigned);

        DataType mssDataToBeDiplayed = new DataType();
        mssDataToBeDiplayed.setEncoding(stringTable[13]);
        mssDataToBeDiplayed.setMimeType(stringTable[14]);
        // Placeholder for the displayed text; populateRequest sets its value, MIME type and
        // encoding on each send.
        signatureReq.setDataToBeDisplayed(new DataType());

        signatureReq.setMessagingMode(MessagingModeType.synch);
        String sMSSPRequestTimeout = String.valueOf(params.getMsspRequestTimeout());
        // PositiveInteger accepts only values of 1 or more. A timeout of 120 becomes "120", while
        // 0 makes the constructor throw, which setMSSParams wraps.
        PositiveInteger timeout = new PositiveInteger(sMSSPRequestTimeout);
        signatureReq.setTimeOut(timeout);
    }

	/**
	 * Must run after applyParams, because it writes into the AP_Info and DataType objects that
	 * applyParams attached. An id that is not a valid XML NCName or a malformed URI makes
	 * construction throw here.
	 */
	private void populateRequest(String transId, String msisdn, ISignable aSignable) throws URI.MalformedURIException
	{
		signatureReq.getAP_Info().setAP_TransID(new NCName(transId));
		// A fresh MobileUserType is attached on each call, so only the current MSISDN is sent.
		MobileUserType mobileUser = new MobileUserType();
		signatureReq.setMobileUser(mobileUser);
		signatureReq.getMobileUser().setMSISDN(msisdn);
		signatureReq.getDataToBeSigned().set_value(aSignable.getValueToBeSigned());
		signatureReq.getDataToBeSigned().setEncoding(aSignable.getEncoding());
		signatureReq.getDataToBeSigned().setMimeType(aSignable.getMimeType());
		signatureReq.getDataToBeDisplayed().set_value(aSignable.getValueToBeDisplayed());
		signatureReq.getDataToBeDisplayed().setMimeType(stringTable[4]);
		signatureReq.getDataToBeDisplayed().setEncoding(stringTable[5]);
		MssURIType mssFormat = new MssURIType();
		// The MSS format URI comes from the signable's signature type, for example the URL chosen
		// for the requested signature kind.
		mssFormat.setMssURI(new URI(aSignable.getSignatureType().getSignatureUrl()));
        signatureReq.setMSS_Format(mssFormat);

        if (aSignable.getHashURI()!=null)
        {
            // the hash URI is sent as the signature profile
            MssURIType mssProfile = new MssURIType();
            mssProfile.setMssURI(new URI(aSignable.getHashURI()));
            signatureReq.setSignatureProfile(mssProfile);
        }
	}

	/**
	 * Log messages, the stub property key, and the display-data MIME type and encoding values,
	 * read by index throughout the class.
	 */
	private static final String[] stringTable = {
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		""
	};
}
