/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.alteria.sq.good.bean;

public class AppUpdateInfoBean_$$ExternalSynthetic0 {
}
