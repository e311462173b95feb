/*
 * Checks that string ids from the network module's R resolve to the same texts as the ids of the
 * same names in the app's R. It also checks that an appcompat string resolves to its default
 * English text.
 */
package com.alteria.sq.network

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkResourcesTest {

    // network.R holds its string ids as numbers: the compiled resources must keep them
    @Test
    fun networkStringIdsResolveToTheirTexts() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(com.alteria.sq.android.R.string.qn_token_exception), app.getString(R.string.qn_token_exception))
        assertEquals(app.getString(com.alteria.sq.android.R.string.qn_token_null), app.getString(R.string.qn_token_null))
        assertEquals("Navigate home", app.getString(androidx.appcompat.R.string.abc_action_bar_home_description))
    }
}
