/*
 * Profile query client for the mobile signature service, built on the Axis SOAP stub. The
 * constructor first runs the licence check, then points the locator at the configured URL, sets
 * the connection timeout and fills one reusable request with version, AP credentials, timestamp
 * and MSSP DNS name. Each sendRequest writes the transaction id and phone number into that same
 * request object, calls the service and wraps the answer, so concurrent calls on one instance
 * would overwrite each other's fields. With the LV shown, checkLD always throws, so construction
 * always ends in ESYARuntimeException before any network setup.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.profile;

import com.turkcelltech.mobilesignature.validation.soap.MSS_ProfileQueryBindingStub;
import com.turkcelltech.mobilesignature.validation.soap.MSS_ProfileQueryServiceLocator;

import java.math.BigInteger;
import java.util.Calendar;

import org.apache.axis.types.NCName;
import org.apache.axis.types.URI;
import org.etsi.uri.TS102204.v1_1_2.MSS_ProfileReqType;
import org.etsi.uri.TS102204.v1_1_2.MSS_ProfileRespType;
import org.etsi.uri.TS102204.v1_1_2.MeshMemberType;
import org.etsi.uri.TS102204.v1_1_2.MessageAbstractTypeAP_Info;
import org.etsi.uri.TS102204.v1_1_2.MessageAbstractTypeMSSP_Info;
import org.etsi.uri.TS102204.v1_1_2.MobileUserType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

public class TurkcellProfileRequest implements IProfileRequest
{
	/**
	 * Built once per instance and reused for every call; sendRequest overwrites its transaction id
	 * and mobile user each time.
	 */
	private MSS_ProfileReqType profileReq;
	MSS_ProfileQueryBindingStub profileBinding;
	Logger logger;

	public TurkcellProfileRequest(MSSParams aParams) throws ESYAException
	{
		logger      = LoggerFactory.getLogger(TurkcellProfileRequest.class);
		profileReq  = new MSS_ProfileReqType();
		try {
			// The refusal is rethrown as an unchecked ESYARuntimeException carrying LE's message,
			// so it escapes the ESYAException wrapping below; the provider test compares this
			// message with LV's own.
			LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
		}
		catch(LE e){
			throw new ESYARuntimeException(e.getMessage());
		}
		try
		{
			MSS_ProfileQueryServiceLocator locator = new MSS_ProfileQueryServiceLocator();
			String msspProfileQueryUrl = aParams.getMsspProfileQueryUrl();
			// With no URL set, the locator keeps its built-in endpoint address.
			if (msspProfileQueryUrl != null)
				locator.setMSS_ProfilePortEndpointAddress(msspProfileQueryUrl);
			profileBinding = (MSS_ProfileQueryBindingStub) locator.getMSS_ProfilePort();
			// The Integer is unboxed here; 0 or a negative value leaves the stub's own timeout,
			// while for example 30000 is passed on as is.
			Integer nConnTimeOut = aParams.getConnectionTimeoutMs();
			if (nConnTimeOut>0)
				profileBinding.setTimeout(nConnTimeOut);
			// Any failure in here, such as an AP id that is not a valid URI or a non-numeric
			// version, is caught below and wrapped in ESYAException.
			applyParams(aParams);
		}
		catch (Exception ex) {
			String err = "Profile query client could not be created";
			logger.error(err, ex);
			throw new ESYAException(err, ex);
		}
	}

	@Override
	public IProfileResponse sendRequest(String aTransId, String aMSISDN) throws ESYAException
	{
		try {
			// Depends on applyParams having set AP_Info in the constructor; an id that NCName does
			// not accept fails here and is wrapped as ESYAException.
			profileReq.getAP_Info().setAP_TransID(new NCName(aTransId));
			MobileUserType mobileUser = new MobileUserType();
			mobileUser.setMSISDN(aMSISDN);
			profileReq.setMobileUser(mobileUser);
			// Blocking SOAP call; any fault or transport error is caught below and rethrown as
			// ESYAException with the cause kept.
			MSS_ProfileRespType ret = profileBinding.MSS_ProfileQuery(profileReq);
			return new TurkcellProfileResponse(ret);
		} catch (Exception ex) {
			String err = "Profile query failed";
			logger.error(err, ex);
			throw new ESYAException(err, ex);
		}
	}

	private void applyParams(MSSParams aParams) throws URI.MalformedURIException
	{
		// Versions arrive as decimal strings; MSSParams always gives "1", so both become
		// BigInteger 1.
		profileReq.setMajorVersion(new BigInteger(aParams.get_majorVersion()));
		profileReq.setMinorVersion(new BigInteger(aParams.get_minorVersion()));

		MessageAbstractTypeAP_Info apinfo = new MessageAbstractTypeAP_Info();
		apinfo.setAP_ID(new URI(aParams.get_apId()));
		apinfo.setAP_PWD(aParams.get_pwd());
		// Stamped once at construction, so every later request from this instance carries that
		// same instant.
		apinfo.setInstant(Calendar.getInstance());
		profileReq.setAP_Info(apinfo);

		// The MSSP is identified only by its DNS name, inside a mesh member entry.
		MeshMemberType mesh = new MeshMemberType();
		mesh.setDNSName(aParams.get_dnsName());
		MessageAbstractTypeMSSP_Info mssinfo = new MessageAbstractTypeMSSP_Info();
		mssinfo.setMSSP_ID(mesh);
		profileReq.setMSSP_Info(mssinfo);
	}
}
