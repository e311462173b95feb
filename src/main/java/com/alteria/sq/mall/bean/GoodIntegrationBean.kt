package com.alteria.sq.mall.bean

/**
 * 商品的综合数据
 * */
class GoodIntegrationBean
