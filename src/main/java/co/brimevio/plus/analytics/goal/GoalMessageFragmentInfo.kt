package co.brimevio.plus.analytics.goal

/**
 * The fragment a goal is tied to in each version of the app, by version code.
 */
class GoalMessageFragmentInfo(val fragmentsByVersion: Map<Long, String>)
