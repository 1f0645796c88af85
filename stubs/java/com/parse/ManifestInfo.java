// Stand-in for the Parse SDK's manifest info holder (com.parse.ManifestInfo), whose lock and icon id PrimaryScreen reaches.
package com.parse;

public class ManifestInfo {
    public static final Object lock = new Object();
    public static int iconId = 0;
}
