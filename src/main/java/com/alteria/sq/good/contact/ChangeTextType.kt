/*
 * Declares an empty object with no members or behavior.
 */
package com.alteria.sq.good.contact

object ChangeTextType
