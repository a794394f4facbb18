/*
 * Read-only view of a status query reply that exposes the ETSI MSS_StatusRespType through the
 * IStatusResponse accessors.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.status;

import org.etsi.uri.TS102204.v1_1_2.MSS_StatusRespType;

import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusResponse;

public class TurkcellStatusResponse implements IStatusResponse {

        MSS_StatusRespType statusResponse = null;

        public TurkcellStatusResponse(MSS_StatusRespType aStatusResponse) {
                statusResponse = aStatusResponse;
        }

        @Override
        public String getMSISDN() {
                return statusResponse.getMobileUser().getMSISDN();
        }

        @Override
        public Status getStatus() {
                // Copies the status code as a string together with its message; a reply lacking a
                // status element fails here with NullPointerException.
                return new Status(statusResponse.getStatus().getStatusCode().getValue().toString(), statusResponse.getStatus().getStatusMessage());
        }

        @Override
        public byte[] getSignature() {
                // Returns the reply's Base64 signature field as bytes.
                return statusResponse.getMSS_Signature().getBase64Signature();
        }
}
