/*
 * Parses a JSON array into a typed List with Gson. Kotlin generics are erased, so the element
 * class is passed at run time. It is wrapped in a hand-built List-of-clazz type for Gson to read.
 */
package com.alteria.sq.good.utils

import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object JsonUtils {

    fun <T> jsonStrToList(jsonStr: String, clazz: Class<*>): List<T> {
        val type = ParameterizedTypeImpl(clazz)
        // T is not checked against clazz, so a mismatch only shows when elements are used.
        return Gson().fromJson(jsonStr, type)
    }

    /**
     * 实现ParameterizedType接口的泛型对象
     */
    class ParameterizedTypeImpl(clazz: Class<*>) : ParameterizedType {

        private val clazz: Class<*> = clazz

        override fun getActualTypeArguments(): Array<Type> {
            return arrayOf(clazz)
        }

        /**
         * A null owner marks List as a top-level type.
         */
        override fun getOwnerType(): Type? {
            return null
        }

        override fun getRawType(): Type {
            return List::class.java
        }
    }
}
