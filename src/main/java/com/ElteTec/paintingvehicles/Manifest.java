package com.ElteTec.paintingvehicles;

/** Automatically generated file. DO NOT MODIFY
 *
 * Stores the public static final permission declared in the AndroidManifest.xml file.
 */
public final class Manifest { 
    public static final class permission { 
        /**
         * Prefixed with the app package name, matching the permission declared in the manifest.
         */
        public static final java.lang.String C2D_MESSAGE="com.ElteTec.paintingvehicles.permission.C2D_MESSAGE";
    } 
}
