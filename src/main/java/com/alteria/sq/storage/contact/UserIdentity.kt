package com.alteria.sq.storage.contact

/**
 * 用户身份
 */
object UserIdentity {
    /**
     * Values saved under SpUserContact.IDENTITY. An unset value reads back as HOUSE_OWNER.
     */
    const val HOUSE_OWNER = 1    //房主
    const val TENANT = 2         //租户
    const val QZ = 3             //群租
}
