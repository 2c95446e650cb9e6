package com.syrino.android.data.repositories

import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.data.json.UserData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.profile.service.awaitResult
import java.util.concurrent.ConcurrentHashMap

/** Users: the server's user calls, and the names the app knows users by. */
object UserRepository {

    /** The server's user calls, each suspending until it answers. */
    object UserService {
        /** User [userId], or the user called [name] where no user has that id. */
        suspend fun getUser(userId: Long, name: String): SimpleResult<UserData, CommandError> =
            CommandExecutor.commandService.getUser(userId, name).awaitResult()
    }

    val userService = UserService

    /** Users' names by user id. */
    val userNameCache = ConcurrentHashMap<Long, String>()
}
