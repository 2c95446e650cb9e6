package unnamed

import com.syrino.android.data.json.UserData
import com.syrino.android.data.repositories.UserRepository
import com.syrino.android.data.result.SimpleResult

// On success the name is cached under the fetched user's id; the result is returned unchanged
suspend fun fetchUserAndCacheName(userId: Long, name: String): SimpleResult<*, *> {
    val result = UserRepository.userService.getUser(userId, name)
    if (result is SimpleResult.Success) {
        // The cache key is the id from the response, not userId. A payload that is not UserData
        // throws here.
        UserRepository.userNameCache.put((result.data as UserData).id, name)
    }
    return result
}
