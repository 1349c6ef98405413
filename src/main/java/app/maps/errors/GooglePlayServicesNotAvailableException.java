package app.maps.errors;

/**
 * Google Play services, which hold the maps code, are missing or unusable on this device.
 */
public final class GooglePlayServicesNotAvailableException extends Exception {
    /**
     * The Play services availability code (for example 1, service missing).
     */
    public final int errorCode;

    /**
     * Only the code is kept; no message is set, so getMessage returns null.
     */
    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
