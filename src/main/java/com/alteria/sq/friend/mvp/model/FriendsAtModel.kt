/*
 * Memberless model; the friend list presenter calls the SDK directly.
 */
package com.alteria.sq.friend.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel

class FriendsAtModel: BaseModel()
