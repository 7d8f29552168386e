// Stand-in for the host framework's resource manager: no translations here, so each text is its own.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project) { return text; }
}
