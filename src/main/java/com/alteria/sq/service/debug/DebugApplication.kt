/*
 * An empty subclass of BaseApplication; all application behaviour comes from that base class.
 */
package com.alteria.sq.service.debug

import com.alteria.sq.good.base.BaseApplication

class DebugApplication: BaseApplication() {
}
