/*
 * Empty marker type that bounds the model parameter of BasePresenter.
 */
package com.alteria.sq.good.mvp.model

interface IBaseModel {

}
