/*
 * Fetches members similar to a person through the similar-members use case and stores them on that
 * person. A failure passes its error to onFailure. On success, the list items replace
 * person.similarMembersList before onSuccess runs, so the callback sees the new list.
 */
package unnamed

import com.syrino.android.data.json.ListData
import com.syrino.android.data.models.Person
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl
import com.syrino.android.features.peopleexplorer.usecases.GetSimilarMembersUseCaseImpl

class SimilarMembersLoader(
    private val person: Person,
    private val onFailure: TaggedInvokeLambda,
    private val onSuccess: CallbackDispatcher4,
) {
    suspend fun load() {
        val useCase = GetSimilarMembersUseCaseImpl(MembersServiceImpl())
        when (val result = useCase(person.id, 13)) {
            is SimpleResult.Failure -> onFailure(result.error)
            is SimpleResult.Success -> {
                val listData = result.data as ListData
                person.similarMembersList = listData.items
                onSuccess()
            }
        }
    }
}
