/*
 * Wraps a callback-based network layer in one suspending call that fetches a page of members for a
 * GeneralMembersListQuery. getMembers creates a CompletableDeferred and builds success and error
 * callbacks that complete it. It then sends the NetworkPresenter request that matches the query
 * variant and suspends on await until one of the callbacks fires. Every branch passes the same
 * subscription handler, page, perPage and callbacks. The branches differ in which request they
 * call and which ids or options they send.
 */
package com.syrino.android.features.members.compose.repository

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.members.compose.models.GeneralMembersListQuery

import kotlinx.coroutines.CompletableDeferred

class RestGeneralMembersListRepository : GeneralMembersListRepository {

    override suspend fun getMembers(
        query: GeneralMembersListQuery,
        page: Int,
        perPage: Int
    ): SimpleResult<List<MemberData>, CommandError> {
        // Whichever callback runs first sets the result. CompletableDeferred ignores any later
        // complete call, so the first outcome is the one returned.
        val deferred = CompletableDeferred<SimpleResult<List<MemberData>, CommandError>>()
        // Success and error are both folded into a single SimpleResult, so the caller gets
        // failures as a value rather than as a thrown exception.
        val onSuccess: (List<MemberData>) -> Unit = { deferred.complete(it.asSuccessResult()) }
        val onCommandError: (CommandError) -> Unit = { deferred.complete(it.asErrorResult()) }

        // Read once here so that every branch hands the same handler instance to its request.
        val subscriptionHandler = FragmentNavigator.subscriptionHandler
        when (query) {
            is GeneralMembersListQuery.Followed -> {
                NetworkPresenter.getFollowedMembers(
                    subscriptionHandler,
                    query.memberId,
                    page,
                    perPage,
                    onSuccess,
                    onCommandError
                )
            }

            is GeneralMembersListQuery.Following -> {
                NetworkPresenter.getFollowingMembers(
                    subscriptionHandler,
                    query.memberId,
                    page,
                    perPage,
                    onSuccess,
                    onCommandError
                )
            }

            is GeneralMembersListQuery.Referred -> {
                // Besides the query's user id, this request also sends the id of the current
                // Network.
                NetworkPresenter.getReferredMembers(
                    subscriptionHandler,
                    query.userId,
                    Network.current().id,
                    page,
                    perPage,
                    onSuccess,
                    onCommandError
                )
            }

            // Location is matched by equality rather than by type, so it carries no id of its own.
            GeneralMembersListQuery.Location -> {
                // Because the query has no id, the request uses the current user's id from
                // User.current().
                NetworkPresenter.getNearbyMember(
                    subscriptionHandler,
                    User.current().id,
                    page,
                    perPage,
                    onSuccess,
                    onCommandError
                )
            }

            is GeneralMembersListQuery.Nearby -> {
                // Unlike Location, Nearby sends the member id carried by the query rather than the
                // current user's.
                NetworkPresenter.getMembersNearMember(
                    subscriptionHandler,
                    query.memberId,
                    page,
                    perPage,
                    onSuccess,
                    onCommandError
                )
            }

            is GeneralMembersListQuery.Instructors -> {
                NetworkPresenter.getInstructors(
                    subscriptionHandler,
                    query.postId,
                    page,
                    perPage,
                    onSuccess,
                    onCommandError
                )
            }

            is GeneralMembersListQuery.SpaceFiltered -> {
                // Passes the query's options and null for the two parameters that follow it.
                // RestMemberRosterRepository uses the first of those for a search term.
                NetworkPresenter.getSpaceAllMembers(
                    subscriptionHandler,
                    query.spaceId,
                    page,
                    perPage,
                    query.options,
                    null,
                    null,
                    onSuccess,
                    onCommandError
                )
            }

            is GeneralMembersListQuery.BundleFiltered -> {
                // Bundle queries pass their options straight through, with no trailing extra
                // parameters.
                NetworkPresenter.getBundlesMembers(
                    subscriptionHandler,
                    query.bundleId,
                    page,
                    perPage,
                    query.options,
                    onSuccess,
                    onCommandError
                )
            }
        }

        // Suspends until a callback completes the deferred. If neither callback fires, this never
        // returns; cancelling the caller's coroutine ends the wait.
        return deferred.await()
    }
}
