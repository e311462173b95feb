/*
 * Declares StateLatout as an empty class with no members or behavior.
 */
package com.alteria.sq.good.ui.widget

class StateLatout
