package display.text.status;

/**
 * Formats a trip status for display: the first letter is capitalised and the rest is kept, so
 * "running" shows as "Running". A null status gives null and an empty one stays empty.
 */
public final class StatusFormatter {

    private StatusFormatter() {
    }

    public static String format(String status) {
        if (status == null || status.isEmpty()) {
            return status;
        }
        return Character.toUpperCase(status.charAt(0)) + status.substring(1);
    }
}
