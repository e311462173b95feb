/*
 * Declares a class with no properties, constructor parameters or members.
 */
package com.alteria.sq.moment.bean

class HiCategoryBean
