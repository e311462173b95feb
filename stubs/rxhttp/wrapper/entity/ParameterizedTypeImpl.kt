// Stand-in for rxhttp's ParameterizedTypeImpl: a generic type built at run time,
// e.g. ParameterizedTypeImpl[HiResponse::class.java, userType] for HiResponse<User>.
package rxhttp.wrapper.entity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    private val rawType: Type,
    private val typeArguments: Array<out Type>
) : ParameterizedType {

    override fun getRawType(): Type = rawType

    override fun getActualTypeArguments(): Array<Type> = arrayOf(*typeArguments)

    override fun getOwnerType(): Type? = null

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && other.ownerType == null && rawType == other.rawType &&
            actualTypeArguments.contentEquals(other.actualTypeArguments)

    override fun hashCode(): Int = rawType.hashCode() xor typeArguments.contentHashCode()

    override fun toString(): String =
        rawType.typeName + typeArguments.joinToString(", ", "<", ">") { it.typeName }

    companion object {
        @JvmStatic
        operator fun get(rawType: Type, vararg args: Type): ParameterizedType =
            ParameterizedTypeImpl(rawType, args)
    }
}
