/*
 * Parses an HTTP response into HiResponse<T>. The element type mType comes from the Type
 * constructor or, through the protected constructor, from a subclass's generic argument.
 */
package com.alteria.sq.network.rxHttp.parser

import com.alteria.sq.network.rxHttp.response.HiResponse
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.Converter

/**
 * 泛型解析，定制Java Bean解析规则
 */
open class ResultParser<T> : AbstractParser<HiResponse<T>> {
  protected constructor() : super()

  constructor(type: Type) : super(type)

  @Throws(IOException::class)
  override fun onParse(response: Response): HiResponse<T> {

    // 给泛型添加HiResponse，如需泛型为JSONObject或者JsonArray，可自行仿写逻辑
    val type = ParameterizedTypeImpl[HiResponse::class.java, mType]
    // Wrapping mType, for example as HiResponse<QnUploadBean>, lets the converter fill data as T.
    return Converter.convert(response, type)
  }
}
