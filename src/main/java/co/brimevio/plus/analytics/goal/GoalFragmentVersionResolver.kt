/*
 * Picks a goal fragment by the app's version code, which is read once at construction; it returns
 * null when that code is null, and otherwise the fragmentsByVersion entry for it.
 */
package co.brimevio.plus.analytics.goal

import co.brimevio.plus.utils.ApplicationInfoHelper

internal class GoalFragmentVersionResolver(applicationInfoHelper: ApplicationInfoHelper) {
    val applicationVersionCode = applicationInfoHelper.getApplicationVersionCode()

    fun getFragmentForVersion(goalMessageFragmentInfo: GoalMessageFragmentInfo) =
            applicationVersionCode?.let {
                goalMessageFragmentInfo.fragmentsByVersion[applicationVersionCode]
            }
}
