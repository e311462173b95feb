/*
 * Memberless model that fulfils NewFriendsAtContract's empty Model interface.
 */
package com.alteria.sq.friend.mvp.model

import com.alteria.sq.friend.mvp.contract.NewFriendsAtContract

class NewFriendsAtModel: NewFriendsAtContract.Model
