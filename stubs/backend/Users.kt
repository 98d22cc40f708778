// Stand-in for the app's backend (not an SDK class): users — profile, game nickname, photos and images, follow, block, report, activity.
package backend

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Registers the user endpoints in two tables, exact paths in r and path prefixes in prefix, and
 * serves them from the in-memory Store. Uploaded bytes are typed by their leading bytes and kept
 * in Store.images under a random token plus an extension. The prefix route reads an image back by
 * the name after the last slash, and createPhoto accepts only URLs that point into that map.
 * Following is refused while either side blocks the other. reportOperation stores a report only
 * when its reason type is in one of the reasonsByType lists, while report stores its free-text
 * reason and image list as given.
 */
internal object Users {

    private const val MAX_IMAGE = 10 * 1024 * 1024

    /** Report reasons: (shown text, type); the room lists add to the common ones. */
    private val commonReasons = listOf(
        "Harassment or bullying" to "Harassment",
        "Spam or advertising" to "Spam",
        "Fake profile" to "FakeProfile",
        "Other" to "Other"
    )
    private val roomReasons = listOf(
        "Offensive room name or note" to "RoomContent",
        "Abusive voice chat" to "VoiceAbuse"
    )
    private val reasonsByType = mapOf(
        "" to commonReasons,
        "Any_Room" to roomReasons + commonReasons,
        "Adult_Room" to roomReasons + listOf("Minor in an adult room" to "Underage") + commonReasons,
        "Teen_Room" to roomReasons + listOf("Adult content in a teen room" to "AdultContent") + commonReasons,
        "Im_Room" to listOf("Offensive messages" to "ChatContent") + commonReasons
    )

    fun routes(r: MutableMap<String, Route>, prefix: MutableMap<String, Route>) {
        r["/user/info"] = Route("GET", Auth.USER) { Views.userInfo(it.user, it.session) }
        r["/user/detail/info"] = Route("GET", Auth.USER) { Views.userInfo(Store.userOrFail(it.str("uuid"))) }
        r["/user/save"] = Route("POST", Auth.USER, ::save)
        r["/user/game/name/save"] = Route("POST", Auth.USER, ::saveGameName)
        r["/user/photo/create"] = Route("POST", Auth.USER, ::createPhoto)
        r["/basic/image/upload"] = Route("POST", Auth.USER, ::upload)
        prefix["/basic/image/"] = Route("GET", Auth.NONE, ::image)
        r["/user/follow/info"] = Route("GET", Auth.USER, ::followInfo)
        r["/user/follow/operation"] = Route("POST", Auth.USER, ::follow)
        r["/user/relation/query"] = Route("GET", Auth.USER) { Views.relation(it.user, Store.userOrFail(it.str("optedUuid"))) }
        // The room list asks for friends with no one signed in too: no one's friends then.
        r["/user/friend/follow"] = Route("GET", Auth.OPTIONAL) { call -> call.session?.user?.following.orEmpty().mapNotNull { Store.users[it] }.map(Views::friend) }
        r["/user/block/list"] = Route("POST", Auth.USER, ::blockList)
        r["/user/block/operation"] = Route("POST", Auth.USER, ::block)
        r["/user/report/select/list"] = Route("POST", Auth.USER, ::reasons)
        r["/user/report/operation"] = Route("POST", Auth.USER, ::reportOperation)
        r["/user/report"] = Route("POST", Auth.USER, ::report)
        r["/basic/reportReason"] = Route("GET", Auth.OPTIONAL) { commonReasons.map { it.first } }
        r["/user/active/upload"] = Route("GET", Auth.USER) { it.user.lastActive = Store.now(); it.user.activeUploads++; null }
    }

    // ---- profile ----

    /** The app's nickname rule: 1 to 15, a character outside Latin-1 counting 2. */
    private fun nicknameWeight(name: String) = name.length + name.count { it.code > 0xFF }

    private fun birthday(text: String): LocalDate {
        val date = try {
            text.toLongOrNull()?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }
                ?: LocalDate.parse(text, DateTimeFormatter.ofPattern("y-M-d"))
        } catch (e: Exception) {
            throw BadRequest(listOf("birthday"), "birthday must be y-M-d")
        }
        val today = LocalDate.now(ZoneOffset.UTC)
        if (date.isAfter(today) || date.isBefore(today.minusYears(120))) throw Fail(621, "Please choose a valid birthday")
        return date
    }

    /** Any of nickname, birthday, sex, avatarUrl; all are checked before any is stored. */
    private fun save(call: Call): Any {
        val user = call.user
        val nickname = call.opt("nickname")?.trim()
        val birthday = call.opt("birthday")?.let { birthday(it) }
        val sex = call.opt("sex")?.trim()
        val avatarUrl = call.opt("avatarUrl")?.trim()
        if (nickname == null && birthday == null && sex == null && avatarUrl == null) {
            throw BadRequest(listOf("nickname", "birthday", "sex", "avatarUrl"), "Nothing to save")
        }
        if (nickname != null && (nickname.isEmpty() || nicknameWeight(nickname) > 15)) {
            throw Fail(621, "A nickname has 1 to 15 characters")
        }
        if (sex != null && (sex.isEmpty() || sex.length > 20)) throw BadRequest(listOf("sex"), "sex is not valid")
        if (avatarUrl != null && avatarUrl.isEmpty()) throw BadRequest(listOf("avatarUrl"), "avatarUrl is empty")
        nickname?.let { user.nickname = it }
        birthday?.let { user.birthday = it }
        sex?.let { user.sex = it }
        avatarUrl?.let { user.avatarUrl = it }
        Store.syncProfile(user)
        return true
    }

    /** 30001 when the game would refuse the name: 1 to 10 letters, digits or spaces. */
    private fun saveGameName(call: Call): Any {
        val name = call.opt("gameName")?.trim() ?: ""
        if (name.isEmpty() || name.length > 10 || !name.all { it.isLetterOrDigit() || it == ' ' }) {
            throw Fail(30001, "This nickname can't be used in the game")
        }
        call.user.gameNickname = name
        return name
    }

    // ---- images and photos ----

    private fun imageType(bytes: ByteArray): String? {
        fun at(i: Int) = if (i < bytes.size) bytes[i].toInt() and 0xFF else -1
        fun text(from: Int, s: String) = s.indices.all { at(from + it) == s[it].code }
        return when {
            at(0) == 0x89 && text(1, "PNG") -> "image/png"
            at(0) == 0xFF && at(1) == 0xD8 && at(2) == 0xFF -> "image/jpeg"
            text(0, "GIF8") -> "image/gif"
            text(0, "RIFF") && text(8, "WEBP") -> "image/webp"
            text(0, "BM") -> "image/bmp"
            else -> null
        }
    }

    /** UploadBean: the URL at which this server then serves the image (multipart field "file"). */
    private fun upload(call: Call): Any {
        val bytes = Multipart.file(call, "file")
        if (bytes.isEmpty()) throw BadRequest(listOf("file"), "The file is empty")
        if (bytes.size > MAX_IMAGE) throw Fail(413, "The image is larger than 10 MB")
        val type = imageType(bytes) ?: throw Fail(415, "Only PNG, JPEG, GIF, WebP or BMP images can be uploaded")
        val name = Store.randomToken() + "." + type.substringAfter('/')
        Store.images[name] = Image(type, bytes)
        return Store.baseUrl + "basic/image/" + name
    }

    private fun image(call: Call): Any {
        val image = Store.images[call.path.substringAfterLast('/')] ?: throw BadRequest(emptyList(), "No such image", 404)
        return Raw(image.contentType, image.bytes)
    }

    /** AlbumInfo of the new photo; only images uploaded here. */
    private fun createPhoto(call: Call): Any {
        val url = call.str("imageUrl")
        if (!url.startsWith(Store.baseUrl + "basic/image/") || url.substringAfterLast('/') !in Store.images) {
            throw Fail(621, "Upload the image first")
        }
        val user = call.user
        val photo = Photo(System.nanoTime(), url, user.photos.size + 1)
        user.photos.add(photo)
        return linkedMapOf("id" to photo.id, "imageUrl" to photo.imageUrl, "rankNumber" to photo.rank, "userUuid" to user.uuid)
    }

    // ---- follow ----

    private fun followInfo(call: Call): Any {
        val me = call.user
        val other = Store.userOrFail(call.str("uuid"))
        val status = when {
            other === me -> "Self"
            other.uuid in me.following && me.uuid in other.following -> "Mutual"
            other.uuid in me.following -> "Following"
            me.uuid in other.following -> "Followed"
            else -> "None"
        }
        return linkedMapOf("follower" to Views.followers(other), "following" to other.following.size, "followStatus" to status)
    }

    private fun follow(call: Call): Any {
        val me = call.user
        val other = Store.userOrFail(call.str("optedUuid"))
        when (call.str("followOptType")) {
            "Follow" -> {
                if (other === me) throw Fail(621, "You can't follow yourself")
                if (other.uuid in me.blocking || me.uuid in other.blocking) throw Fail(621, "You can't follow this user")
                me.following.add(other.uuid)
            }
            "Unfollow" -> me.following.remove(other.uuid)
            else -> throw BadRequest(listOf("followOptType"), "followOptType must be Follow or Unfollow")
        }
        return true
    }

    // ---- block ----

    /** {pageContent, pageIndex, pageSize, total}, newest block first; pageIndex from 0. */
    private fun blockList(call: Call): Any {
        val index = call.optInt("pageIndex", 0)
        val size = call.optInt("pageSize", 20)
        if (index < 0 || size !in 1..100) throw BadRequest(listOf("pageIndex", "pageSize"), "Bad page")
        val all = call.user.blocking.entries.sortedByDescending { it.value }.mapNotNull { Store.users[it.key] }
        val page = all.drop(index * size).take(size).map(Views::blackItem)
        return linkedMapOf("pageContent" to page, "pageIndex" to index, "pageSize" to size, "total" to all.size)
    }

    /** Blocking also ends the follows both ways. */
    private fun block(call: Call): Any? {
        val me = call.user
        val other = Store.userOrFail(call.str("optedUuid"))
        when (call.str("userBlockOptType")) {
            "Block" -> {
                if (other === me) throw Fail(621, "You can't block yourself")
                me.blocking.putIfAbsent(other.uuid, Store.now())
                me.following.remove(other.uuid)
                other.following.remove(me.uuid)
            }
            "Unblock" -> me.blocking.remove(other.uuid)
            else -> throw BadRequest(listOf("userBlockOptType"), "userBlockOptType must be Block or Unblock")
        }
        return null
    }

    // ---- report ----

    private fun reasonList(call: Call) = reasonsByType[call.opt("userReportReasonSelectType") ?: ""]
        ?: throw BadRequest(listOf("userReportReasonSelectType"), "Unknown report list")

    private fun reasons(call: Call): Any =
        reasonList(call).map { linkedMapOf("displayReasonContent" to it.first, "userReportReasonType" to it.second) }

    private fun reportOperation(call: Call): Any {
        val other = Store.userOrFail(call.str("optedUuid"))
        if (call.str("userReportOptType") != "Report") throw BadRequest(listOf("userReportOptType"), "userReportOptType must be Report")
        val type = call.str("userReportReasonType")
        if (reasonsByType.values.none { list -> list.any { it.second == type } }) {
            throw BadRequest(listOf("userReportReasonType"), "Unknown report reason")
        }
        if (other === call.user) throw Fail(621, "You can't report yourself")
        Store.reports.add(linkedMapOf("reporter" to call.user.uuid, "reported" to other.uuid, "reason" to type, "time" to Store.now()))
        return true
    }

    private fun report(call: Call): Any? {
        val other = Store.userOrFail(call.str("reportedUuid"))
        if (other === call.user) throw Fail(621, "You can't report yourself")
        Store.reports.add(
            linkedMapOf(
                "reporter" to call.user.uuid, "reported" to other.uuid, "reason" to call.str("reportReason"),
                "images" to call.strings("imageList"), "time" to Store.now()
            )
        )
        return null
    }
}
