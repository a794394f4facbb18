/*
 * Queries a Turkcell mobile signature server for the state of an earlier transaction over the ETSI
 * TS 102 204 status SOAP binding. The constructor checks the license, builds the Axis stub and
 * fills one reusable request from MSSParams. sendRequest then sets the two transaction IDs on that
 * same request, calls the stub and wraps the reply in a TurkcellStatusResponse. Because the
 * request object is shared, setMSSParams rebuilds its fixed parts and each sendRequest overwrites
 * the IDs, so concurrent queries on one instance write the same object.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.status;

import com.turkcelltech.mobilesignature.validation.soap.MSS_StatusQueryBindingStub;
import com.turkcelltech.mobilesignature.validation.soap.MSS_StatusQueryServiceLocator;

import java.math.BigInteger;
import java.util.Calendar;

import org.apache.axis.types.NCName;
import org.apache.axis.types.URI;
import org.etsi.uri.TS102204.v1_1_2.MSS_StatusReqType;
import org.etsi.uri.TS102204.v1_1_2.MSS_StatusRespType;
import org.etsi.uri.TS102204.v1_1_2.MeshMemberType;
import org.etsi.uri.TS102204.v1_1_2.MessageAbstractTypeAP_Info;
import org.etsi.uri.TS102204.v1_1_2.MessageAbstractTypeMSSP_Info;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

public class TurkcellStatusRequest implements IStatusRequest {

        Logger logger = LoggerFactory.getLogger(TurkcellStatusRequest.class);

        /** Mobil imza sunucuna ait vekil sınıfı.*/
        MSS_StatusQueryBindingStub stub;

        /** Durum için istek objesi.*/
        private MSS_StatusReqType request = new MSS_StatusReqType();

        /** MSS istek konfigürasyonu için parametreler.*/
        private MSSParams params;

        /**
         * Nine texts, filled once by the static block below and used by position: index 0 as a
         * stub property key, the others as log and exception messages.
         */
        private static final String[] messages;

        // Şifrelenmiş mesaj tablosunu çözer.
        static {
            // The table is filled one slot per round of the outer loop; target and index name the
            // slot the current round writes.
            String[] table = new String[9];
            String[] target = table;
            int index = 0;
            String encoded = "";
            // Starting at -1 sends the first round through the default case, which writes slot 0
            // and moves on to step 0.
            int step = -1;
            outer: while (true) {
                int currentStep = step;
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos = 0;
                int limit = length;
                char[] buffer = chars;
                int flag;
                // A flag of 0 means the character pass must run before the string is stored; a
                // one-character input starts there, and any other length goes straight to the
                // length check.
                if (length == 1) {
                    flag = 0;
                } else {
                    flag = 1;
                }
                while (true) {
                    if (flag == 0) {
                        char[] work = buffer;
                        int workPos = pos;
                        while (true) {
                            char ch = work[workPos];
                            int key;
                            // Each character is XORed with one of five fixed keys, chosen by its
                            // position modulo 5.
                            switch (pos % 5) {
                                case 0:
                                    key = 77;
                                    break;
                                case 1:
                                    key = 41;
                                    break;
                                case 2:
                                    key = 56;
                                    break;
                                case 3:
                                    key = 22;
                                    break;
                                default:
                                    key = 31;
                                    break;
                            }
                            work[workPos] = (char) (ch ^ key);
                            pos++;
                            // With a nonzero limit the inner loop handles one character per pass
                            // and then returns to the length check.
                            if (limit != 0) {
                                break;
                            }
                            work = buffer;
                            workPos = limit;
                        }
                        flag = 1;
                        continue;
                    }
                    // Once every character has been handled, the buffer becomes an interned
                    // string, and the step value picks where it goes and which slot comes next.
                    if (limit <= pos) {
                        String value = new String(buffer).intern();
                        switch (currentStep) {
                            case 0:
                                target[index] = value;
                                target = table;
                                index = 2;
                                encoded = "";
                                step = 1;
                                continue outer;
                            case 1:
                                target[index] = value;
                                target = table;
                                index = 3;
                                encoded = "";
                                step = 2;
                                continue outer;
                            case 2:
                                target[index] = value;
                                target = table;
                                index = 4;
                                encoded = "";
                                step = 3;
                                continue outer;
                            case 3:
                                target[index] = value;
                                target = table;
                                index = 5;
                                encoded = "";
                                step = 4;
                                continue outer;
                            case 4:
                                target[index] = value;
                                target = table;
                                index = 6;
                                encoded = "";
                                step = 5;
                                continue outer;
                            case 5:
                                target[index] = value;
                                target = table;
                                index = 7;
                                encoded = "";
                                step = 6;
                                continue outer;
                            case 6:
                                target[index] = value;
                                target = table;
                                index = 8;
                                encoded = "";
                                step = 7;
                                continue outer;
                            // The last round writes slot 8 and only then publishes the full table
                            // to messages, ending the loop.
                            case 7:
                                target[index] = value;
                                messages = table;
                                break outer;
                            default:
                                target[index] = value;
                                target = table;
                                index = 1;
                                encoded = "";
                                step = 0;
                                continue outer;
                        }
                    }
                    flag = 0;
                }
            }
        }

        /**
         * Fails before any network setup if the license check does not pass; every other setup
         * error, including a null timeout from aParams, is logged and rethrown as ESYAException.
         */
        public TurkcellStatusRequest(MSSParams aParams) throws ESYAException {
                try {
                	LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
                } catch (LE e) {
                	// License failures are unchecked, and their message is a fixed prefix followed
                	// by the license error's own text.
                	throw new ESYARuntimeException(messages[3]+e.getMessage());
                }
                
                try {
        			logger.debug(messages[2]);
        			MSS_StatusQueryServiceLocator locator = new MSS_StatusQueryServiceLocator();
        			
        			String statusQueryUrl = aParams.getMsspStatusQueryUrl();
        			// Without a configured URL the locator keeps its built-in endpoint address.
        			if(statusQueryUrl != null)
        				locator.setMSS_StatusPortEndpointAddress(statusQueryUrl);
        			stub = (MSS_StatusQueryBindingStub) locator.getMSS_StatusPort();

        			Integer timeOut = aParams.getConnectionTimeoutMs();
        			// Zero or negative values leave the stub's default timeout in place; a null
        			// value fails on unboxing and is caught below.
        			if (timeOut > 0) {
        				stub.setTimeout(timeOut);
        			}

        			// Fills the shared request now, so sendRequest only has to add the transaction
        			// IDs.
        			setMSSParams(aParams);

        			logger.debug(messages[4]);
        		} catch (Exception ex) {
        			String message = messages[1];
        			logger.error(message, ex);

        			throw new ESYAException(message, ex);
        		}
        }

        /**
         * Replaces the parameters and rebuilds the request's version, AP and MSSP parts; any
         * failure, such as a non-numeric version or a malformed AP ID, becomes an ESYAException
         * with the same fixed message.
         */
        public void setMSSParams(MSSParams aParams) throws ESYAException {
        		params = aParams;
        		
        		try {
        			populateRequest();
    			} catch (Exception e) {
    				logger.error(messages[8], e);
    				throw new ESYAException(messages[8], e);
    			}
        }

    private void populateRequest() throws URI.MalformedURIException {
    	
    	// Version strings must be decimal integers, otherwise BigInteger throws
    	// NumberFormatException.
    	request.setMajorVersion(new BigInteger(params.get_majorVersion()));
    	request.setMinorVersion(new BigInteger(params.get_minorVersion()));

    	MessageAbstractTypeAP_Info ap_Info = new MessageAbstractTypeAP_Info();

    	// The AP ID must parse as a URI, otherwise URI.MalformedURIException propagates to
    	// setMSSParams.
    	ap_Info.setAP_ID(new URI(params.get_apId()));
    	ap_Info.setAP_PWD(params.get_pwd());
    	// The timestamp is taken when the request is populated, so later sendRequest calls reuse
    	// it unless setMSSParams runs again.
    	ap_Info.setInstant(Calendar.getInstance());


    	request.setAP_Info(ap_Info);

    	MessageAbstractTypeMSSP_Info mssp_Info = new MessageAbstractTypeMSSP_Info();

    	MeshMemberType mesh = new MeshMemberType();
    	// The MSSP is identified only by its DNS name.
    	mesh.setDNSName(params.get_dnsName());

    	mssp_Info.setMSSP_ID(mesh);

    	request.setMSSP_Info(mssp_Info);
    }
    
    public void setServiceUrl(String aServiceUrl) {
		// Stores aServiceUrl on the stub under the key held in messages[0]; the value is not
		// checked here.
		stub._setProperty(messages[0], aServiceUrl);
	}

    @Override
    public IStatusResponse sendRequest(String aMsspTransId, String aApTransId) throws ESYAException {
        // The IDs are written into the shared request before the try block, so an exception while
        // building them reaches the caller unwrapped, and the IDs stay set after a failed query.
        request.setMSSP_TransID(new NCName(aMsspTransId));
        request.getAP_Info().setAP_TransID(new NCName(aApTransId));

         MSS_StatusRespType statusResponse;

        try {
                logger.debug(messages[5]);
                // Any fault, network error or timeout from the stub is logged and rethrown as
                // ESYAException with a fixed message.
                statusResponse = stub.MSS_StatusQuery(request);
                logger.debug(messages[6]);
        } catch (Exception ex) {

                String errorMessage = messages[7];
                logger.error(errorMessage, ex);

                throw new ESYAException(errorMessage, ex);
        }

        // The reply is wrapped without checks; its fields are read only when the response's
        // getters are called.
        return new TurkcellStatusResponse(statusResponse);

    }

}
