package co.brimevio.plus.internal

/**
 * Common type of the SDK's dagger components.
 */
interface BrimevioComponent
