/*
 * Provides a static setUpSharePlatform method whose body is empty.
 */
package com.norverio.xiangkes.share;

public class UmengShareUtils {
    public static void setUpSharePlatform() {
    }
}
