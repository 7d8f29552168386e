// Stand-in for the host framework's journal numbers: a new one on every call.
package kd.ebg.aqap.common.core.utils;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong LAST = new AtomicLong(System.currentTimeMillis());
    public static String genSequence() { return String.valueOf(LAST.incrementAndGet()); }
}
