package co.brimevio.plus.internal

/**
 * Common type of the services the SDK hands to the app.
 */
interface BrimevioServiceApi
