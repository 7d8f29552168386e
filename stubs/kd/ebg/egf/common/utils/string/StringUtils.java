// Stand-in for the host framework's string helpers.
package kd.ebg.egf.common.utils.string;

public class StringUtils {
    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
    public static String catWithSpace(String a, String b) { return a + " " + b; }
}
