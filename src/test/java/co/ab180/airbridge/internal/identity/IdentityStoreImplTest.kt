/*
 * Exercises the in-memory store: which values reset clears, how setUserAttribute reports changes,
 * and the defaults a fresh store returns.
 */
package co.ab180.airbridge.internal.identity

import kotlin.test.*

class IdentityStoreImplTest {
    @Test
    fun resetKeepsAliasesUntilRemoved() = with(IdentityStoreImpl()) {
        setUserId("u")
        setUserAlias("a", "1")
        // Clears the user id but leaves the alias, which only removeUserAlias drops.
        reset()
        assertNull(getUserId())
        assertEquals("1", getUserAliases()["a"])
        removeUserAlias("a")
        assertEquals(mapOf(), getUserAliases())
    }

    @Test
    fun nullAttributeDropsItsKey() = with(IdentityStoreImpl()) {
        assertTrue(setUserAttribute("k", 1))
        assertFalse(setUserAttribute("k", 1))
        // The first null removal finds the key and reports true, and the second finds nothing and
        // reports false.
        assertTrue(setUserAttribute("k", null))
        assertFalse(setUserAttribute("k", null))
        assertEquals(mapOf(), getUserAttributes())
    }

    @Test
    fun defaultsAndDeviceId() = with(IdentityStoreImpl()) {
        assertEquals(0, getSessionTimeout())
        assertFalse(isOptedOut())
        assertTrue(isTrackingEnabled() && isFirstSession())
        assertNull(getDeviceId())
        setAdvertisingId("ad")
        assertEquals("ad", getDeviceId())
    }
}
