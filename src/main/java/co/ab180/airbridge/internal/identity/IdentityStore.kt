/*
 * Declares the contract for reading and writing a user's identity and attributes, user and device
 * aliases, and device, tracking, session and SDK settings. Most values come as getter and setter
 * pairs, map-valued data has both bulk and per-key operations, and each implementation decides how
 * values are stored.
 */
package co.ab180.airbridge.internal.identity

interface IdentityStore {
    // User identification
    fun getUserId(): String?
    fun setUserId(userId: String?)
    fun getUserEmail(): String?
    fun setUserEmail(email: String?)
    fun getUserPhone(): String?
    fun setUserPhone(phone: String?)
    fun reset()

    // User attributes
    fun getUserAttributes(): Map<String, Any>
    fun setUserAttributes(attributes: Map<String, Any>)
    fun removeUserAttribute(key: String)
    /**
     * The value is nullable here, while the map returned by getUserAttributes holds only non-null
     * values, so an implementation has to decide what a null value does.
     */
    fun setUserAttribute(key: String, value: Any?): Boolean
    fun clearUserAttributes()

    // User aliases
    fun getUserAliases(): Map<String, String>
    fun setUserAliases(aliases: Map<String, String>)
    /**
     * Unlike the bulk setAliases methods, the per-key alias setters return a Boolean for the
     * caller to check.
     */
    fun setUserAlias(key: String, value: String): Boolean
    fun removeUserAlias(key: String)
    fun clearUserAlias()

    // Device aliases
    fun getDeviceAliases(): Map<String, String>
    fun setDeviceAliases(aliases: Map<String, String>)
    fun setDeviceAlias(key: String, value: String): Boolean
    fun removeDeviceAlias(key: String)
    fun clearDeviceAlias()

    // Device identification
    fun getDeviceId(): String?
    fun getSessionId(): String?
    fun setSessionId(sessionId: String?)
    fun getAppVersion(): String?
    fun setAppVersion(appVersion: String?)
    fun getCountryCode(): String?
    fun setCountryCode(countryCode: String?)
    fun getAppStore(): String?
    fun setAppStore(appStore: String?)
    /**
     * Install and last-update times are plain Long values with no unit fixed by this interface.
     */
    fun getInstallTime(): Long
    fun setInstallTime(installTime: Long)
    fun getLastUpdateTime(): Long
    fun setLastUpdateTime(lastUpdateTime: Long)

    // Tracking
    fun isLimitAdTracking(): Boolean
    fun setLimitAdTracking(limitAdTracking: Boolean)
    fun isTrackingEnabled(): Boolean
    fun setTrackingEnabled(trackingEnabled: Boolean)

    // Installation
    fun isFirstSession(): Boolean
    fun setFirstSession(isFirstSession: Boolean)

    // Other
    fun getPushToken(): String?
    fun setPushToken(token: String?)
    /**
     * Super properties are string-to-string, unlike user attributes, which accept any non-null
     * value.
     */
    fun getSuperProperties(): Map<String, String>
    fun setSuperProperties(properties: Map<String, String>)
    fun isOptedOut(): Boolean
    fun setOptedOut(optedOut: Boolean)
    fun isDebugMode(): Boolean
    fun setDebugMode(debugMode: Boolean)
    fun getAttributionWindow(): Long
    fun setAttributionWindow(attributionWindow: Long)
    fun isSdkInitialized(): Boolean
    fun setSdkInitialized(sdkInitialized: Boolean)
    fun getSessionTimeout(): Long
    fun setSessionTimeout(timeout: Long)
    fun isNotificationsEnabled(): Boolean
    fun setNotificationsEnabled(notificationsEnabled: Boolean)
    fun getInstallReferrer(): String?
    fun setInstallReferrer(referrer: String?)
    /**
     * The advertising id is write-only here, since no getter is declared.
     */
    fun setAdvertisingId(aaid: String?)
}
