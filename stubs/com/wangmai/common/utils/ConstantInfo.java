// Stand-in for the ad SDK's constants, which no registry serves.
package com.wangmai.common.utils;

public class ConstantInfo {
    public static final String VERSION = "0.0.0-stand-in";
}
