package billing;

/** The outcome of a billing operation: a response code and a message that names it. */
public class BillingResult {
    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        String desc = BillingHelper.getResponseDesc(response);
        this.message = message == null || message.trim().isEmpty() ? desc : message + " (response: " + desc + ")";
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message;
    }
}
