package com.welbelor.apps.breakoutgdx.helper;

/**
 * CoreUtils
 */
public class CoreUtils {
    
    /**
     * getVersion -
     */
    public static String getVersion() {
        // Here the version is inside the jar
        final Package pack = CoreUtils.class.getPackage();
        // Reads Implementation-Version from the jar manifest. Gives null when the manifest lacks
        // it, as when run from class files.
        return pack.getImplementationVersion();
    }
}
