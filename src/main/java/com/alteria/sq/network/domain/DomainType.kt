/*
 * Three server environments, each tagged with an integer value from 0 to 2.
 */
package com.alteria.sq.network.domain

enum class DomainType(val value: Int) {
  RELEASE(0),
  DEV(1),
  TEST(2)
}
