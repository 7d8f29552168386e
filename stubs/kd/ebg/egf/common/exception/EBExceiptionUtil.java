// Stand-in for the host framework's exception helper.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static RuntimeException serviceException(String message) { return new RuntimeException(message); }
}
