package kd.ebg.aqap.banks.jnb.dc;

/**
 * Settings of this bank plug-in, read from Java system properties named after BANKVERSIONID.
 */
public class BankBusinessConfig {

    /**
     * True when the bank sends TransTime as "HH.mm.ss"; false (the default) for nine digits "HHmmssSSS".
     * Set with -DJNB_DC.withPoint=true.
     */
    public static boolean isWithPoint() {
        return Boolean.getBoolean(Constants.BANKVERSIONID + ".withPoint");
    }
}
