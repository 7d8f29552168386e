// Stand-in for the host framework's context: bank messages are in UTF-8.
package kd.ebg.egf.common.context;

public class EBContext {
    private static final EBContext CONTEXT = new EBContext();
    public static EBContext getContext() { return CONTEXT; }
    public String getCharsetName() { return "UTF-8"; }
}
