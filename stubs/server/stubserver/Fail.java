// Part of the replacement server (stands in for the app's servers): a call's refusal with its status and message.
package stubserver;

public class Fail extends RuntimeException {
    public final int status;

    public Fail(int status, String msg) {
        super(msg == null ? "" : msg);
        this.status = status;
    }
}
