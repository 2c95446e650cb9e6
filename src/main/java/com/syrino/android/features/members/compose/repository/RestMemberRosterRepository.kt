/*
 * Fetches one page of a space's member roster as a suspending call, choosing the network request
 * by MembersRosterFilter. getMembers bridges NetworkPresenter's callbacks into a
 * CompletableDeferred and awaits it. Only ALL uses the search term, and only HOSTS sends query
 * options. NEAR_YOU first runs the injectable refreshLocation step and issues its request only
 * from that step's completion callback, so the location update comes before the nearby query.
 */
package com.syrino.android.features.members.compose.repository

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.utils.LocationTracker
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.query.MemberQueryFilterId
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.members.compose.models.MembersRosterFilter

import kotlinx.coroutines.CompletableDeferred

/**
 * refreshLocation receives a continuation to run once the location step is done. By default it
 * delegates to refreshDeviceLocation, but another function can be passed in, for example one that
 * calls onComplete straight away.
 */
class RestMemberRosterRepository(
    private val refreshLocation: (onComplete: () -> Unit) -> Unit = { onComplete -> refreshDeviceLocation(onComplete) }
) : MemberRosterRepository {

    override suspend fun getMembers(
        spaceId: Long,
        page: Int,
        perPage: Int,
        term: String?,
        filter: MembersRosterFilter
    ): SimpleResult<List<MemberData>, CommandError> {
        // Completed by whichever callback fires first; CompletableDeferred ignores any later
        // complete call.
        val deferred = CompletableDeferred<SimpleResult<List<MemberData>, CommandError>>()
        val onSuccess: (List<MemberData>) -> Unit = { deferred.complete(it.asSuccessResult()) }
        val onCommandError: (CommandError) -> Unit = { deferred.complete(it.asErrorResult()) }

        when (filter) {
            MembersRosterFilter.ALL -> {
                // A null or blank term is sent as null, so a term of "  " behaves the same as
                // giving no term at all.
                NetworkPresenter.getSpaceAllMembers(
                    FragmentNavigator.subscriptionHandler,
                    spaceId,
                    page,
                    perPage,
                    null,
                    term?.takeIf { it.isNotBlank() },
                    null,
                    onSuccess,
                    onCommandError
                )
            }

            MembersRosterFilter.HOSTS -> {
                // HOSTS reuses the all-members request with options built from HOSTS_MODERATORS,
                // and it ignores term.
                NetworkPresenter.getSpaceAllMembers(
                    FragmentNavigator.subscriptionHandler,
                    spaceId,
                    page,
                    perPage,
                    MemberQueryOptions.create(MemberQueryFilterId.HOSTS_MODERATORS),
                    null,
                    null,
                    onSuccess,
                    onCommandError
                )
            }

            MembersRosterFilter.TOP -> {
                NetworkPresenter.getSpaceTopMembers(
                    FragmentNavigator.subscriptionHandler,
                    spaceId,
                    page,
                    perPage,
                    onSuccess,
                    onCommandError
                )
            }

            MembersRosterFilter.NEWEST -> {
                NetworkPresenter.getSpaceNewMembers(
                    FragmentNavigator.subscriptionHandler,
                    spaceId,
                    page,
                    perPage,
                    onSuccess,
                    onCommandError
                )
            }

            MembersRosterFilter.NEAR_YOU -> {
                // The request is issued only inside this callback. If refreshLocation never calls
                // onComplete, no request is made and the await below never resumes.
                refreshLocation {
                    NetworkPresenter.getSpaceNearbyMembers(
                        FragmentNavigator.subscriptionHandler,
                        spaceId,
                        page,
                        perPage,
                        onSuccess,
                        onCommandError
                    )
                }
            }

            MembersRosterFilter.ONLINE_NOW -> {
                NetworkPresenter.getSpaceOnlineMembers(
                    FragmentNavigator.subscriptionHandler,
                    spaceId,
                    page,
                    perPage,
                    onSuccess,
                    onCommandError
                )
            }
        }

        // Suspends until a callback completes the deferred. For NEAR_YOU that happens only after
        // both the location step and the request have finished.
        return deferred.await()
    }
}

/** Updates the device location through [LocationTracker], then runs [onComplete]. */
private fun refreshDeviceLocation(onComplete: () -> Unit) {
    // onComplete runs only when LocationTracker invokes this callback, so that callback decides
    // when the nearby request starts.
    LocationTracker.enableLocationAndUpdate({ onComplete() })
}
