/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.alteria.sq.mall.bean;

public class CouponBeanSupport {
}
