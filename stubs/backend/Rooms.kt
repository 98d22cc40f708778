// Stand-in for the app's backend (not an SDK class): voice rooms — create (async, pushed over IM, then acknowledged), join, leave, seats, match, list.
package backend

internal object Rooms {

    /** Region codes and the names shown for them (the server's regions). */
    private val regions = linkedMapOf("NorthAmerica" to "North America", "Asia" to "Asia", "Europe" to "Europe")
    private val visibilities = setOf("Public", "Private")
    private const val CREATE_DELAY = 50L
    /** A chat room's form has no player count (it sends the game form's default), so its size is the server's. */
    private const val CHAT_CAPACITY = 50

    fun routes(r: MutableMap<String, Route>) {
        r["/basic/room/info"] = Route("GET", Auth.NONE) {
            linkedMapOf("region_ui" to regions.values.joinToString(","), "region_logic" to regions.keys.joinToString(","))
        }
        r["/room/outside/list/all"] = Route("GET", Auth.OPTIONAL, ::list)
        r["/room/outside/getUserNumAll"] = Route("GET", Auth.OPTIONAL) {
            Store.rooms.values.groupBy { it.gameType }.mapValues { e -> e.value.sumOf { it.members.size } }
        }
        r["/room/outside/getUserRoomStatus"] = Route("GET", Auth.USER) { call ->
            val room = roomOf(call.str("uuid"))
            linkedMapOf("exist" to (room != null), "roomUid" to room?.roomUid, "roomDto" to room?.let(Views::roomInfo))
        }
        r["/room/outside/detail"] = Route("GET", Auth.USER) { Views.roomDetail(room(it)) }
        r["/room/inside/createAmongUsRoomAsync"] = Route("POST", Auth.USER, ::createAsync)
        r["/room/inside/createAmongUsRoomAsyncAck"] = Route("GET", Auth.USER, ::ack)
        r["/room/inside/joinRoom"] = Route("GET", Auth.USER, ::join)
        r["/room/inside/leaveRoom"] = Route("GET", Auth.USER) { call -> leave(room(call), call.user.uuid) }
        r["/room/inside/getToken"] = Route("GET", Auth.USER, ::token)
        r["/room/inside/changeNotes"] = Route("POST", Auth.USER, ::changeNotes)
        r["/room/inside/changeVisibility"] = Route("POST", Auth.USER, ::changeVisibility)
        r["/room/inside/removeFromRoom"] = Route("POST", Auth.USER, ::remove)
        r["/room/common/event"] = Route("POST", Auth.USER, ::seatEvent)
        r["/match/createSyn"] = Route("POST", Auth.USER, ::match)
    }

    fun roomOf(uuid: String): Room? = Store.rooms.values.firstOrNull { uuid in it.members }

    private fun room(call: Call): Room =
        Store.rooms[call.str("roomUid")] ?: throw Fail(20404, "The room no longer exists")

    private fun hostedBy(call: Call): Room {
        val room = room(call)
        if (room.hostUuid != call.user.uuid) throw Fail(621, "Only the host can do this")
        return room
    }

    /** Tells the room's members (and those just removed) its new state. */
    private fun status(room: Room, also: Collection<String> = emptyList()) {
        Store.roomEvent(room.roomUid, "LantaRenStatus", Views.roomData(room), room.members + also)
        room.previousType = null
    }

    // ---- list ----

    /** Public rooms, fullest first; page from 0. */
    private fun list(call: Call): Any {
        val page = call.optInt("page", 0)
        val size = call.optInt("pageSize", 20)
        if (page < 0 || size !in 1..100) throw BadRequest(listOf("page", "pageSize"), "Bad page")
        return Store.rooms.values.filter { it.visibility == "Public" }
            .sortedWith(compareByDescending<Room> { it.members.size }.thenByDescending { it.createTime })
            .drop(page * size).take(size).map(Views::listItem)
    }

    // ---- create ----

    /** Answers a requestId at once; the room is made a moment later and RoomAsyncCreate is pushed over IM. */
    private fun createAsync(call: Call): Any {
        val owner = call.user.uuid
        val params = Params(
            gameType = call.str("gameType"), name = call.opt("roomName")?.trim() ?: "",
            visibility = call.str("visibilityType"), maxPlayer = call.optInt("maxPlayer", 0), mode = call.opt("mode") ?: "",
            map = call.opt("map") ?: "", region = call.opt("region") ?: "", language = call.opt("chatLanguage") ?: "",
            imposters = call.optInt("imposterNum", 1), createNew = call.bool("createNew", true)
        )
        val pending = PendingCreate(Store.randomToken(), owner)
        Store.pending[pending.requestId] = pending
        Store.later(CREATE_DELAY, Store) {
            try {
                pending.roomUid = create(owner, params).roomUid
            } catch (f: Fail) {
                pending.error = f.message
            }
            pending.done = true
            Store.command(owner, "RoomAsyncCreate", linkedMapOf("roomUid" to pending.roomUid, "requestId" to pending.requestId, "success" to (pending.error == null)))
        }
        return pending.requestId
    }

    private class Params(
        val gameType: String, val name: String, val visibility: String, val maxPlayer: Int, val mode: String,
        val map: String, val region: String, val language: String, val imposters: Int, val createNew: Boolean
    )

    /** Checks the settings; a new room (its creator the host), or with createNew=false the room the creator hosts, switched. */
    private fun create(owner: String, p: Params): Room {
        if (Store.users[owner] == null) throw Fail(404, "User not found")
        if (p.name.isEmpty() || p.name.length > 50) throw Fail(621, "A room name has 1 to 50 characters")
        if (p.visibility !in visibilities) throw Fail(621, "Unknown visibility ${p.visibility}")
        if (p.gameType != CHAT_TYPE) {
            if (p.map.isEmpty() || p.mode.isEmpty()) throw Fail(621, "A game room needs a map and a mode")
            if (p.region !in regions) throw Fail(621, "Unknown region ${p.region}")
            if (p.imposters !in 1..3) throw Fail(621, "A game has 1 to 3 impostors")
            val least = when (p.imposters) { 1 -> 4; 2 -> if (p.mode == "Companion") 8 else 7; else -> 9 }
            if (p.maxPlayer !in least..15) throw Fail(621, "With ${p.imposters} impostors a game has $least to 15 players")
        }
        val current = roomOf(owner)
        val room = if (!p.createNew && current != null && current.hostUuid == owner) {
            if (current.gameType != p.gameType) current.previousType = current.gameType
            current
        } else {
            current?.let { leave(it, owner) }
            Room(Store.newRoomUid(), owner, Store.now()).also {
                it.members.add(owner)
                Store.rooms[it.roomUid] = it
            }
        }
        room.gameType = p.gameType; room.name = p.name; room.visibility = p.visibility
        room.maxPlayer = if (room.isChat) CHAT_CAPACITY else p.maxPlayer
        room.mode = p.mode; room.map = p.map; room.region = p.region; room.language = p.language; room.imposters = p.imposters
        if (!room.isChat) room.seats.fill(null)
        status(room)
        return room
    }

    /** A new user who hosts a room of the type (a game with the server's usual settings). */
    fun hostAsNewUser(gameType: String, name: String, visibility: String): String {
        val owner = Store.createUser().uuid
        return create(owner, Params(gameType, name, visibility, 10, "REC9Player", "TheSkeld", regions.keys.first(), "English", 2, true)).roomUid
    }

    /** A member takes a free seat of a chat room, as event 1 does (another device). */
    fun takeSeatAs(roomUid: String, uuid: String, position: Int) {
        val room = Store.rooms[roomUid] ?: throw Fail(20404, "The room no longer exists")
        if (uuid !in room.members) throw Fail(621, "Join the room first")
        sit(room, uuid, position)
        status(room)
    }

    /** [uuid] moves to the free seat at [position]. */
    private fun sit(room: Room, uuid: String, position: Int) {
        if (room.seats[position] != null) throw Fail(621, "This seat is taken")
        for (i in room.seats.indices) if (room.seats[i] == uuid) room.seats[i] = null
        room.seats[position] = uuid
    }

    /** A new user who joins the room; returns the user's uuid. */
    fun joinAsNewUser(roomUid: String): String {
        val room = Store.rooms[roomUid] ?: throw Fail(20404, "The room no longer exists")
        val uuid = Store.createUser().uuid
        room.members.add(uuid)
        status(room)
        return uuid
    }

    /** CreateRoom of the request's room, for the user who asked. */
    private fun ack(call: Call): Any {
        val pending = Store.pending[call.str("requestId")]
        if (pending == null || pending.ownerUuid != call.user.uuid) throw Fail(20404, "Unknown request")
        if (!pending.done) throw Fail(621, "The room is still being created")
        pending.error?.let { throw Fail(621, it) }
        val room = Store.rooms[pending.roomUid] ?: throw Fail(20404, "The room no longer exists")
        return Views.roomData(room)
    }

    // ---- join / leave ----

    private fun join(call: Call): Any {
        val room = room(call)
        val uuid = call.user.uuid
        if (uuid !in room.members) {
            if (uuid in (Store.users[room.hostUuid]?.blocking ?: emptyMap<String, Long>())) throw Fail(621, "You can't join this room")
            if (room.members.size >= room.maxPlayer) throw Fail(22101, "The room is full")
            roomOf(uuid)?.let { leave(it, uuid) }
            room.members.add(uuid)
            status(room)
            Store.roomEvent(room.roomUid, "VoiceVoiceNotify", linkedMapOf("roomUid" to room.roomUid, "event" to "ViewJoin", "uuidList" to listOf(uuid)), room.members)
        }
        return Views.roomData(room)
    }

    /** LeaveRoom: true when the user was in the room. A leaving host hands the room on; the last one out closes it. */
    fun leave(room: Room, uuid: String): Any {
        if (!room.members.remove(uuid)) return false
        room.tokens.remove(uuid)
        for (i in room.seats.indices) if (room.seats[i] == uuid) room.seats[i] = null
        if (room.members.isEmpty()) {
            Store.rooms.remove(room.roomUid)
            return true
        }
        if (room.hostUuid == uuid) {
            room.hostUuid = room.members.first()
            for (i in room.seats.indices) if (room.seats[i] == room.hostUuid) room.seats[i] = null
        }
        status(room, listOf(uuid))
        return true
    }

    /** TokenBean: the voice token of a member for this room. */
    private fun token(call: Call): Any {
        val room = room(call)
        val uuid = call.str("uuid")
        if (uuid != call.user.uuid || uuid !in room.members) throw Fail(621, "Join the room first")
        return rtcserver.RtcServer.issueToken(room.roomUid, uuid.toInt(), Store.voiceTokenLifetime).also { room.tokens[uuid] = it }
    }

    // ---- host settings ----

    private fun changeNotes(call: Call): Any {
        val room = hostedBy(call)
        val content = call.opt("content")?.trim() ?: ""
        if (content.length > 80) throw Fail(621, "A note has at most 80 characters")
        room.note = content
        Store.roomEvent(room.roomUid, "RoomConfigUpdated", linkedMapOf("roomUid" to room.roomUid), room.members)
        return content
    }

    private fun changeVisibility(call: Call): Any {
        val room = hostedBy(call)
        val visibility = call.str("visibilityType")
        if (visibility !in visibilities) throw BadRequest(listOf("visibilityType"), "visibilityType must be Public or Private")
        room.visibility = visibility
        call.opt("ageLimit")?.takeIf { it.isNotBlank() }?.let { room.ageLimit = it }
        Store.roomEvent(room.roomUid, "RoomConfigUpdated", linkedMapOf("roomUid" to room.roomUid), room.members)
        return visibility
    }

    /** The host removes a member. */
    private fun remove(call: Call): Any {
        val room = hostedBy(call)
        val uuid = call.str("uuid")
        if (uuid == room.hostUuid) throw Fail(621, "The host can't be removed")
        if (uuid !in room.members) throw Fail(621, "This user is not in the room")
        leave(room, uuid)
        return true
    }

    /** Seats of a chat room: event 1 take (self), 2 leave (self), 3 the host takes a user off. */
    private fun seatEvent(call: Call): Any {
        val room = room(call)
        val me = call.user.uuid
        val position = call.int("position")
        if (position !in 1..8) throw BadRequest(listOf("position"), "position is 1 to 8")
        if (me !in room.members) throw Fail(621, "Join the room first")
        if (!room.isChat) throw Fail(621, "Seats in a game room follow the game")
        when (call.int("event")) {
            1 -> {
                if (me == room.hostUuid) throw Fail(621, "The host has a seat already")
                sit(room, me, position)
            }
            2 -> {
                if (room.seats[position] != me) throw Fail(621, "This is not your seat")
                room.seats[position] = null
            }
            3 -> {
                if (me != room.hostUuid) throw Fail(621, "Only the host can do this")
                if (room.seats[position] != call.str("uuid")) throw Fail(621, "This user is not on that seat")
                room.seats[position] = null
            }
            else -> throw BadRequest(listOf("event"), "event is 1, 2 or 3")
        }
        status(room)
        return room.roomUid
    }

    // ---- match ----

    /** MatchingResultBean: the fullest public room of the type with room left (not the user's own), or none; MatchedSuccess over IM. */
    private fun match(call: Call): Any {
        val me = call.user.uuid
        val asked = call.opt("userUuid")
        if (!asked.isNullOrEmpty() && asked != me) throw Fail(621, "userUuid is not the logged-in user")
        val type = call.str("roomGameType")
        val room = Store.rooms.values
            .filter { it.gameType == type && it.visibility == "Public" && me !in it.members && it.members.size < it.maxPlayer }
            .maxWithOrNull(compareBy<Room> { it.members.size }.thenBy { it.createTime })
            ?: return linkedMapOf("uuids" to emptyList<String>())
        Store.command(me, "MatchedSuccess", linkedMapOf("roomUid" to room.roomUid, "requestId" to Store.randomToken()))
        return linkedMapOf("roomId" to room.roomUid, "uuids" to room.members.toList())
    }
}
