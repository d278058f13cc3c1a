package co.brimevio.plus

import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.internal.cpuThread
import co.brimevio.plus.utils.rx.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable

class BrimevioPrivacy(private val brimevioConfig: BrimevioConfig) {

    /**
     * Consent counts as given until a value has been stored.
     */
    private val consentProvideRelay = BehaviorRelay.createDefault(brimevioConfig.userConsentProvided
        ?: true)
    private val appListConsentRelay = BehaviorRelay.createDefault(brimevioConfig.appListConsentProvided)

    /**
     * The value represents the latest consent given by the user.
     * On subscription the last value of user consent is received.
     *
     * An observable which indicates if the user has given the consent to data collection.
     */
    val onUserConsent: Observable<Boolean>
        get() = consentProvideRelay.observeOn(cpuThread()).distinctUntilChanged()

    fun setSpecialDataCollectionAllowed(allowed: Boolean) {
        appListConsentRelay.accept(allowed)
        brimevioConfig.updateConfig(APP_LIST_COLLECTION_CONSENT_PROVIDED_KEY, allowed)
    }

    /**
     * Call this method to give data collection consent to Brimevio
     *
     * @param consent: If true, allows data collection. Otherwise disallows.
     */
    fun setUserConsent(consent: Boolean) {
        // The relay is updated before the value is persisted.
        consentProvideRelay.accept(consent)
        brimevioConfig.updateConfig(USER_CONSENT_PROVIDED, consent)
    }

    fun waitForUserConsent(): Completable {
        // Completes at once if consent is currently true, otherwise on the first later true; false
        // values only keep it waiting.
        return onUserConsent.filter { it }.take(1).ignoreElements()
    }
}
