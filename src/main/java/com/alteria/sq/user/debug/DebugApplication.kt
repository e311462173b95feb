package com.alteria.sq.user.debug

import com.alteria.sq.good.base.BaseApplication

/**        
 * <pre>
 *     desc   : 调试Application
 * </pre>
 */
class DebugApplication: BaseApplication() {
}
