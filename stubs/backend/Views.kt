// Stand-in for the app's backend (not an SDK class): the JSON shapes of its answers, as the app's response beans read them.
package backend

import java.time.LocalDate
import java.time.Period
import java.time.ZoneOffset

/**
 * Builds the maps the backend answers with, reading users from Store and rooms from Rooms;
 * LinkedHashMap keeps the keys in the order listed. userInfo fills phone, email and email status
 * only when a session is passed. Follower counts and relation flags are worked out from the
 * following and blocking collections at call time, and ages are measured against today's UTC date.
 * The room views share gameStatus and micUsers: in a chat room the host and the filled seats are
 * on the mic, and in any other room no one is. micList always gives nine slots, with the host
 * first.
 */
internal object Views {

    private fun age(birthday: LocalDate?): Int? = birthday?.let { Period.between(it, LocalDate.now(ZoneOffset.UTC)).years }

    private fun birthdayMillis(birthday: LocalDate?): String? =
        birthday?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()?.toString()

    fun followers(user: User) = Store.users.values.count { user.uuid in it.following }

    /** UserInfo; phone, email and tokens only for the user's own session; created: the login call made the account. */
    fun userInfo(user: User, session: Session? = null, regOpt: Boolean = false, created: Boolean = false): Map<String, Any?> {
        val self = session != null
        return linkedMapOf(
            "age" to age(user.birthday),
            "avatarUrl" to user.avatarUrl,
            "avatarStatus" to "Normal",
            "birthday" to birthdayMillis(user.birthday),
            "id" to user.id,
            "nickname" to user.nickname,
            "phoneNumber" to if (self) user.phone else null,
            "sex" to user.sex,
            "accessToken" to session?.token,
            "refreshToken" to session?.refreshToken,
            "uuid" to user.uuid,
            "email" to if (self) user.email else null,
            "emailStatus" to if (!self) null else if (user.email != null) "Verified" else "Unbound",
            "userDeleteStatus" to "Normal",
            "regOpt" to regOpt,
            "gameNickname" to user.gameNickname,
            "createTime" to user.createTime,
            "currentTime" to Store.now(),
            "userAccountStatusEnum" to if (user.isGuest) "Guest" else if (created) "Register" else "Normal",
            "connectGameStatus" to user.gameNicknameSet,
            "followerNumber" to followers(user),
            "followingNumber" to user.following.size
        )
    }

    /** UserRelation: me towards other. */
    fun relation(me: User, other: User): Map<String, Any?> = linkedMapOf(
        "age" to (age(other.birthday) ?: 0),
        "avatarUrl" to other.avatarUrl,
        "birthday" to (birthdayMillis(other.birthday) ?: ""),
        "blocked" to (me.uuid in other.blocking),
        "blocking" to (other.uuid in me.blocking),
        "createTime" to other.createTime.toString(),
        "description" to "",
        "followed" to (me.uuid in other.following),
        "following" to (other.uuid in me.following),
        "nickname" to other.nickname,
        "sex" to other.sex,
        "uuid" to other.uuid
    )

    /** RecommendFriend, with the friend's room (UserRoomStatus) when in one. */
    fun friend(user: User): Map<String, Any?> = linkedMapOf(
        "age" to (age(user.birthday) ?: 0),
        "avatarUrl" to user.avatarUrl,
        "birthday" to (birthdayMillis(user.birthday) ?: ""),
        "createTime" to user.createTime.toString(),
        "description" to "",
        "nickname" to user.nickname,
        "sex" to user.sex,
        "userRoomStatus" to Rooms.roomOf(user.uuid)?.let {
            linkedMapOf("exist" to true, "roomDto" to roomInfo(it), "roomUid" to it.roomUid, "uuid" to user.uuid)
        },
        "uuid" to user.uuid,
        "tag" to ""
    )

    fun blackItem(user: User): Map<String, Any?> =
        linkedMapOf("uuid" to user.uuid, "nickname" to user.nickname, "avatarUrl" to user.avatarUrl)

    // ---- rooms ----

    /** RoomInfo. */
    fun roomInfo(room: Room): Map<String, Any?> = linkedMapOf(
        "gameType" to room.gameType,
        "name" to room.name,
        "roomUid" to room.roomUid,
        "noteContent" to room.note,
        "ageLimit" to room.ageLimit,
        "visibilityType" to room.visibility,
        "icon" to ""
    )

    /** Users who can talk: in a chat room the host and the seated; in a game room those the game gave a colour (none here). */
    fun micUsers(room: Room): List<String> =
        if (room.isChat) listOf(room.hostUuid) + room.seats.filterNotNull() else emptyList()

    /** Mic slots: 0 the host, 1..8 the seats (an empty seat has no uuid). */
    private fun micList(room: Room): List<Map<String, Any?>> = (0..8).map { i ->
        val uuid = if (i == 0) room.hostUuid else room.seats[i]
        linkedMapOf(
            "color" to if (room.isChat || uuid == null) null else "None",
            "nickName" to uuid?.let { Store.users[it]?.nickname },
            "roleLife" to null,
            "uuid" to uuid
        )
    }

    /** GameStatus. */
    fun gameStatus(room: Room): Map<String, Any?> = linkedMapOf(
        "code" to "",
        "gamePlaying" to false,
        "gameStep" to "Waiting",
        "hostUuid" to room.hostUuid,
        "imCover" to false,
        "map" to room.map,
        "micList" to micList(room),
        "mode" to room.mode,
        "region" to room.region,
        "roleColor" to emptyMap<String, String>(),
        "roleLife" to emptyMap<String, String>(),
        "roleUuid" to emptyMap<String, String>(),
        "type" to room.gameType,
        "switchInfo" to room.previousType?.let { mapOf("roomGameType" to it) },
        "language" to room.language
    )

    /** CreateRoomData: what join, ack and the room's status event carry. */
    fun roomData(room: Room): Map<String, Any?> = linkedMapOf(
        "allUuid" to room.members.toList(),
        "gameStatus" to gameStatus(room),
        "gameType" to room.gameType,
        "hostUserUuid" to room.hostUuid,
        "micUserUuid" to micUsers(room),
        "muteRule" to emptyList<String>(),
        "name" to room.name,
        "roomUid" to room.roomUid,
        "myMuteUuid" to emptyList<String>(),
        "noteContent" to room.note,
        "ageLimit" to room.ageLimit,
        "visibilityType" to room.visibility
    )

    /** RoomDetailData. */
    fun roomDetail(room: Room): Map<String, Any?> = linkedMapOf(
        "ageLimit" to room.ageLimit,
        "currentPlayer" to room.members.size,
        "gameStatus" to gameStatus(room),
        "gameType" to room.gameType,
        "hostUserUuid" to room.hostUuid,
        "maxPlayer" to room.maxPlayer,
        "micUserUuidList" to micUsers(room),
        "name" to room.name,
        "noteContent" to room.note,
        "roomUid" to room.roomUid,
        "status" to "Open",
        "vacancyPlayer" to (room.maxPlayer - room.members.size).coerceAtLeast(0),
        "visibilityType" to room.visibility
    )

    /** LantaRenUser. */
    private fun roomUser(room: Room, uuid: String): Map<String, Any?> {
        val user = Store.users[uuid]
        return linkedMapOf(
            "avatarUrl" to (user?.avatarUrl ?: ""),
            "nickname" to user?.nickname,
            "sex" to (user?.sex ?: "NobodyKnow"),
            "uuid" to uuid,
            "color" to if (room.isChat) null else "None",
            "mute" to false,
            "isOnMic" to (uuid in micUsers(room)),
            "isSpeaking" to false
        )
    }

    /** LantaRenListItemBean. */
    fun listItem(room: Room): Map<String, Any?> = linkedMapOf(
        "gameStatus" to gameStatus(room),
        "hostUser" to roomUser(room, room.hostUuid),
        "micUser" to micUsers(room).map { roomUser(room, it) },
        "name" to room.name,
        "roomUid" to room.roomUid,
        "maxPlayer" to room.maxPlayer,
        "currentPlayer" to room.members.size,
        "ageLimit" to room.ageLimit,
        "noteContent" to room.note,
        "gameType" to room.gameType
    )
}
