/*
 * Declares an empty class with no fields or behavior.
 */
package com.alteria.sq.good.bean

class UserIntegrationBean {
}
